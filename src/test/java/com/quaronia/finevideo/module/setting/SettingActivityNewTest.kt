/*
 * Tests the settings page against a stub backend chosen for each case. The log-out helper stores a
 * phone user id, opens settings, clicks log-out, confirms the AlertDialog and waits for the page
 * to finish. The two log-out tests differ only in the login stub and in the user id they then
 * expect from UserSessionManager. The update test writes text at the APK path for version 2.0.0
 * and waits for the new-version badge. It then checks that the update popup hands the installer a
 * content URI whose stream returns that text.
 */
package com.quaronia.finevideo.module.setting

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConstants
import unnamed.PreferenceStore
import unnamed.UserSessionManager
import java.io.File

/** Log-out from the settings: once confirmed, the account's session goes, the device is logged in again and the page closes. A downloaded update goes to the installer. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityNewTest {
    private val server = StubServer.start(File("src/test/resources/stubserver/login.json"))

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /** A phone user logs out from the settings and confirms; the page closes. */
    private fun logOutAndWaitForTheSettingsToClose() {
        // The stored id gives the page a user to log out; the helper must run after the host
        // property is set, because the page starts here.
        PreferenceStore.putString(AppConstants.CURRENT_USER_ID, "phone-13800138000")
        val page = AppDriver.start(Intent(AppDriver.app(), SettingActivityNew::class.java))

        // These view ids come from com.syvivel.camera.R, not from the app's R imported above.
        page.findViewById<View>(com.syvivel.camera.R.id.btn_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The page finishes only after the backend answers, so the test waits after the confirm
        // click.
        AppDriver.waitFor { page.isFinishing }
    }

    @Test
    fun loggingOutLogsTheDeviceInAgainAndCloses() {
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        logOutAndWaitForTheSettingsToClose()
        assertEquals("device-1", UserSessionManager.getUserId())
    }

    @Test
    fun loggingOutClosesWhenTheDeviceLoginAnswersNoAccount() {
        // A second stub is started for this case, and its address replaces the field's stub for
        // the page.
        val noAccount = StubServer.start(File("src/test/resources/stubserver/login-no-account.json"))
        try {
            System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, noAccount.url)
            logOutAndWaitForTheSettingsToClose()
            assertEquals("", UserSessionManager.getUserId())
        } finally {
            noAccount.stop()
        }
    }

    @Test
    fun aDownloadedUpdateIsHandedToTheInstallerThroughTheFileProvider() {
        val update = StubServer.start(File("src/test/resources/stubserver/app-update.json"))
        try {
            System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, update.url)
            File(FileUtils.getApkPath("2.0.0")).writeText("update") // its MD5 is the one the backend gives
            val page = AppDriver.start(Intent(AppDriver.app(), SettingActivityNew::class.java))
            val newVersion = page.findViewById<View>(com.syvivel.camera.R.id.iv_new_version)
            // The badge appears once the update check answers, and only then does the version row
            // offer the update.
            AppDriver.waitFor { newVersion.visibility == View.VISIBLE }

            page.findViewById<View>(com.syvivel.camera.R.id.tv_version_check).performClick()
            // The update button sits in a popup window, reached through the application shadow's
            // latest popup.
            shadowOf(AppDriver.app()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_update).performClick()
            val install = shadowOf(AppDriver.app()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            // A content scheme shows the file is passed through a provider rather than as a file
            // URI.
            assertEquals("content", install.data!!.scheme)
            // Reading through the content resolver must return the text written above, which shows
            // the URI maps to that APK file.
            assertEquals("update", AppDriver.app().contentResolver.openInputStream(install.data!!)!!.use { it.readBytes().decodeToString() })
        } finally {
            update.stop()
        }
    }
}
