/*
 * Tests the reward wheel page opened from MainActivity through AppDriver, with a StubServer data
 * file chosen per test: rewards.json for a card prize, reward-wheel-vip.json for a VIP prize.
 * After the draw button is pressed, the main looper's clock is moved on in 500 ms steps until the
 * spin's result appears, either the reward dialog or a started login page. The private
 * rewardDialog field is read by reflection. The last test starts and resets the wheel directly, to
 * show that a reset does not end the spin in the view model.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserDrawRewardLoginActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The reward wheel: the draw after its ad spins the wheel and gives the backend's prize; a VIP prize opens the login. */
@RunWith(RobolectricTestRunner::class)
class AdFocusedUserWheelActivityTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun openWheel(data: String): AdFocusedUserWheelActivity {
        server = StubServer.start(File("src/test/resources/stubserver/$data"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        // The wheel's start() needs an Activity to launch from, so MainActivity is started first.
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java))
        // Drops intents MainActivity launched on its own, so the queue holds only what the wheel's
        // start() opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities()
        AdFocusedUserWheelActivity.start(main, "test")
        return AppDriver.follow(main, 1) as AdFocusedUserWheelActivity
    }

    /**
     * Moves the paused main looper's clock forward, running animation frames and delayed posts due
     * in that time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The field is private and stays null until a prize result opens the dialog.
     */
    private fun rewardDialogOf(wheel: AdFocusedUserWheelActivity): AdFocusedUserWheelNormalRewardDialog? =
        AdFocusedUserWheelActivity::class.java.getDeclaredField("rewardDialog")
            .apply { isAccessible = true }.get(wheel) as AdFocusedUserWheelNormalRewardDialog?

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the wheel draws its prizes' pictures
    fun drawingAfterTheAdGivesTheBackendsCardPrize() {
        val wheel = openWheel("rewards.json")
        AppDriver.waitFor { wheel.viewModel.activityConfig != null }
        // rewards.json grants three remaining draws.
        assertEquals(3, wheel.viewModel.activityConfig!!.remainDraw)
        AppDriver.idle()
        val pan = wheel.binding.viewWheel
        // The wheel is measured, laid out and drawn at 1080 px square, so it works out its sizes
        // and draws the prize pictures before spinning; native graphics mode is needed for real
        // bitmaps.
        pan.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        pan.layout(0, 0, 1080, 1080)
        pan.draw(Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)))

        wheel.binding.ivBtnDraw.performClick()
        // Each check moves 500 ms of looper time forward so the spin animation advances, for up to
        // 20 s of waiting.
        AppDriver.waitFor(20_000) {
            advance(500)
            rewardDialogOf(wheel) != null
        }
        assertTrue(rewardDialogOf(wheel)!!.isShowing)
    }

    @Test
    fun aVipPrizeOpensTheDrawRewardLogin() {
        val wheel = openWheel("reward-wheel-vip.json")
        AppDriver.waitFor { wheel.viewModel.activityConfig != null }

        wheel.binding.ivBtnDraw.performClick()
        var started: Intent? = null
        AppDriver.waitFor(20_000) {
            advance(500)
            // nextStartedActivity removes the intent from the queue, so it is kept in started for
            // the asserts after the loop.
            started = shadowOf(AppDriver.app()).nextStartedActivity
            started != null
        }
        assertEquals(AdFocusedUserDrawRewardLoginActivity::class.java.name, started!!.component!!.className)
        // Starting the login from that intent and finding it not finishing shows it accepts the
        // extras the wheel sent.
        val login = AppDriver.start(started!!) as AdFocusedUserDrawRewardLoginActivity
        assertTrue(!login.isFinishing)
    }

    @Test
    fun aSpinStoppedByAResetIsNotReportedAsEnded() {
        val wheel = openWheel("rewards.json")
        AppDriver.waitFor { wheel.viewModel.activityConfig != null }
        AppDriver.idle()
        // Starts the spin directly, without the draw button or its ad.
        wheel.binding.viewWheel.startWheel()
        assertTrue(wheel.viewModel.doubleReward) // the page knows the wheel spins

        wheel.binding.viewWheel.resetPan()
        assertTrue(wheel.viewModel.doubleReward) // no end of the spin, so no prize
    }
}
