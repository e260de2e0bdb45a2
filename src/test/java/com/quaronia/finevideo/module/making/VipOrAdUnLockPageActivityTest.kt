/*
 * Drives the template unlock page through Robolectric: a plain FragmentActivity calls the page's
 * start() with a template id, and the intent that start() fires for a result is taken from the
 * caller's shadow and launched through AppDriver. One test clicks the reward-ad button and waits
 * for the page to finish with RESULT_OK. The other clicks buy-VIP, checks that VipActivity was
 * started for a result, and feeds back RESULT_CANCELED, after which the page must stay open.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page that unlocks a template by a reward ad or by VIP. */
@RunWith(RobolectricTestRunner::class)
class VipOrAdUnLockPageActivityTest {

    /**
     * The page is opened through start() rather than built directly, so the test launches the same
     * intent a real caller would send; the caller is set up first because start() launches from
     * it.
     */
    private fun open(): VipOrAdUnLockPageActivity {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VipOrAdUnLockPageActivity.start(caller, "tpl-1", 1, null)
        return AppDriver.start(shadowOf(caller).nextStartedActivityForResult.intent) as VipOrAdUnLockPageActivity
    }

    @Test
    fun watchingTheRewardAdUnlocksTheTemplate() {
        val page = open()
        page.binding.flBtnWatchAd.performClick()
        // The ad finishes asynchronously, so the result code is read only once the page is
        // finishing.
        AppDriver.waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun leavingTheVipPageUnpaidKeepsTheLock() {
        val page = open()
        page.binding.tvBtnBuyVip.performClick()
        val vip = shadowOf(page).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vip.intent.component!!.className)
        shadowOf(page).receiveResult(vip.intent, Activity.RESULT_CANCELED, null)
        // idle() lets the page handle the cancelled result before the check; without it,
        // isFinishing would be read before the page could react.
        AppDriver.idle()
        assertFalse(page.isFinishing)
    }
}
