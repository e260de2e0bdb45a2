/*
 * Opens the template preview with the made template's info as JSON under the empty extra name,
 * pointing both the face list and the private output at a three-byte file. Sharing opens
 * TemplatePreviewShareDialog. Clicking its "more" channel must copy the result to the model's
 * public path byte for byte. It must also start the system chooser for a result, with the
 * share-video string as its title.
 */
package com.quaronia.finevideo.module.preview

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FaceModel
import java.io.File

/** The made template's preview: sharing it (saving it runs from the making page, in TemplateMakingActivityTest). */
@RunWith(RobolectricTestRunner::class)
class TemplatePreviewActivityTest {
    private val result = File(AppDriver.app().filesDir, "made.jpg").apply { writeBytes(byteArrayOf(5, 6, 7)) }

    // The making page's extras all share the empty name (only its last, a flag, arrives), so the test
    // puts the made template's info under that name itself.
    private fun preview(): TemplatePreviewActivity {
        val info = FaceMakingInfo("Beach", "tpl-1", 0, 0, 0, "model-1", "project-1", "", "", "", "tpl-1", "",
            emptyList(), Pair(720, 1280), listOf(FaceModel(path = result.path)), false, privateOutputFilePath = result.path)
        val intent = Intent(AppDriver.app(), TemplatePreviewActivity::class.java).putExtra("", Gson().toJson(info))
        return AppDriver.start(intent) as TemplatePreviewActivity
    }

    /**
     * Of all dialogs shown so far, this takes the first share dialog that is still showing, so an
     * earlier dismissed one is ignored.
     */
    private fun shareDialog() = ShadowDialog.getShownDialogs().filterIsInstance<TemplatePreviewShareDialog>().firstOrNull { it.isShowing }

    /**
     * The public path comes from the view model, so the test checks the place where the page
     * itself copies the file.
     */
    private fun savedFile(page: TemplatePreviewActivity) = File(page.viewModel.getPublicPath())

    @Test
    fun sharingSavesTheResultAndHandsItToTheSystemChooser() {
        val page = preview()
        page.binding.tvShare.performClick()
        AppDriver.waitFor { shareDialog() != null }
        // The channel is found by its visible text in the dialog's window; single() fails if no
        // view or more than one view matches.
        val more = ArrayList<View>().also { shareDialog()!!.window!!.decorView.findViewsWithText(it, page.getString(R.string.share_channel_more), View.FIND_VIEWS_WITH_TEXT) }
        more.single().performClick()
        // The bytes are compared right after the click, with no wait, so the copy must finish
        // within the click.
        assertArrayEquals(result.readBytes(), savedFile(page).readBytes())
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The chooser's title is read as a CharSequence extra and compared with the share-video
        // string.
        assertEquals(page.getString(R.string.text_share_video), chooser.intent.getCharSequenceExtra(Intent.EXTRA_TITLE))
    }
}
