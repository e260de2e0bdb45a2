/*
 * Drives FuseFaceEditActivity under Robolectric with a Backend rule serving face-templates.json.
 * fuseWith builds a VideoDetailModel whose configJsonUrl carries the project id that picks the
 * backend's answer. It then starts the page, checks that the page opens SelectMaterialActivity for
 * a result immediately, and returns a face file through receiveResult. The tests then wait on the
 * view model's preview and loading state. They check the next started page and the saved
 * UploadVideo row on success, the error toast on failure, and the path after the picker is
 * cancelled.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Face fusion: the edit page fuses the picked photo into the template on the cloud stand-in, saves it, shows the result. */
@RunWith(RobolectricTestRunner::class)
class FuseFaceEditActivityTest {
    @get:Rule
    val backend = Backend("face-templates.json")

    /** Opens the edit page for a template of [projectId] and answers its photo picker with a face photo. */
    private fun fuseWith(projectId: String): FuseFaceEditActivity {
        val template = VideoDetailModel(templateId = "fuse-tpl", templateName = "Fusion").apply {
            // configJsonUrl carries the project id that the backend's answer depends on.
            // extraJsonUrl is an empty JSON array.
            uiJsonUrl = "model-1"; configJsonUrl = projectId; extraJsonUrl = "[]"
        }
        FuseFaceEditActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), template)
        val edit = AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as FuseFaceEditActivity
        // The page opens the picker by itself as soon as it starts.
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(AppDriver.app()).nextStartedActivity // the same start, as the app saw it

        val photo = File(AppDriver.app().cacheDir, "photo.jpg").apply { writeBytes("my face".toByteArray()) }
        // receiveResult routes the picked file to the page's result handler, matched through the
        // picker's intent.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.path)))
        return edit
    }

    @Test
    fun theFusedPhotoIsSavedAndTheResultPageOpens() {
        val edit = fuseWith("project-1")
        // Fusion is asynchronous, so the test waits until a preview URL exists and loading has
        // ended before tapping make.
        AppDriver.waitFor { !edit.vm.previewUrl.value.isNullOrEmpty() && !edit.vm.isLoading() }
        edit.binding.tvBtnMake.performClick()
        var next: Intent? = null
        AppDriver.waitFor { next = shadowOf(AppDriver.app()).nextStartedActivity; next != null }
        assertEquals(FuseFaceResultActivity::class.java.name, next!!.component!!.className)
        assertTrue(edit.isFinishing)
        // the work is kept among the creations; the stand-in fuses by echoing the face sent
        val work = LitePal.findAll(UploadVideo::class.java).single { it.templateId == "fuse-tpl" }
        assertEquals("my face", File(work.filePath).readText())
        // Starting the result page checks that it can open with the intent it was given.
        AppDriver.start(next!!)
    }

    @Test
    fun aFusionErrorIsShownAndThePhotoDropped() {
        val edit = fuseWith("project-broken")
        // The toast shows the error text from the backend's answer for the broken project.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "The face could not be found in the image" }
        // The failed photo leaves no preview behind.
        assertTrue(edit.vm.getPreviewListUrl().isEmpty())
        edit.binding.tvBtnMake.performClick()
        AppDriver.idle()
        // Make with no preview starts nothing.
        assertNull(shadowOf(AppDriver.app()).nextStartedActivity)
    }

    @Test
    fun cancellingThePickerLetsThePhotoBePickedAgain() {
        // A template with only an id is enough, because the picker is cancelled before any fusion
        // happens.
        FuseFaceEditActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), VideoDetailModel(templateId = "fuse-tpl"))
        val edit = AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as FuseFaceEditActivity
        val picker = shadowOf(edit).nextStartedActivityForResult
        // A null intent with RESULT_CANCELED is the cancel case.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        AppDriver.waitFor { !edit.vm.isLoading() }
        // The loading overlay is hidden again once the cancel is handled.
        assertEquals(View.GONE, edit.binding.clLoading.visibility)

        // The picture button reopens the picker.
        edit.binding.tvBtnSelectPictureToMake.performClick()
        assertEquals(SelectMaterialActivity::class.java.name, shadowOf(edit).nextStartedActivityForResult.intent.component!!.className)
    }
}
