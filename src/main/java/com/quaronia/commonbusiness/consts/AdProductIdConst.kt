package com.quaronia.commonbusiness.consts

/**
 * 广告位ID
 */
object AdProductIdConst {
    private const val START_AD_ID = "start_splash"
    private const val PROFILE_AD_ID = "profile_ecpm"
    private const val NATIVE_AD_ID = "exit_native"
    private const val INTERSTITIAL_AD_ID = "exit_interstitial"

    /** 收藏/AI 特效解锁用的激励视频 */
    const val VIDEO_COLLECT_REWARD_VIDEO_PRODUCT_ID = "video_collect_reward"

    /** AI 特效预览页解锁用的激励视频 */
    @JvmStatic
    fun rewardVideoAdId(): String = VIDEO_COLLECT_REWARD_VIDEO_PRODUCT_ID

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


    /** 当前的广告产品ID */
    @JvmStatic
    fun currentProductId(): String = id

    /** 抠图详情页的插屏广告 */
    @JvmStatic
    fun getImageMattingDetailAdId(): String = IMAGE_MATTING_DETAIL_AD_ID

    /** 抠图详情页解锁弹窗的激励视频广告 */
    @JvmStatic
    fun imageMattingDetailProductId(): String = IMAGE_MATTING_UNLOCK_AD_ID

    private const val IMAGE_MATTING_DETAIL_AD_ID = "image_matting_detail"
    private const val IMAGE_MATTING_UNLOCK_AD_ID = "image_matting_unlock"
    /** 二次开屏（热启动）广告：默认一个，两个实验组各一个 */
    object SPLASH_4 {
        @JvmStatic
        fun getDefaultId(): String = "splash_4"

        @JvmStatic
        fun getFirstVariantId(): String = "splash_4_a"

        @JvmStatic
        fun getSecondVariantId(): String = "splash_4_b"
    }

    /** The reward ad that removes a result's watermark. */
    object REMOVE_WATERMARK {
        fun productId(): String = REMOVE_WATERMARK_AD_ID
    }

    private const val REMOVE_WATERMARK_AD_ID = "remove_watermark"
    /** 会员页试用激励视频 */
    @JvmStatic
    fun tryoutRewardProductId(): String = "vip_tryout_reward"

    /** 新人现金激励视频 */
    @JvmStatic
    fun newUserCashAdId(): String = "new_user_cash_reward"

    /** 抽奖转盘的广告位：抽奖、双倍奖励、宝箱、视频 */
    object AD_FOCUSED_USER_WHEEL {
        @JvmField
        val wheelAdPosition = "wheel_draw_reward"

        @JvmField
        val doubleRewardAdPosition = "wheel_double_reward"

        @JvmField
        val giftBoxAdPosition = "wheel_gift_box"

        @JvmField
        val videoAdPosition = "wheel_video"
    }

    /** 会员套餐弹窗的激励视频（Wi8）与选素材页的激励视频（QNgX） */
    object W7C_4 {
        @JvmStatic
        fun Wi8(): String = "vip_plan_reward"

        @JvmStatic
        fun QNgX(): String = "select_material_reward"
    }

    /** The reward video of the detail pages (face swap, face fusion). */
    fun rewardProductId(): String = rewardVideoAdId()

    fun getRewardAdId(): String = rewardVideoAdId()

    /** The reward ad of the face-swap detail's keep-you dialog. */
    object FACE_DETAIL_REMAIN {
        fun productId(): String = "face_detail_remain"
    }

    /** The product id the list ads are reported under: the app's own. */
    const val NORMAL_AD_PRODUCT_ID = "finevideo"

    fun getAdProductId(): String = id

    /** 宝宝预测解锁页的激励视频 */
    object BABY_PREDICT_REWARD {
        fun productId(): String = "baby_predict_reward"
    }

    /** The reward video of the photo-sing detail page. */
    fun rewardAdProductId(): String = rewardVideoAdId()

    /** The reward video of the making page's speed-up. */
    val rewardAdId: String
        @JvmName("rewardAdIdValue") get() = rewardVideoAdId()

    /** The banner of the making page. */
    val bannerAdId: String
        get() = NATIVE_AD_ID

    /** The app's own product id. */
    val productId: String
        get() = id

    /** The reward ad of the page that unlocks a template by a VIP plan or an ad. */
    object VIP_OR_AD_UNLOCK {
        @JvmStatic
        fun productId(): String = "vip_or_ad_unlock_reward"
    }

    @JvmStatic
    fun getInterstitialAdId(): String = interstitialAdId()

    /** The ad of the wallpaper page opened from a result. */
    @JvmStatic
    fun getWallpaperAdId(): String = WALLPAPER_AD_ID

    /** The same as [getWallpaperAdId], as the preview page names it. */
    @JvmStatic
    fun productId(): String = getWallpaperAdId()

    private const val WALLPAPER_AD_ID = "wallpaper_reward"
}
