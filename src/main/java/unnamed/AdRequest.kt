package unnamed

import com.yao.guang.adcore.ad.data.PositionConfigBean

/**
 * 一次广告请求：要加载的广告位。
 *
 * @param adConst 广告位ID
 */
open class AdRequest(adConst: String) {
    /** 广告位ID */
    val position: String = adConst

    /** The position's configuration, when the request comes from a cached list. */
    var positionConfig: PositionConfigBean? = null

    @JvmField
    var flag = false

    constructor() : this("")
}
