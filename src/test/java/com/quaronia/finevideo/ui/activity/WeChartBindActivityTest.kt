/*
 * Checks WeChartBindActivity's bind button against a Backend rule that serves phone-user.json.
 * WeChat counts as installed only once its package is registered with the shadow package manager,
 * so a test that skips installWeChat runs without it. The tests then wait for the page to finish
 * or for a toast instead of idling once, and check whether the page stays open.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat binding: with WeChat on the device its account logs in on the backend and the page closes; without it, or when the backend cannot be reached, the page stays. */
@RunWith(RobolectricTestRunner::class)
class WeChartBindActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")

    private fun installWeChat() {
        // Registers the com.tencent.mm package with the shadow package manager so the page finds
        // WeChat on the device.
        shadowOf(AppDriver.app().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    private fun bind(): WeChartBindActivity {
        val page = AppDriver.start(Intent(AppDriver.app(), WeChartBindActivity::class.java)) as WeChartBindActivity
        page.findViewById<View>(R.id.btn_bind_wechart).performClick()
        return page
    }

    @Test
    fun theWeChatAccountLogsInAndThePageCloses() {
        installWeChat()
        val page = bind()
        // Polls until the login has come back and the page has finished; only then is its result
        // code RESULT_OK.
        AppDriver.waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun withoutWeChatOrBackendThePageStays() {
        // WeChat is not installed yet, so the tap leaves the page open.
        val page = bind()
        assertFalse(page.isFinishing)

        installWeChat()
        // Overrides the host set by the rule, so the next login request cannot reach the stub
        // backend and ends in the login-failed toast while the page stays.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:1/")
        page.findViewById<View>(R.id.btn_bind_wechart).performClick()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.toast_login_failed_check_code) }
        assertFalse(page.isFinishing)
    }
}
