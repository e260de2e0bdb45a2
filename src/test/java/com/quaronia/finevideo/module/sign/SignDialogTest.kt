/*
 * Exercises the daily sign-in dialogs against a stub backend chosen for each test by openMain(),
 * which points RetrofitHelper at it before starting MainActivity. fetchConfig() runs the
 * SignConfigRepository fetch in the page's scope and returns its result, which then builds
 * SignDialog and SignDoubleRewardDialog. The receive path is followed by stepping the main looper
 * until SignDialog's private reward dialog exists. The other tests check the double-reward
 * dialog's analytics event, the missing config when there is no backend, and that restarting the
 * pulse replaces the running animation set.
 */
package com.quaronia.finevideo.module.sign

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SignConfigRepository
import java.io.File
import java.time.Duration

/** The daily sign-in: its dialog from the backend's config, the ad, then the reward dialog with the backend's reward. */
@RunWith(RobolectricTestRunner::class)
class SignDialogTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /**
     * Starting the stub here keeps its address and the host property in step; the no-backend test
     * sets the property itself.
     */
    private fun openMain(data: String): MainActivity {
        server = StubServer.start(File("src/test/resources/stubserver/$data"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        return AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
    }

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The done flag is kept apart from config because null is a valid answer, as the no-backend
     * test shows.
     */
    private fun fetchConfig(main: MainActivity): SignConfig? {
        var done = false
        var config: SignConfig? = null
        main.lifecycleScope.launch {
            config = SignConfigRepository.fetchSignConfig()
            done = true
        }
        AppDriver.waitFor { done }
        return config
    }

    /**
     * Reads the private rewardDialog field by reflection; null means the reward dialog has not
     * been created yet.
     */
    private fun rewardDialogOf(dialog: SignDialog): SignRewardDialog? =
        SignDialog::class.java.getDeclaredField("rewardDialog").apply { isAccessible = true }.get(dialog) as SignRewardDialog?

    @Test
    fun receivingTheSignInRewardShowsTheBackendsReward() {
        val main = openMain("rewards.json")
        val config = fetchConfig(main)!!
        assertEquals(2, config.signDay)

        val dialog = SignDialog(main, "test", config)
        dialog.showPopupWindow()
        // Moving the main looper 100 ms lets the popup's show run before isShowing is checked.
        advance(100)
        assertTrue(dialog.isShowing)
        val days = dialog.contentView.findViewById<RecyclerView>(R.id.rv_dash_board)
        // The list is measured 1080 px wide with free height and then laid out to that height, so
        // it binds all its rows instead of the none an unsized view would show.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        days.layout(0, 0, 1080, days.measuredHeight)
        assertEquals(days.adapter!!.itemCount, days.childCount) // every day of the board is shown

        dialog.contentView.findViewById<TextView>(R.id.tv_btn_receive).performClick()
        // The ad and the reward request run over several looper steps, so each pass moves the
        // clock 500 ms until the reward dialog is set.
        AppDriver.waitFor {
            advance(500)
            rewardDialogOf(dialog) != null
        }
        val reward = rewardDialogOf(dialog)!!
        assertTrue(reward.isShowing)
        assertEquals("1.00", reward.reward)
    }

    @Test
    fun theDoubleRewardDialogReportsItsShow() {
        val main = openMain("rewards.json")
        val config = fetchConfig(main)!!
        val events = SensorsDataAPI.sharedInstance().events
        // Events already recorded are counted first, so only those sent after this point are
        // examined.
        val before = synchronized(events) { events.size }

        val dialog = SignDoubleRewardDialog(main, "test", "1.00", config)
        dialog.showPopupWindow()
        AppDriver.waitFor { dialog.isShowing }
        // Events from other sources are dropped, so a show reported twice or under another name
        // fails the list match.
        val sent = synchronized(events) { events.drop(before).filter { it.value.optString("source") == "test" }.map { it.key } }
        assertEquals(listOf("popup_show"), sent)
    }

    @Test
    fun withoutTheBackendTheSignInConfigIsAbsent() {
        // No stub server is started, and the host names an address with no server behind it, so
        // the fetch fails.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        assertNull(fetchConfig(main))
        // After the failed fetch, the repository reports the sign-in as finished.
        assertTrue(SignConfigRepository.isSignFinished())
    }

    @Test
    fun theSeventhDayBoundAgainPulsesWithOneAnimationOnly() {
        // An adapter with no days is enough, because only the animation method and its set are
        // used.
        val adapter = SignDashBoardAdapter(emptyList())
        val redPacket = View(AppDriver.app())
        adapter.startPulseAnimation(redPacket)
        val first = adapter.animatorSet!!
        adapter.startPulseAnimation(redPacket)
        // The second call must stop the first set while starting a new one, so only one pulse runs
        // on the view.
        assertFalse(first.isStarted)
        assertTrue(adapter.animatorSet!!.isStarted)
    }
}
