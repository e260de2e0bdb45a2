/*
 * Covers the push dialog page and the vivo push service. Clicking the notice must start
 * MainActivity and finish the page. A second page, closed with its close button, must finish
 * without starting anything. Initialising the vivo service on the Robolectric device leaves
 * PushClient without a registration id. bindAlias2 still returns true when given a context and
 * false when given null.
 */
package com.quaronia.finevideo.module.pushdialog

import android.content.Intent
import com.quaronia.finevideo.service.impl.VivoPushServiceImpl
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.vivo.push.PushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push dialog page opens the main page from its notice or closes; a device without a maker's push service registers nothing. */
@RunWith(RobolectricTestRunner::class)
class NicePushActivityTest {

    @Test
    fun theNoticeOpensTheMainPageAndCloseLeaves() {
        val push = AppDriver.start(Intent(AppDriver.app(), NicePushActivity::class.java)) as NicePushActivity
        push.binding.ivNotice.performClick()
        val next = shadowOf(push).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(push.isFinishing)

        // A fresh page is opened because the first one is already finishing.
        val again = AppDriver.start(Intent(AppDriver.app(), NicePushActivity::class.java)) as NicePushActivity
        again.binding.ivBtnClose.performClick()
        assertTrue(again.isFinishing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun vivoPushWithoutItsServiceReportsNoRegistration() {
        val vivo = VivoPushServiceImpl()
        vivo.initPush(AppDriver.app())
        assertEquals(6, vivo.getType())
        assertNull(PushClient.getInstance(AppDriver.app()).regId)
        // With a context the call reports true even though no registration id exists; only the
        // null context below returns false.
        assertTrue(vivo.bindAlias2(AppDriver.app(), "user-1"))
        assertTrue(!vivo.bindAlias2(null, "user-1"))
    }
}
