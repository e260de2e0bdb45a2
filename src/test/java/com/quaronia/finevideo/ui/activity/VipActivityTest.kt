/*
 * Drives the VIP purchase page in Robolectric against a StubServer loaded from a JSON file under
 * src/test/resources/stubserver. The server's URL reaches the app through the RetrofitHelper host
 * property. Three tests reach the page as a user does: through the main page, its tab bar, the
 * mine page and the upgrade entry. Three others start it from a bare Activity through
 * VipActivity's own launchers, the try-out pair without any stub server. Payments are counted on
 * BillingStandIn's shared instance, so a test compares against the count it read before tapping.
 * Popups are read from the application shadow's latest popup window.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import com.yao.guang.base.services.function.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserCenter
import java.io.File
import java.time.Duration

/** The VIP page for an unpaid user: its plans, paying on the billing stand-in (unpaid), its rules and its exits. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    /**
     * Set only by backend(), so it stays null in the tests that start no stub server; the safe
     * call in stopBackend allows for that.
     */
    private var server: StubServer? = null

    /**
     * Runs after every test, failed ones included, and clears the host property whether or not a
     * server was started, so neither leaks into the next test.
     */
    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /**
     * Starts a stub server for the named data file and points RetrofitHelper at its URL; each test
     * that uses it calls it before the page opens.
     */
    private fun backend(data: String) {
        server = StubServer.start(File("src/test/resources/stubserver/$data")).also {
            System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, it.url)
        }
    }

    /** Main page -> cut-out tab -> mine -> upgrade: the VIP page as the app opens it. */
    private fun vipFromMine(): VipActivity {
        backend("vip.json")
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test")) as MainActivity
        // Waits until the tab bar holds three children, because getChildAt(2) below would return
        // null before the tabs are built.
        AppDriver.waitFor { main.binding.llTabBar.childCount == 3 }
        main.binding.llTabBar.getChildAt(2).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.iv_btn_mine).performClick()
        val mine = AppDriver.follow(main) as MineActivity
        mine.findViewById<View>(R.id.cl_upgrade_vip).performClick()
        // The upgrade entry starts the VIP page for a result, so its intent is taken from
        // nextStartedActivityForResult rather than nextStartedActivity.
        val vip = AppDriver.start(shadowOf(mine).nextStartedActivityForResult.intent) as VipActivity
        // Returns only once the plans answer has filled the plan list, so callers can read prices
        // and pick cards straight away.
        AppDriver.waitFor { vip.binding.rvSubscribePlan.adapter!!.itemCount > 0 }
        return vip
    }

    /** Taps the plan card at [position], once the list has laid it out. */
    private fun pickPlan(vip: VipActivity, position: Int) {
        val plans = vip.binding.rvSubscribePlan
        // Scrolling first makes the RecyclerView lay out the card; for a card not laid out,
        // findViewHolderForAdapterPosition returns null and the !! below would throw.
        plans.scrollToPosition(position)
        AppDriver.waitFor { plans.findViewHolderForAdapterPosition(position) != null }
        plans.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The VIP page opened through one of its own launchers, from a plain page. */
    private fun vipStartedBy(launch: (Activity) -> Unit): VipActivity {
        // A bare Activity set up by Robolectric acts as the caller, so the intent the launcher
        // starts can be read from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(from)
        return AppDriver.start(shadowOf(from).nextStartedActivityForResult.intent) as VipActivity
    }

    /** The buy button ignores a tap within half a second of the last tap anywhere (its guard outlives a test): time passes. */
    private fun aMomentLater(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Collects the text of every TextView in the latest popup, depth first. It returns an empty
     * list when there is no popup or the latest one is no longer showing, which lets a test assert
     * that nothing popped up.
     */
    private fun popupTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        shadowOf(AppDriver.app()).latestPopupWindow?.takeIf { it.isShowing }?.let { walk(it.contentView) }
        return out
    }

    /**
     * Finds the popup TextView whose text equals text exactly; if several match, the last in
     * depth-first order wins. Unlike popupTexts it does not check that the popup is showing, and
     * it throws if no popup was shown or no view matches.
     */
    private fun popupButton(text: String): View {
        var found: View? = null
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == text) found = v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(shadowOf(AppDriver.app()).latestPopupWindow.contentView)
        return found!!
    }

    @Test
    fun anUnpaidPurchaseOfAPickedPlanShowsThatThePaymentWasNotCompleted() {
        val vip = vipFromMine()
        // vip.json yields three plan cards, and before any tap the page shows a price of 18.0.
        assertEquals(3, vip.binding.rvSubscribePlan.adapter!!.itemCount)
        assertEquals("18.0", vip.binding.tvSelectedPlanPrice.text.toString())
        AppDriver.waitFor { vip.binding.rvEvaluation.adapter?.itemCount == 1 } // the evaluations come in their own answer
        AppDriver.waitFor { vip.binding.rvRightsAndInterestsGallery.childCount > 0 } // the rights gallery shows its items

        // Card 1 switches the price to 98.0 and shows the auto-renewal tips, the mark of an
        // auto-renewing plan.
        pickPlan(vip, 1)
        assertEquals("98.0", vip.binding.tvSelectedPlanPrice.text.toString())
        assertEquals(View.VISIBLE, vip.binding.clAutoRenewalTips.visibility)

        // An auto-renewing plan asks to agree to the payment terms first; agreeing pays.
        val before = BillingStandIn.getInstance().paymentCount
        // Moves the main looper's clock past the buy button's half-second tap guard, so this tap
        // is not dropped because of a tap in an earlier test.
        aMomentLater(61)
        vip.binding.ivPurchaseNow.performClick()
        AppDriver.idle()
        // The first tap only opens the terms popup, so the payment count has not moved yet.
        assertEquals(before, BillingStandIn.getInstance().paymentCount)
        // Agreeing in the popup ticks the agreement box and goes on to pay, which raises the count
        // by exactly one.
        shadowOf(AppDriver.app()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_btn_agree).performClick()
        AppDriver.idle()
        assertTrue(vip.binding.cbPaymentAgreement.isChecked)
        assertEquals(before + 1, BillingStandIn.getInstance().paymentCount)
        // BillingStandIn leaves the payment unpaid, so the page reports the picked plan's 98.0,
        // not the first 18.0; the user stays non-VIP and the page stays open.
        assertTrue(popupTexts().contains("The payment of ¥98.0 was not completed"))
        assertFalse(UserCenter.isVip())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun theRenewalTipsShowThePlansRules() {
        val vip = vipFromMine()
        pickPlan(vip, 1)
        // The tips icon opens a rules popup whose tv_rule text holds card 1's price, 98, followed
        // by a line break.
        vip.binding.ivAutoRenewalTips.performClick()
        AppDriver.idle()
        val rule = shadowOf(AppDriver.app()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_rule)
        assertTrue(rule.text.toString().contains("98\n"))
    }

    @Test
    fun aPlanWithATermsBoxIsNotPaidUntilTheBoxIsTicked() {
        val vip = vipFromMine()
        // Card 2 uses the terms box instead of a terms popup, so a tap with the box unticked
        // neither pays nor opens any popup.
        pickPlan(vip, 2)
        val before = BillingStandIn.getInstance().paymentCount
        aMomentLater(127)
        vip.binding.ivPurchaseNow.performClick()
        AppDriver.idle()
        assertEquals(before, BillingStandIn.getInstance().paymentCount)
        assertTrue(popupTexts().isEmpty())

        // Ticking the box directly and moving past the tap guard again lets the second tap pay the
        // 6.0 plan, which also ends unpaid.
        vip.binding.cbPaymentAgreement.isChecked = true
        aMomentLater(193)
        vip.binding.ivPurchaseNow.performClick()
        AppDriver.idle()
        assertEquals(before + 1, BillingStandIn.getInstance().paymentCount)
        assertTrue(popupTexts().contains("The payment of ¥6.0 was not completed"))
    }

    @Test
    fun aBackendErrorOnThePlansLeavesNothingToBuy() {
        backend("vip-error.json")
        // Starts the page through VipActivity.start with an empty source; the page's own plan
        // request then gets the error answer from vip-error.json.
        val vip = vipStartedBy { VipActivity.start(it, null, 1009, source = "") }
        // The error answer to the plans changes nothing the page shows: wait until the backend has sent it.
        AppDriver.waitFor { server!!.answered.any { it.has("extParams") } }
        // One more idle lets the page handle the error answer. Afterwards the list is empty, the
        // price blank and the model has no selected plan.
        AppDriver.idle()
        assertEquals(0, vip.binding.rvSubscribePlan.adapter!!.itemCount)
        assertEquals("", vip.binding.tvSelectedPlanPrice.text.toString())
        assertNull(vip.vipVM.getSelectedPlan())
    }

    @Test
    fun leavingAPageOpenedWithTryTimesAsksToStayAndLeavesUnpaid() {
        // No stub server is started here: closing the page should offer the try-out ad before it
        // leaves.
        val vip = vipStartedBy { VipActivity.startWithTryTimes(it, "", 7, false) }
        vip.binding.ivCloseBtn.performClick()
        AppDriver.idle()
        assertTrue(popupTexts().contains("Watch an ad to try once"))
        // Choosing Leave finishes the page with RESULT_CANCELED, which is also what an Activity
        // reports when no result was set.
        popupButton("Leave").performClick()
        assertTrue(vip.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).resultCode)
    }

    @Test
    fun watchingTheTryOutAdOnLeavingGrantsOneTryNotVip() {
        val vip = vipStartedBy { VipActivity.startWithTryTimes(it, "", 7, false) }
        // The back key brings up the same popup with the try-out offer that the close button
        // shows.
        vip.onBackPressed()
        AppDriver.idle()
        popupButton("Watch an ad to try once").performClick()
        // Two seconds of main-looper time let the ad flow end. The page has then finished with
        // RESULT_OK, yet the user is still not VIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(vip.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
        assertFalse(UserCenter.isVip())
    }
}
