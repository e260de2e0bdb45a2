package com.quaronia.commonbusiness.consts

/**
 * 广告位ID
 */
object AdProductIdConst {
    private const val START_AD_ID = "start_splash"
    private const val PROFILE_AD_ID = "profile_ecpm"
    private const val NATIVE_AD_ID = "exit_native"
    private const val INTERSTITIAL_AD_ID = "exit_interstitial"

    /** 广告产品ID */
    @JvmField
    val id = "finevideo"

    /** 开屏广告 */
    @JvmStatic
    fun startAdId(): String = START_AD_ID

    /** 用于上报用户首个广告 eCPM 的广告位 */
    @JvmStatic
    fun profileAdId(): String = PROFILE_AD_ID

    /** 退出弹窗里的信息流广告 */
    @JvmStatic
    fun nativeAdId(): String = NATIVE_AD_ID

    /** 退出弹窗之后的插屏广告 */
    @JvmStatic
    fun interstitialAdId(): String = INTERSTITIAL_AD_ID

    /** 二次开屏（热启动）广告：默认一个，两个实验组各一个 */
    object SPLASH_4 {
        @JvmStatic
        fun getDefaultId(): String = "splash_4"

        @JvmStatic
        fun getFirstVariantId(): String = "splash_4_a"

        @JvmStatic
        fun getSecondVariantId(): String = "splash_4_b"
    }
}
