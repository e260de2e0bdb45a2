/*
 * Tests the material picker as the fusion edit page reaches it. openPicker seeds the gallery with
 * two pictures, starts the edit page with a fusion template, follows that page's request into the
 * picker and waits for five cells. pick lays the grid out and taps one cell. Each test then
 * follows the picked picture to one of three outcomes: it goes back to the edit page with
 * RESULT_OK, it comes in through the camera app, or it is refused with the backend's toast.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.fuseface.page.FuseFaceEditActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The material picker as the fusion edit page opens it: a gallery picture with a face goes back to the edit page, one without stays refused. */
@RunWith(RobolectricTestRunner::class)
class SelectMaterialActivityTest {
    @get:Rule
    val backend = Backend("face-swap.json")

    private val face by lazy { TestGallery.picture("face.jpg", byteArrayOf(1, 2, 3, 4)) } // the backend finds a face in these bytes
    private val wall by lazy { TestGallery.picture("wall.jpg", byteArrayOf(9, 9)) }
    /**
     * Set by openPicker and used again when the picker's answer goes to the edit page, so the
     * result matches the request the edit page made.
     */
    private lateinit var request: android.content.Intent

    /** Opens the fusion edit page, which opens the picker at once; the picker shows the gallery. */
    private fun openPicker(): Pair<FuseFaceEditActivity, SelectMaterialActivity> {
        // The gallery is seeded before the edit page opens, because the picker queries it as soon
        // as it starts.
        TestGallery.holding(face, wall)
        val template = VideoDetailModel(templateId = "fuse-tpl", templateName = "Fusion").apply {
            uiJsonUrl = "model-1"; configJsonUrl = "project-1"; extraJsonUrl = "[]"
        }
        // The edit page is launched from a plain throwaway activity; its intent is then taken from
        // the application's shadow and started as a real page.
        FuseFaceEditActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), template)
        val edit = AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as FuseFaceEditActivity
        val started = shadowOf(edit).nextStartedActivityForResult
        assertEquals(1028, started.requestCode)
        request = started.intent
        val picker = AppDriver.start(request) as SelectMaterialActivity
        AppDriver.waitFor { picker.binding.rvList.adapter!!.itemCount == 5 } // three empty cells, then the pictures
        return edit to picker
    }

    private fun pick(picker: SelectMaterialActivity, position: Int, cell: Int = R.id.iv_cover) {
        val list = picker.binding.rvList
        // EXACTLY specs of 1080 by 4000 make the grid tall enough that all five cells are laid out
        // and each has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(cell).performClick()
    }

    @Test
    fun aPictureWithAFaceGoesBackToTheEditPage() {
        val (edit, picker) = openPicker()
        // Position 3 is the first cell after the three empty ones, which is the face file, held
        // first.
        pick(picker, 3)
        AppDriver.waitFor { picker.isFinishing }
        val answer = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The chosen file comes back as a serialized LocalFile under the empty extra name.
        assertEquals(face.path, (answer.getSerializableExtra("") as LocalFile).path)

        // The answer is delivered against the original request. The edit page then builds a
        // preview, so the wait needs both a non-empty preview list and loading to have ended.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, answer)
        AppDriver.waitFor { edit.vm.getPreviewListUrl().isNotEmpty() && !edit.vm.isLoading() }
    }

    @Test
    fun aPhotoTheCameraAppWritesToTheGivenPlaceGoesBackToTheEditPage() {
        val (_, picker) = openPicker()
        // Cell 0 carries the camera entry, so the tap goes to its fl_camera view rather than to
        // the cover.
        pick(picker, 0, R.id.fl_camera)
        val capture = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // the camera app writes its photo (one with a face) where the page asks
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The test writes the photo to the page's output Uri itself and then returns RESULT_OK
        // with no data, so the page has to read the photo back from that Uri.
        AppDriver.app().contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null)

        AppDriver.waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    @Test
    fun aPictureWithoutAFaceShowsTheBackendsReasonAndThePickerStays() {
        val (_, picker) = openPicker()
        // Position 4 is the second held picture, the wall file.
        pick(picker, 4)
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "No face in the picture" }
        // A refused picture leaves the picker open so another one can be chosen.
        assertFalse(picker.isFinishing)
    }
}
