/*
 * Checks both exits of the preview's back dialog on a bare AppCompatActivity. The first dialog is
 * created with the draft button disabled; picking another photo runs the given callback and
 * dismisses only the dialog. A second dialog, created with defaults, shows the draft button, and
 * its quit action finishes the host activity. The main looper is drained after each show and click
 * so fragment transactions complete before they are checked.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Leaving an effect preview: the back dialog lets the user pick another photo or quit the page. */
@RunWith(RobolectricTestRunner::class)
class VideoEffectPreviewBackDialogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickingAnotherPhotoRunsTheCallbackAndQuittingLeavesThePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var reselected = false
        // disableDraftBtn = true hides the save-to-draft button, as the GONE check shows. The
        // second dialog keeps the default and shows it.
        val dialog = VideoEffectPreviewBackDialog.create({ reselected = true }, disableDraftBtn = true)
        dialog.show(activity.supportFragmentManager, "back")
        idle()
        assertEquals(View.GONE, dialog.binding.tvSaveToDraft.visibility)

        dialog.binding.tvReselectPicture.performClick()
        idle()
        assertTrue(reselected)
        // isAdded turning false shows the dialog was removed, while the activity keeps running.
        assertFalse(dialog.isAdded)
        assertFalse(activity.isFinishing)

        val quit = VideoEffectPreviewBackDialog.create({})
        quit.show(activity.supportFragmentManager, "back")
        idle()
        assertEquals(View.VISIBLE, quit.binding.tvSaveToDraft.visibility)
        quit.binding.tvQuit.performClick()
        // The finish is checked straight after the click with no idle, so quitting finishes the
        // host synchronously.
        assertTrue(activity.isFinishing)
    }
}
