/*
 * Exercises the mine page against a stub backend read from a JSON file. Each test points
 * RetrofitHelper at the stub through the host property before any page starts, and the @After step
 * stops the stub and clears the property so later tests don't inherit it. The first test walks
 * from the main page's third tab to the mine page and checks which activity each of two entries
 * starts. The second checks that the collect tab's text follows bus events only while the page is
 * alive.
 */
package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EventBus2
import unnamed.EventMessage
import java.io.File

/** The mine page opens from the cut-out tab; its settings open the settings page, and an unpaid user's upgrade the VIP page. */
@RunWith(RobolectricTestRunner::class)
class MineActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub; each test must
     * still set the host property itself before it opens a page.
     */
    private val server = StubServer.start(File("src/test/resources/stubserver/start.json"))

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    @Test
    fun theCutOutTabOpensMineWhichLeadsToSettingsAndTheVipPage() {
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test")) as MainActivity
        // The tab bar fills only after the page's data arrives, so the click waits until the bar
        // holds three children; index 2 is the third of them.
        AppDriver.waitFor { main.binding.llTabBar.childCount == 3 }
        main.binding.llTabBar.getChildAt(2).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.iv_btn_mine).performClick()
        // The page that main started is brought up through AppDriver and must be a MineActivity.
        val mine = AppDriver.follow(main)
        assertEquals(MineActivity::class.java, mine.javaClass)

        mine.findViewById<View>(R.id.iv_mine_setting).performClick()
        // Settings opens with a plain start, while the VIP page below is started for a result, so
        // each is read from a different shadow queue.
        assertEquals(SettingActivityNew::class.java.name, shadowOf(mine).nextStartedActivity.component?.className)

        mine.findViewById<View>(R.id.cl_upgrade_vip).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(mine).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun aClosedMinePageNoLongerTakesTheCollectCount() {
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        val page = Robolectric.buildActivity(MineActivity::class.java).setup()
        val collect = page.get().binding.tlMine.getTabAt(MineActivity.TAB_COLLECT)!!.view
        // The posted value 3 must end up at the end of the collect tab's text; idle() lets the
        // delivery and the text update run before the text is read.
        EventBus2.getInstance().post(EventMessage(10200, 3))
        AppDriver.idle()
        val shown = collect.text.toString()
        assertTrue(shown.endsWith("3"))

        // After destroy the page must no longer take bus events, so the later post of 7 leaves the
        // text exactly as it was.
        page.pause().stop().destroy()
        EventBus2.getInstance().post(EventMessage(10200, 7))
        AppDriver.idle()
        assertEquals(shown, collect.text.toString())
    }
}
