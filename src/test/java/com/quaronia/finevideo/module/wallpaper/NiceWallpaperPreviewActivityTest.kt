/*
 * Opens the wallpaper preview for a user who is not VIP and clicks its bottom button. start3 is
 * called from a blank opener activity, and the page is started from the intent recorded on that
 * opener. The click must open the VIP page for result and leave the preview running, so the user
 * can come back to it.
 */
package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallpaper preview: for a user who is not VIP, setting the wallpaper opens the VIP page and the preview stays. */
@RunWith(RobolectricTestRunner::class)
class NiceWallpaperPreviewActivityTest {

    @Test
    fun anUnpaidUserIsSentToTheVipPageFirst() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        NiceWallpaperPreviewActivity.start3(opener, "wallpaper.png")
        // start3 starts the page from the opener, so its intent is read from the opener's shadow,
        // not the application's.
        val page = AppDriver.start(shadowOf(opener).nextStartedActivity)

        page.findViewById<android.view.View>(com.quaronia.finevideo.R.id.cl_btn_bottom).performClick()

        // A request for result means the preview expects the VIP page to return to it.
        val next = shadowOf(page).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, next.intent.component?.className)
        assertFalse(page.isFinishing)
    }
}
