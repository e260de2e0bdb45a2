package com.quaronia.ad

/**
 * 替身（马甲）页面的广告工具。
 */
object SubstituteAdUtils {
    /** 广告位可用：有广告位ID才能请求广告。 */
    @JvmStatic
    fun isAdAvailable(adPosition: String?): Boolean = !adPosition.isNullOrBlank()
}
