package com.quaronia.finevideo.module.completed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Removing a result's watermark for a reward ad (on the ad stand-in, which rewards a shown video). */
@RunWith(RobolectricTestRunner::class)
class RemoveWatermarkAdDialogTest {

    @Test
    fun watchingTheAdRemovesTheWatermark() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val answers = mutableListOf<Boolean>()
        val dialog = RemoveWatermarkAdDialog(activity) { answers.add(it) }
        dialog.showPopupWindow()
        AppDriver.idle()
        dialog.contentView.findViewById<View>(R.id.fl_btn_watch_ad).performClick()
        AppDriver.waitFor { answers.isNotEmpty() && !dialog.isShowing }
        AppDriver.idle()
        assertEquals(listOf(true), answers) // told once, after the popup is gone
    }
}
