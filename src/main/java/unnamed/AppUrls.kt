/*
 * Central table of backend addresses. It holds fixed base URLs for a production and a test
 * environment, and relative endpoint paths that callers join to a host. The getter functions pick
 * each base URL at call time from EnvConfig.isTestEnv(), so the selected environment can change
 * without touching the constants. Agreement page URLs are chosen from AdChannelConfig instead, and
 * each takes the caller's channel string as a query value.
 */
package unnamed

/**
 * A Kotlin object, so one shared instance holds only immutable strings; no getter caches its
 * choice, and each one re-evaluates its condition on every call.
 */
object AppUrls {

    @JvmField
    val PRODUCTION_HOST_URL = "https://app.example"

    @JvmField
    val TEST_HOST_URL = "https://staging.app.example"

    /**
     * Derived by string template from the production host, so changing that host also moves this
     * endpoint; the test counterpart below is built the same way from the test host.
     */
    @JvmField
    val PRODUCTION_OSS_URL = "$PRODUCTION_HOST_URL/nice-finevideo-service/oss/get"

    @JvmField
    val TEST_OSS_URL = "$TEST_HOST_URL/nice-finevideo-service/oss/get"

    /**
     * Analytics endpoints are not derived from either host constant; the production and test
     * values share one address and differ only in the project query value.
     */
    @JvmField
    val PRODUCTION_SENSORS_URL = "https://analytics.example/sa?project=tuanzi"

    @JvmField
    val TEST_SENSORS_URL = "https://analytics.example/sa?project=test"

    /**
     * Keeps a trailing slash, unlike the host constants it is built from.
     */
    @JvmField
    val PRODUCTION_WEBIM_URL = "$PRODUCTION_HOST_URL/webim/"

    @JvmField
    val TEST_WEBIM_URL = "$TEST_HOST_URL/webim/"

    /**
     * The const paths from here on are compile-time constants, inlined into each caller, so an
     * edit takes effect only where callers are recompiled; none of them carries a host.
     */
    const val checkPlatformPath = "nice-finevideo-service/api/app/user/checkPlatform"

    const val rechargeHorseLampPath = "nice-finevideo-service/api/apy/rechargeHorseLamp"

    const val bannerConfigPath = "nice-finevideo-service/api/app/home/getBannerConfig"

    const val userVideoListPath = "nice-finevideo-service/api/video/user/list"

    const val finishNotifyPath = "nice-finevideo-service/api/user_work/finish_notify"

    const val uploadGtPath = "nice-push-service/push/upload_gt"

    const val playIndexInfoPath = "nice-finevideo-service/api/app/home/playIndexInfo"

    const val classifyInfoPath = "nice-finevideo-service/api/classify/getClassifyInfo"

    const val abValuePath = "nice-finevideo-service/api/app/ab/getAbValue"

    /**
     * Not an endpoint path but a tag value; it has no service prefix, unlike its neighbours.
     */
    const val videoDownResultTag = "VIDEO_DOWN_RESULT"

    const val tabListPath = "nice-finevideo-service/api/app/tab/tablist"

    const val fontInfoListPath = "nice-finevideo-service/api/fontinfo/list"

    const val shareLuckyPath = "nice-finevideo-service/api/activity/treasure/share_lucky"

    const val sysDictPath = "nice-finevideo-service/api/sys/dict"

    const val bindAccountPath = "nice-finevideo-service/api/app/user/bind_account"

    const val templateDetailPath = "nice-finevideo-service/api/app/template/detail"

    const val emotionIconListPath = "nice-finevideo-service/api/advertising/emotioniconlist"

    const val qixiSaveGroupPath = "nice-finevideo-service/api/qixi/savegroup"

    const val sysConfigPath = "nice-finevideo-service/api/sys/config"

    const val mxConfigPath = "nice-finevideo-service/api/mx/app/getMxConf"

    const val startNotifyPath = "nice-finevideo-service/api/user_work/start_notify"

    /**
     * Starts with a slash, as the discover paths and several others below do, while most paths
     * here do not, so any code joining paths to a host has to accept both forms.
     */
    const val materialCarryInfoV1Path = "/nice-finevideo-service/api/app/home/getMaterialCarryInfoV1"

    const val collectListPath = "nice-finevideo-service/api/app/collect/list"

    const val vidoeAudiosPath = "nice-finevideo-service/api/video/app/vidoeaudios"

    const val channelListPath = "nice-finevideo-service/api/videoFeed/channelList"

    const val redPackRemainPath = "nice-finevideo-service/api/app/ad/redpackremain"

    const val videoRecommendPath = "nice-finevideo-service/api/video/recommend"

    const val invite4vipCountdownPath = "nice-finevideo-service/api/act/invite4vip/v2/countdownMillis"

    const val appUpdatePath = "nice-finevideo-service/api/sys/app/update"

    const val videoFeedPointPath = "nice-finevideo-service/api/act/redenvelopexchange/videoFeedPoint"

    const val videoDownloadPath = "nice-finevideo-service/api/video/download"

    const val advertisingListPath = "nice-finevideo-service/api/advertising/list"

    const val userSettingsUpdatePath = "nice-finevideo-service/api/user/settings/update"

    const val alipayBuyProductPath = "nice-finevideo-service/api/alipay/buyProduct"

    const val videoDeblockPath = "nice-finevideo-service/api/video/deblock"

    const val increaseTryTimesPath = "nice-finevideo-service/api/vip/increase_try_times"

    const val addClickMakeNumPath: String = "nice-finevideo-service/api/user_work/addClickMakeNum"

    const val classifyTemplatePath = "nice-finevideo-service/api/app/emotion/home/classify_template"

    const val vipPricePath = "nice-finevideo-service/api/vip/price"

    const val addMakeNumNewPath = "nice-finevideo-service/api/user_work/addMakeNumNew"

    const val emotionAllInOnePath = "nice-finevideo-service/api/app/emotion/all_in_one"

    const val clickAdAwardNumPath = "nice-finevideo-service/api/draw/clickAdAwardNum"

    const val logoutPath = "nice-finevideo-service/api/logout"

    const val videoFeedListPath = "nice-finevideo-service/api/videoFeed/videoList"

    const val userLikeInfoPath = "nice-finevideo-service/api/video/user/likeInfo"

    const val finishedTaskPath = "nice-finevideo-service/api/taskcenter/finishedtask"

    const val pointUpdatePath = "nice-finevideo-service/api/app/user/point/update"

    const val submitVideoJobPath =  "nice-finevideo-service/api/face/submitVideoJob"

    const val collectAddOrCancelPath =  "nice-finevideo-service/api/app/collect/add_or_cancel"

    /**
     * Ends with a slash, unlike the other paths, so any suffix appended to it lands directly after
     * that slash.
     */
    const val loginPath = "nice-finevideo-service/api/login/"

    const val invitationBindPath = "/nice-finevideo-service/api/act/invitationEventRecord/binDing"

    const val effectIndexInfoPath = "nice-finevideo-service/api/app/home/effectIndexInfo"

    const val discoverHomePath = "/nice-finevideo-service/api/discover/home"

    const val payBuyProductPath = "nice-finevideo-service/api/pay/buyProduct"

    const val productDetailPath = "nice-finevideo-service/api/product/detail"

    const val discoverHotRankPath = "/nice-finevideo-service/api/discover/hot_rank"

    const val discoverFastRisePath = "/nice-finevideo-service/api/discover/fastRiseV2"

    const val discoverMostPopularPath = "/nice-finevideo-service/api/discover/mostPopular"

    const val adChannelFilterPath = "nice-finevideo-service/api/app/ad/channel_filter"

    const val discoverShareMostPath = "/nice-finevideo-service/api/discover/shareMost"

    const val queryPayGearPath = "/nice-finevideo-service/api/apy/queryPayGearNew"

    const val userSigninPath = "nice-finevideo-service/api/user/signin"

    const val userDetailPath = "nice-finevideo-service/api/user/detail"

    const val userFeedbackPath = "nice-finevideo-service/api/user/feedback"

    const val volcanoAthPath = "/nice-finevideo-service/api/volcano/getAth"

    const val tencentStsPath = "/nice-finevideo-service/api/tencent/getTenceSts"

    const val baiduAccessTokenPath = "/nice-finevideo-service/api/baidu/getAccessToken"

    const val statAdClickPath = "nice-finevideo-service/api/statAdClick"

    const val userVideoDelPath = "nice-finevideo-service/api/video/user/del"

    const val userStatusPath = "nice-finevideo-service/api/app/user/getUserStatus"

    const val checkShowVipPath = "nice-finevideo-service/api/user_work/checkShowVip"

    const val purchaseEvaluatePath = "nice-finevideo-service/api/apy/getPurchaseEvaluate"

    const val emotionSlidebarPath = "nice-finevideo-service/api/app/emotion/slidebar"

    const val emotionHomePath = "nice-finevideo-service/api/app/emotion/home"

    const val drawIndexPath = "nice-finevideo-service/api/draw/getDrawIndex"

    const val queryLotteryConfigPath = "nice-finevideo-service/api/draw/queryLottryConfig"

    const val userLotteryPath = "nice-finevideo-service/api/draw/userLottery"

    const val awardDoubleLotteryPath = "nice-finevideo-service/api/draw/awardDouleLottery"

    const val newUserFreeMaterialNumPath = "nice-finevideo-service/api/mx/app/getNewUserFreeMaterialNum"

    const val reduceNewUserFreeMaterialPath = "nice-finevideo-service/api/mx/app/reduceNewUserFreeMaterialNum"

    const val addPreviewNumPath: String ="nice-finevideo-service/api/user_work/addPreviewNum"

    const val materialCarryInfoPath: String ="nice-finevideo-service/api/app/home/getMaterialCarryInfo"

    const val videoAppDetailPath = "nice-finevideo-service/api/video/app/detail"

    const val videoV2ListPath = "nice-finevideo-service/api/video/v2/list"

    const val dailyUpdateListPath = "nice-finevideo-service/api/video/dailyUpdateList"

    const val cashUserInfoPath = "nice-finevideo-service/api/mx/app/activity/cash/getUserInfo"

    const val videoListPath = "nice-finevideo-service/api/video/list"

    const val videoSlidebarPath = "nice-finevideo-service/api/video/slidebar"

    const val addCashAwardPath = "nice-finevideo-service/api/mx/app/activity/cash/addCashAward"

    const val addDoubleCashMoneyPath = "nice-finevideo-service/api/mx/app/activity/cash/addDoubleCashMoney"

    const val signActivityRewardConfigPath = "nice-finevideo-service/api/app/special/activity/sign/getSignActivityRewardConfig"

    const val homeAllInOnePath = "nice-finevideo-service/api/app/home/all_in_one"

    const val invitationIntetimePath = "/nice-finevideo-service/api/act/invitationEventRecord/intetime"

    const val userIdeaPath = "nice-finevideo-service/api/app/home/getUserIdea"

    const val systemNotifyOpenPath = "nice-finevideo-service/api/user/system_notify/open"

    const val videoRecommendV1Path = "nice-finevideo-service/api/video/recommendV1"

    const val addUserSignNumberPath =  "nice-finevideo-service/api/app/special/activity/sign/addUserSignNumber"

    const val queryVideoJobPath =  "nice-finevideo-service/api/face/queryVideoJob"

    const val userInvitePath = "nice-finevideo-service/api/user/invite"

    const val doubleUserSignRewardPath = "nice-finevideo-service/api/app/special/activity/sign/doubleUserSignReward"

    const val addExposureNumPath: String = "nice-finevideo-service/api/user_work/addExposureNum"

    const val authCodePath = "nice-finevideo-service/api/authcode"


    const val freeMaterialUserInfoPath = "nice-finevideo-service/api/material/free/getUserInfo"


    const val playAuthPath = "nice-finevideo-service/api/alivod/play_auth/get"

    const val addUserFreeNumPath = "nice-finevideo-service/api/material/free/addUserFreeNum"

    const val userUpdateInfoPath = "nice-finevideo-service/api/user/updateInfo"

    /**
     * Chooses the web IM base on every call: the test value when EnvConfig.isTestEnv() returns
     * true, otherwise the production one; the three getters below make the same two-way choice.
     */
    fun getWebimUrl() = if(EnvConfig.isTestEnv()) TEST_WEBIM_URL else PRODUCTION_WEBIM_URL

    /**
     * Returns a complete endpoint rather than a base, built from whichever host the environment
     * selects.
     */
    fun getOssUrl() = if(EnvConfig.isTestEnv()) TEST_OSS_URL else PRODUCTION_OSS_URL

    fun getSensorsUrl() = if (EnvConfig.isTestEnv()) TEST_SENSORS_URL else PRODUCTION_SENSORS_URL

    /**
     * Returns only the scheme and host, with no trailing slash, so a relative path that does not
     * begin with a slash needs a separator when joined to it.
     */
    fun getHostUrl() = if(EnvConfig.isTestEnv()) TEST_HOST_URL else PRODUCTION_HOST_URL

    /**
     * Builds the type 7 agreement page address; the channel argument is inserted into the query as
     * given, without encoding, so the result ends with channel= followed by exactly that string.
     */
    fun getAgreementUrlType7(channel: String): String {
        // Branch order decides the host: the primary partner check runs first, so if both partner
        // checks held, the primary host would win; only when neither holds is the default https
        // host used. Example: channel abc with neither flag set yields the default host with
        // type=7 and channel=abc.
        return if (AdChannelConfig.isPrimaryPartnerChannel()) {
            "http://agreements-one.example/scenead-frontend/agreement?type=7&prdId=YOUR_PRD_ID&channel=$channel"
        } else if (AdChannelConfig.isSecondaryPartnerChannel()) {
            "http://agreements-two.example/scenead-frontend/agreement?type=7&prdId=YOUR_PRD_ID&channel=$channel"
        } else {
            "https://agreements.example/scenead-frontend/agreement?type=7&prdId=YOUR_PRD_ID&channel=$channel"
        }
    }

    /**
     * Builds the type 8 address with only two cases, so a secondary partner channel, which gets
     * its own host for type 7, receives the default host here.
     */
    fun getAgreementUrlType8(channel: String): String {
        // Only the primary partner check changes the host here; every other channel, secondary
        // partners included, takes the else branch.
        return if (AdChannelConfig.isPrimaryPartnerChannel()) {
            "http://agreements-one.example/scenead-frontend/agreement?type=8&prdId=YOUR_PRD_ID&channel=$channel"
        } else {
            "https://agreements.example/scenead-frontend/agreement?type=8&prdId=YOUR_PRD_ID&channel=$channel"
        }
    }

    /**
     * Type 12 never consults AdChannelConfig and returns the same host in every case, the one the
     * primary partner branch uses for types 7 and 8; only the channel query value varies between
     * calls.
     */
    fun getAgreementUrlType12(channel: String): String {
        return "http://agreements-one.example/scenead-frontend/agreement?type=12&prdId=YOUR_PRD_ID&channel=$channel"
    }

}
