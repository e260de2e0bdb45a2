package unnamed

import com.yao.guang.base.services.function.FunctionInnerBuy

/** The SDK services the subscription dialog uses. */
object ServiceManager {
    /** The purchase service that pays by WeChat or Alipay. */
    @JvmStatic
    fun getWxService(): FunctionInnerBuy? = SdkHelper.innerBuy()
}
