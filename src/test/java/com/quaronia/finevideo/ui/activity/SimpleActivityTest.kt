/*
 * Follows one navigation. CompletedActivity is started from a bare activity with a video path, and
 * its can't-find-creation view is tapped. The help page that opens must host
 * CantFindCreationFragment in its fl_simple container.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.fragment.CantFindCreationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result page's "can't find my creation" opens SimpleActivity, which shows the help on where creations are kept. */
@RunWith(RobolectricTestRunner::class)
class SimpleActivityTest {

    @Test
    fun theCompletedPageOpensTheHelpPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CompletedActivity.start(from, "/sdcard/made.mp4", false)
        // CompletedActivity.start only records an intent on the bare activity; AppDriver.start
        // then builds the real page from that intent.
        val completed = AppDriver.start(shadowOf(from).nextStartedActivity)
        completed.findViewById<View>(R.id.iv_cant_find_creation).performClick()

        val simple = AppDriver.start(shadowOf(completed).nextStartedActivity) as SimpleActivity
        assertTrue(simple.supportFragmentManager.findFragmentById(R.id.fl_simple) is CantFindCreationFragment)
    }
}
