package unnamed

/**
 * 一次广告请求：要加载的广告位。
 *
 * @param adConst 广告位ID
 */
open class AdRequest(adConst: String) {
    /** 广告位ID */
    val position: String = adConst
}
