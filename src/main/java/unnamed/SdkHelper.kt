package unnamed

import com.yao.guang.base.services.function.BillingStandIn
import com.yao.guang.base.services.function.FunctionInnerBuy

/** The SDK services the VIP page uses: the purchase service and the event report. */
object SdkHelper {
    /** The purchase service the app provides, else the one the SDK hands out. */
    @JvmStatic
    fun innerBuy(): FunctionInnerBuy? = InnerBuyHelper.getInnerBuy() ?: BillingStandIn.getInstance()

    @JvmStatic
    fun reportEvent(eventId: Int, label: String) = EventReporter.report(eventId, label)
}
