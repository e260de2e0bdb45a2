/*
 * Runs the plan dialog's view model through a one-month purchase, with one WeChat payment channel,
 * against BillingStandIn. buyMonth builds the model, selects the plan, sets the pay type, starts
 * the purchase and drains the main looper so posted results land before the asserts. The paid
 * switch is turned off after every test so a paid answer never carries into another test.
 */
package com.quaronia.finevideo.module.user.vip.vm

import android.os.Looper
import com.quaronia.finevideo.mvp.model.bean.PayChannel
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.yao.guang.base.services.function.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserCenter

/** Buying a plan through the plan dialog's model: billing answers unpaid, so the purchase fails and no VIP is granted. */
@RunWith(RobolectricTestRunner::class)
class VipSubscribePlanViewModelTest {

    @After
    fun unpaid() = BillingStandIn.setPaidForTests(false)

    private fun buyMonth(): VipSubscribePlanViewModel {
        val model = VipSubscribePlanViewModel()
        model.updateSelectedPlan(
            VIPSubscribePlanItem(commodityId = "vip-month", commodityName = "Month", unitPrice = 18.0,
                payChannel = arrayListOf(PayChannel(1, "WeChat")))
        )
        // 1 matches the id of the plan's only PayChannel.
        model.payType = 1
        model.startPurchase()
        // Draining the looper lets LiveData values posted by the purchase be set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun anUnpaidPurchaseEndsTheLoadingAndGrantsNoVip() {
        // The count lives in a singleton shared across tests, so it is read first and exactly one
        // more payment is expected.
        val before = BillingStandIn.getInstance().paymentCount
        val model = buyMonth()
        assertEquals(before + 1, BillingStandIn.getInstance().paymentCount)
        assertEquals(false, model.loadingLiveData.value)
        assertFalse(UserCenter.isVip())
    }

    @Test
    fun onlyTheTestsPaidSwitchReachesThePaidBranchAndVipStillComesFromTheBackend() {
        BillingStandIn.setPaidForTests(true)
        val model = buyMonth()
        // On the paid branch the loading value stays true. VIP status is still false because it is
        // not granted from the billing answer.
        assertEquals(true, model.loadingLiveData.value)
        assertFalse(UserCenter.isVip())
    }
}
