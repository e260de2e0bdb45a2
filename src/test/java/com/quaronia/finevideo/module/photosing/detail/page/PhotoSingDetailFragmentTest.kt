/*
 * Drives the photo-sing detail fragment inside its pager page, with a Backend rule serving the
 * template data. open() starts the page and waits for the fragment's view and for the detail
 * request to answer. It then moves the clock past the click guard and empties the queue of started
 * activities, so later checks see only what the clicks start. The make path goes through the two
 * portrait dialogs, which are read from the fragment's private fields, into the album picker, and
 * hands a real PNG back to start the making page. The second test uses a category for which the
 * backend gives no detail, and make must do nothing.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.face.FaceDetailAddPortraitDialog
import com.quaronia.finevideo.module.detail.face.FaceDetailUploadPhotoDialog
import com.quaronia.finevideo.module.photosing.making.page.PhotoSingMakingActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Photo sing from its detail page: make -> the portrait dialogs -> the album picker -> the making page. The
 * making page's start() puts its four extras under one hidden name and the last (a flag) stays, so the
 * template never reaches it: it shows the making-failed toast and closes (the code's own behaviour).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSingDetailFragmentTest {
    @get:Rule
    val backend = Backend("photo-templates.json")

    /**
     * Reads a private field by reflection; a renamed field throws NoSuchFieldException, and the
     * unchecked cast fails only where the value is used.
     */
    private fun <T> field(fragment: PhotoSingDetailFragment, name: String): T =
        PhotoSingDetailFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fragment) as T

    /** The detail page of a category; its fragment gets the category's name as template id too (one hidden name). */
    private fun open(category: String): PhotoSingDetailFragment {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoSingDetailActivity.start(from, 0, category, arrayListOf("sing-1"))
        val page = AppDriver.follow(from) as PhotoSingDetailActivity
        lateinit var detail: PhotoSingDetailFragment
        AppDriver.waitFor {
            val f = page.supportFragmentManager.fragments.filterIsInstance<PhotoSingDetailFragment>().firstOrNull()
            // run{} stores the found fragment and yields true, so the wait ends only once a
            // fragment has a view and has been captured.
            f?.view != null && run { detail = f; true }
        }
        var answered = false
        // The observer only records that some value arrived, whether or not it holds a detail, so
        // both tests wait for the answer in the same way.
        detail.viewModel.videoDetailData().observeForever { answered = true }
        AppDriver.waitFor { answered }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past the double-tap guard
        while (shadowOf(page).nextStartedActivityForResult != null) Unit // the starts so far (this page's own)
        return detail
    }

    @Test
    fun aPhotoFromTheAlbumStartsTheMakingPageWhichLosesTheTemplate() {
        val detail = open("Songs")
        val page = detail.requireActivity()
        // Make first shows the add-portrait dialog; each idle() lets the next dialog appear before
        // its button is looked up.
        detail.binding.flBtnMake.performClick()
        AppDriver.idle()
        field<FaceDetailAddPortraitDialog>(detail, "addPortraitDialog").contentView
            .findViewById<View>(R.id.ll_add).performClick()
        AppDriver.idle()
        field<FaceDetailUploadPhotoDialog>(detail, "uploadPhotoDialog").contentView
            .findViewById<View>(R.id.ll_btn_select_from_album).performClick()
        // The picker opens asynchronously after the album choice, so the test waits with peek and
        // then takes the intent from the queue.
        AppDriver.waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(1028, picker.requestCode)

        val photo = File(AppDriver.app().filesDir, "singer.png")
        // A real 4x4 PNG is written so the returned result points at a decodable image file.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picked file is returned under the empty extra name, and the picker's own intent is
        // passed so the result is matched to its request code.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.path)))
        AppDriver.waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val making = shadowOf(page).nextStartedActivityForResult
        assertEquals(PhotoSingMakingActivity::class.java.name, making.intent.component!!.className)
        assertEquals(1040, making.requestCode)

        // The making intent is launched so that the page's own handling of it runs; the wait ends
        // when the page finishes.
        val makingPage = AppDriver.start(making.intent)
        AppDriver.waitFor { makingPage.isFinishing }
        assertEquals(makingPage.getString(R.string.photo_sing_making_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutTheTemplatesDetailFromTheBackendMakeDoesNothing() {
        val detail = open("Gone")
        assertNull(detail.viewModel.videoDetail)
        assertFalse(detail.binding.llUserInfo.isShown)
        detail.binding.flBtnMake.performClick()
        AppDriver.idle()
        // No click reaches the dialogs: the field stays null and no activity is queued, because
        // open() emptied the queue.
        assertNull(field<FaceDetailAddPortraitDialog?>(detail, "addPortraitDialog"))
        assertNull(shadowOf(detail.requireActivity()).nextStartedActivityForResult)
    }
}
