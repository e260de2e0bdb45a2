/*
 * Runs the new-user cash flow on the main page against a stub backend read from rewards.json. The
 * config is first fetched through NewUserCashActivityMgr from a page's lifecycle scope. A second
 * main page is then opened, and it is expected to show the dialog from that cached config. The
 * test steps the main looper until the ticker in the dialog settles on the reward. The other test
 * calls requestReward directly and expects null.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import com.robinhood.ticker.TickerView
import kotlinx.coroutines.launch
import org.junit.After
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The new-user cash: with the backend's config cached, the main page shows the dialog, which pays the backend's reward after the ad. */
@RunWith(RobolectricTestRunner::class)
class NewUserCashDialogTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun openMain(): MainActivity = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, so delayed posts
     * and animations advance without real waiting.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Fetches the config as the splash does, from the page's scope. */
    private fun fetchConfig(main: MainActivity) {
        // A flag set at the end of the coroutine tells the blocking waitFor that the fetch has
        // returned.
        var done = false
        main.lifecycleScope.launch {
            NewUserCashActivityMgr.fetchConfig()
            done = true
        }
        AppDriver.waitFor { done }
    }

    @Test
    fun theMainPageShowsTheNewUserCashAndItsReward() {
        server = StubServer.start(File("src/test/resources/stubserver/rewards.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        // The first main page only gives the fetch a lifecycle scope; the dialog check uses a
        // fresh page that starts with the config already cached.
        fetchConfig(openMain())

        val main = openMain()
        AppDriver.waitFor { main.newUserCashDialog != null }
        val dialog = main.newUserCashDialog!!
        val money = dialog.contentView.findViewById<TickerView>(R.id.tv_money)
        // Each pass moves the clock 500 ms so the ticker can roll towards its final text; the wait
        // ends once the ticker reads 0.88.
        AppDriver.waitFor(20_000) {
            advance(500)
            money.text == "0.88"
        }
        assertEquals(View.VISIBLE, dialog.contentView.findViewById<View>(R.id.cl_main).visibility)
    }

    @Test
    fun aRewardAnsweredWithoutItsMoneyEndsTheWaitWithNone() {
        server = StubServer.start(File("src/test/resources/stubserver/rewards.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val main = openMain()
        var done = false
        // The variable starts as a non-null marker, so a null at the end can only come from
        // requestReward itself.
        var money: String? = "none yet"
        main.lifecycleScope.launch {
            money = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.TEMPLATE_MAKE)
            done = true
        }
        AppDriver.waitFor { done }
        assertNull(money)
    }
}
