package unnamed

import com.yao.guang.base.services.function.FunctionInnerBuy

/** A failed payment, as the purchase service reports it: its code (errorCode) and reason(). */
typealias PayFailure = FunctionInnerBuy.RequestError
