/*
 * Starts the main page with its tab list coming from a stub server, or from an address no server
 * answers. It checks the tab titles, tab switching and the two-step back: the first back opens an
 * exit dialog, and stay or exit decides whether the page finishes. The ad test reaches into the
 * tab-switch helper by reflection to watch its ad loader between switches. The host is passed
 * through a system property and cleared after each test, together with the server.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AdLoader3
import java.io.File
import java.time.Duration

/** The main page: its tabs from the backend (or the defaults without it), tab switching, and back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Null in the test that runs without a server; stopBackend handles both cases.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        // Cleared so a later test does not reach a host that was set for this one.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun openMain(): MainActivity {
        val intent = Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test")
        return AppDriver.start(intent) as MainActivity
    }

    private fun tabNames(main: MainActivity) =
        (0 until main.binding.llTabBar.childCount).map { (main.binding.llTabBar.getChildAt(it) as TextView).text.toString() }

    private fun tabSwitchAdOf(main: MainActivity): AdLoader3? {
        // Kotlin keeps a by-lazy property in a field named with the $delegate suffix; reading
        // value creates the helper if it does not exist yet.
        val helper = (MainActivity::class.java.getDeclaredField("tabSwitchHelper\$delegate")
            .apply { isAccessible = true }.get(main) as Lazy<*>).value!!
        // adLoader is private to the helper, so it is read by reflection; it can be null before an
        // ad is loaded.
        return helper.javaClass.getDeclaredField("adLoader").apply { isAccessible = true }.get(helper) as AdLoader3?
    }

    @Test
    fun showsTheBackendTabsSwitchesAndOpensTheExitDialogOnBack() {
        server = StubServer.start(File("src/test/resources/stubserver/start.json"))
        // The property is set before the page opens, because the page asks for its tabs when it
        // starts.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val main = openMain()
        AppDriver.waitFor { main.binding.llTabBar.childCount == 3 }
        assertEquals(listOf("Effects", "Templates", "Cut-out"), tabNames(main))
        // The page starts on the first tab.
        assertEquals(0, main.currentTab)

        main.binding.llTabBar.getChildAt(2).performClick()
        assertEquals(2, main.currentTab)
        assertTrue(main.mViewModel.isTabShown(14))

        // Back goes through the dispatcher, where the page shows its exit dialog instead of
        // finishing.
        main.onBackPressedDispatcher.onBackPressed()
        AppDriver.idle()
        val dialog = main.exitDialog!!
        assertTrue(dialog.isShowing)
        dialog.contentView.findViewById<TextView>(R.id.tv_btn_stay).performClick()
        AppDriver.idle()
        // Stay closes the dialog and leaves the page open, so the next back shows the dialog
        // again.
        assertTrue(!dialog.isShowing && !main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        AppDriver.idle()
        main.exitDialog!!.contentView.findViewById<TextView>(R.id.tv_btn_exit).performClick()
        AppDriver.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun withoutTheBackendTheDefaultTabsShow() {
        // No server answers this address, so the tab request fails and the page falls back to its
        // default tabs.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val main = openMain()
        // The test waits for any tabs at all, then checks the exact count.
        AppDriver.waitFor { main.binding.llTabBar.childCount > 0 }
        assertEquals(3, main.binding.llTabBar.childCount)
        main.binding.llTabBar.getChildAt(1).performClick()
        assertTrue(main.mViewModel.isTabShown(4))
    }

    @Test
    @Config(instrumentedPackages = ["com.quaronia.finevideo.module.maintabswitch"]) // so the helper reads the test's clock
    fun eachTabSwitchAfterTheCooldownShowsAFreshAd() {
        server = StubServer.start(File("src/test/resources/stubserver/start.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val main = openMain()
        AppDriver.waitFor { main.binding.llTabBar.childCount == 3 }
        // Switching to tab 1 and then back to 0 makes each click a real change from the current
        // tab.
        for (tab in listOf(1, 0)) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(9)) // past the cooldown between two ads
            // After the clock moves on, a fresh ad must be loaded before the switch, or there
            // would be nothing to show.
            AppDriver.waitFor { tabSwitchAdOf(main)?.isReady() == true }
            val ad = tabSwitchAdOf(main)!!
            main.binding.llTabBar.getChildAt(tab).performClick()
            // The ad loaded before the click is no longer ready, which means the switch showed it.
            assertFalse(ad.isReady()) // shown
        }
    }
}
