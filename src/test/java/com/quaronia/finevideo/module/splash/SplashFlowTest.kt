/*
 * Checks the app's launch path under Robolectric. AppDriver.launch starts the launcher activity,
 * and the latest AlertDialog is taken as the consent prompt. The button clicked on that prompt
 * decides where the app goes next. Each test gets a fresh server from the Backend rule, which
 * answers from start.json. Results are read from the app's queue of started activities and from
 * the PrivacyManager and UserSessionManager singletons.
 */
package com.quaronia.finevideo.module.splash

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.activity.MainActivity
import com.syvivel.camera.substitute.DdxjMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PrivacyManager
import unnamed.UserSessionManager

/** The app's start: the consent on a first launch, then the guest login against the backend and the main page. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * The rule starts the server before each test and points the app at it. Stopping the server
     * inside a test, as two tests do before launching, makes the app's network calls fail from the
     * start.
     */
    @get:Rule
    val backend = Backend("start.json")
    private val server get() = backend.server

    /**
     * Reads Robolectric's most recently created dialog on each call, so it must run after launch.
     * The cast fails if that dialog is not an AlertDialog.
     */
    private fun consentDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun consentGivenLogsTheDeviceInAndOpensTheMainPage() {
        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        assertTrue(consentDialog().isShowing)

        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: android.content.Intent? = null
        // The next activity is started only after work posted back to the main looper, so this
        // polls the started-activity queue while idling. The captured intent is kept in next.
        AppDriver.waitFor {
            next = shadowOf(AppDriver.app()).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(PrivacyManager.getInstance().isAgreed())
        // The user id comes from the login answer, which can land after the main page is started,
        // so it is awaited on its own. "device-1" is the id the start.json data answers with.
        AppDriver.waitFor { UserSessionManager.getUserId().isNotEmpty() }
        assertEquals("device-1", UserSessionManager.getUserId())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentGivenWithoutTheBackendStillOpensTheMainPage() {
        // With the server stopped before launch, the guest login cannot succeed. The test shows
        // the main page still opens and the user id stays the empty string.
        server.stop()
        AppDriver.launch()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: android.content.Intent? = null
        AppDriver.waitFor {
            next = shadowOf(AppDriver.app()).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals("", UserSessionManager.getUserId())
    }

    @Test
    fun consentRefusedLeavesForTheDefaultRoute() {
        val splash = AppDriver.launch()
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Refusing needs no network, so one idle run is enough for the splash to finish and start
        // DdxjMainActivity.
        AppDriver.idle()

        assertTrue(splash.isFinishing)
        assertFalse(PrivacyManager.getInstance().isAgreed())
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(DdxjMainActivity::class.java.name, next.component!!.className)
        // Starting that intent shows the default route's page actually renders its tv_age_camera
        // view.
        val main = AppDriver.start(next)
        assertTrue(main.findViewById<android.view.View>(com.syvivel.camera.substitute.R.id.tv_age_camera).isShown)
    }

    @Test
    fun aLaterLaunchSkipsTheConsent() {
        server.stop() // no login answer can then land in the next test
        // Storing the agreement before launch takes the returning-user path, where no prompt is
        // built.
        PrivacyManager.getInstance().setAgreed(true)
        var front = AppDriver.launch()
        val dialog = ShadowDialog.getLatestDialog()
        // Either no dialog at all or one that is not showing counts as no prompt.
        assertTrue(dialog == null || !dialog.isShowing)
        // follow is re-run on each poll because later activities are started only after posted
        // work. The loop ends once MainActivity is in front, or fails after waitFor's timeout.
        AppDriver.waitFor { front = AppDriver.follow(front); front is MainActivity }
    }
}
