package unnamed

import com.yao.guang.base.services.function.FunctionInnerBuy

/** The in-app purchase service and the purchase state. */
object InnerBuyHelper {

    /** The purchase service the app provides, or null when it has none. */
    @JvmStatic
    fun getInnerBuy(): FunctionInnerBuy? = ServiceLoaderUtils.load(FunctionInnerBuy::class.java)

    /** Purchases go through the billing service, which answers unpaid in this build. */
    @JvmStatic
    fun isPurchased(): Boolean = false
}
