/*
 * Opens the splash ad page by its route through Navigator and checks that the started intent names
 * SplashAdActivity. It then starts that page and waits, without touching it, until the page
 * finishes by itself. The two ConfigCache values afterwards show the close was recorded: the
 * closed flag is true and the last ad time is positive.
 */
package com.quaronia.finevideo.module.splashad

import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigCache
import unnamed.Navigator
import unnamed.Routes

/** The splash ad page opens through its route, shows the ad the stand-in loads, and closes with it. */
@RunWith(RobolectricTestRunner::class)
class SplashAdActivityTest {

    @Test
    fun theRouteOpensThePageWhichClosesWhenItsAdCloses() {
        Navigator.navigate(Routes.AppRoutes.splashAdActivity)
        val intent = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, intent.component!!.className)

        val page = AppDriver.start(intent)
        // Nothing is clicked: the page finishing on its own is the close being awaited, bounded by
        // waitFor's ten-second default.
        AppDriver.waitFor { page.isFinishing }
        assertTrue(ConfigCache.getBoolean("splash_ad_closed"))
        assertTrue(ConfigCache.getLong("last_splash_ad_time") > 0)
    }
}
