/*
 * Drives the fusion edit page through a real start, a photo pick, and removal from its list of
 * converted photos. The page is started with a template, and the picker it opens for result is
 * answered with a cached file. The test then waits for the list to hold one item and the view
 * model to stop loading. A long press on that item shows AIFacePreviewRemoveImgDialog, which is
 * found through the popup library's internal queue and clicked. The list and the view model's
 * preview URLs are checked after cancel and after remove.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.fuseface.page.FuseFaceEditActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupUnsafe
import java.io.File

/** The fusion edit page's list of fused photos: a long press asks whether to remove one; cancel keeps it, remove drops it. */
@RunWith(RobolectricTestRunner::class)
class AIFacePreviewRemoveImgDialogTest {
    /**
     * face-swap.json supplies the server answers the page needs while converting the picked photo.
     */
    @get:Rule
    val backend = Backend("face-swap.json")

    /** The remove dialog on show (the page keeps no hold of it; the popup library lists the popups it shows). */
    private fun shownDialog(): View {
        val unsafe = BasePopupUnsafe.INSTANCE
        // Looked up by name through reflection, since its parameter type cannot be named from
        // here. It turns each queued proxy entry into its popup.
        val fromProxy = BasePopupUnsafe::class.java.methods.first { it.name == "getPopupFromWindowManagerProxy" } // its proxy class is not public
        // Every queued list is flattened so popups from all windows are searched. A missing map is
        // treated as empty.
        val popups = (unsafe.popupQueueMap as Map<*, *>?).orEmpty().values.flatMap { it as List<*> }.map { fromProxy.invoke(unsafe, it) }
        // The last showing instance is taken, so a dialog dismissed by cancel is not picked up
        // again on the second long press.
        val dialog = popups.filterIsInstance<AIFacePreviewRemoveImgDialog>().lastOrNull { it.isShowing }
        // On failure, the message lists the popups found and the latest toast, to show what
        // appeared instead.
        return checkNotNull(dialog) { "no remove dialog; popups $popups, toast ${ShadowToast.getTextOfLatestToast()}" }.contentView
    }

    @Test
    fun aLongPressedPhotoIsKeptOnCancelAndDroppedOnRemove() {
        val template = VideoDetailModel(templateId = "fuse-tpl", templateName = "Fusion").apply {
            // The three template fields get plain ids and an empty JSON array, which is enough for
            // the edit page to start.
            uiJsonUrl = "model-1"; configJsonUrl = "project-1"; extraJsonUrl = "[]"
        }
        // A blank activity serves only as the context for start. The page's intent is then taken
        // from the app's started queue.
        FuseFaceEditActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), template)
        val edit = AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as FuseFaceEditActivity
        val picker = shadowOf(edit).nextStartedActivityForResult
        val photo = File(AppDriver.app().cacheDir, "photo.jpg").apply { writeBytes("my face".toByteArray()) }
        // The picked photo goes back as a LocalFile under an empty extra key, the way the page
        // reads it.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.path)))
        val list = edit.binding.rvConvertList
        // The converted item is added asynchronously, so the test waits for one item and loading
        // to end.
        AppDriver.waitFor { list.adapter!!.itemCount == 1 && !edit.vm.isLoading() }
        // The list is not laid out on its own here. Measuring and laying it out at 1080 by 300
        // creates the holder at position 0 that the long press needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppDriver.idle()
        shownDialog().findViewById<View>(R.id.tv_cancel).performClick()
        AppDriver.idle()
        assertEquals(1, edit.vm.getPreviewListUrl().size)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppDriver.idle()
        shownDialog().findViewById<View>(R.id.tv_remove).performClick()
        // Removal reaches the adapter through posted work, so the count is awaited rather than
        // read at once.
        AppDriver.waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, edit.vm.getPreviewListUrl().size)
    }
}
