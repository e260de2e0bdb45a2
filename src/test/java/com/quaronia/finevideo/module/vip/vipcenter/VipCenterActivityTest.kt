package com.quaronia.finevideo.module.vip.vipcenter

import android.content.Intent
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The VIP center, started with the intent the mine page builds for a member (an unpaid user's mine opens the VIP
 * page instead): for an unpaid guest it asks for the log-in, and its upgrade opens the VIP page.
 */
@RunWith(RobolectricTestRunner::class)
class VipCenterActivityTest {

    @Test
    fun anUnpaidGuestIsAskedToLogInAndUpgradeOpensTheVipPage() {
        val center = AppDriver.start(Intent().setClass(AppDriver.app(), VipCenterActivity::class.java)) as VipCenterActivity
        val login = shadowOf(center).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        assertEquals(1026, login.requestCode)
        assertEquals("", center.binding.tvNickname.text.toString())

        center.binding.tvUpgradeVip.performClick()
        val vip = shadowOf(center).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vip.intent.component?.className)
        assertEquals(1009, vip.requestCode)

        center.binding.ivBack.performClick()
        assertTrue(center.isFinishing)
    }
}
