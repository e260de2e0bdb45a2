/*
 * Collects the app's shared literals in one singleton object, so the code that writes a value and
 * the code that reads it can name the same string key, number code or path instead of repeating
 * the literal. Most members are const vals, which the compiler copies into each caller, so a
 * changed value takes effect only in code compiled against the new one. A few members near the end
 * are plain vals and IntArrays, which live as fields of the object and are read at run time.
 * Nested objects group a key with the codes that belong to it, such as an action type or a lock
 * type.
 */
package unnamed

/**
 * As an object it has a single instance, created on first access. For Java callers its const
 * members are static fields on the class, while the plain vals near the end are reached through
 * getters on INSTANCE.
 */
object AppConstants {

    /**
     * Groups the string key KEY_ACTION_TYPE with the Int codes that belong to it. Every member
     * here is const, so the numbers are copied into any when or if that tests them.
     */
    object ActionTypeKeys {
        const val KEY_ACTION_TYPE = "key_action_type"
        const val ACTION_TYPE_1 = 1
        const val ACTION_TYPE_2 = 2
        const val ACTION_TYPE_3 = 3
        const val ACTION_TYPE_4 = 4
        const val ACTION_TYPE_5 = 5
        const val ACTION_TYPE_6 = 6
        const val ACTION_TYPE_7 = 7
        const val ACTION_TYPE_8 = 8
        const val ACTION_TYPE_9 = 9
        const val ACTION_TYPE_10 = 10
        const val ACTION_TYPE_11 = 11
        const val ACTION_TYPE_12 = 12
        const val ACTION_TYPE_13 = 13
        /**
         * After 13 the codes jump to 101, and no name covers 14 to 100. A test such as value >=
         * 101 therefore picks out exactly the last four named codes, and a value such as 50
         * matches none of them.
         */
        const val ACTION_TYPE_101 = 101
        const val ACTION_TYPE_102 = 102
        const val ACTION_TYPE_103 = 103
        const val ACTION_TYPE_104 = 104
    }

    /**
     * Only 1 and 3 are named. A 2, or any other number compared against this group, equals neither
     * constant and falls to an else branch if the check has one.
     */
    object ConvertResultKeys {
        const val CONVERT_RESULT_1 = 1
        const val CONVERT_RESULT_3 = 3
    }

    /**
     * Six string keys, each starting with key_. No two values are equal, so all six can sit side
     * by side in one map or bundle without one overwriting another.
     */
    object AiStyleKeys {
        const val JPCARTOON = "key_jpcartoon"
        const val HAIR_STYLE = "key_hair_style"
        const val IMAGE_ANIMATION = "key_image_animation"
        const val ALL_AGE_GENERATION = "key_all_age_generation"
        const val FACE_PRETTY = "key_face_pretty"
        const val CONVERT_PHOTO = "key_convert_photo"
    }

    /**
     * LOCK_TYPE_KEY is the string key and the named Int values are 0, 1, 2 and 4. A value of 3, or
     * anything outside these four, read under that key equals none of them.
     */
    object LockTypeKeys {
        const val LOCK_TYPE_KEY = "lockType"
        const val LOCK_TYPE_0 = 0
        const val LOCK_TYPE_1 = 1
        const val LOCK_TYPE_2 = 2
        const val LOCK_TYPE_4 = 4
    }

    object SwapGenderKeys {
        const val SWAP_GENDER_KEY = "key_swap_gender"
    }

    /**
     * String lookup keys start here. Each constant's value is the exact text a reader must use,
     * and matching is case-sensitive: SHOW_ONE_KEY_LOGIN holds "SHOW_ONE_KEY_LOGIN" while
     * SHOW_ONE_KEY_LOGIN_V2 holds "showOneKeyLogin", so they name two different entries. A new
     * constant given a string already in use would make both names address one entry.
     */
    const val ADD_APP_WIDGET_SUCCESS_SENSOR: String = "addAppWidgetSuccessSensor"
    const val ADD_SCENE: String = "addScene"
    const val AD_RESPONSE: String = "adResponse"
    const val AD_SHOW_TIMES: String = "adShowTimes"
    const val ALIPAY_REQ_VIP_PAY_CANCEL: String = "ALIPAY_REQ_VIP_PAY_CANCEL"
    /**
     * The six ALIYUN_ constants are only the names used to look values up. The text each one holds
     * is that name itself and nothing more.
     */
    const val ALIYUN_ACCESS_KEY_ID: String = "aliyunAccessKeyId"
    const val ALIYUN_ACCESS_KEY_SECRET: String = "aliyunAccessKeySecret"
    const val ALIYUN_BUCKET_NAME: String = "aliyunBucketName"
    const val ALIYUN_DOMAIN: String = "aliyunDomain"
    const val ALIYUN_END_POINT: String = "aliyunEndPoint"
    const val ALIYUN_PREFIX: String = "aliyunPrefix"
    const val ANDROID_ID: String = "androidId"
    const val ANDROID_INTEGRAL_RULE: String = "ANDROID_INTEGRAL_RULE"
    const val ANDROID_SDK_LICENSE: String = "ANDROID_SDK_LICENSE"
    const val AUTOMATIC_RENEWAL_LIMIT: String = "AUTOMATIC_RENEWAL_LIMIT"
    const val BANNER_LIST_APP_WIDGET_1: String = "bannerListAppWidget1"
    const val BANNER_LIST_APP_WIDGET_2: String = "bannerListAppWidget2"
    const val BANNER_LIST_APP_WIDGET_3: String = "bannerListAppWidget3"
    const val BANNER_LIST_APP_WIDGET_4: String = "bannerListAppWidget4"
    const val BG_HEIGHT: String = "bgHeight"
    const val BG_WIDTH: String = "bgWidth"
    /**
     * This path, COMM_WEB_ACTIVITY_PATH and START_ACTIVITY_PATH begin with /com/, while
     * MAIN_ACTIVITY_PATH begins with /web/. They work as whole-string identifiers, so the leading
     * slash and the exact case are part of the match.
     */
    const val BIND_PHONE_ACTIVITY_PATH: String = "/com/BindPhoneActivity"
    const val BUY_INTEGRAL_SOURCE: String = "buyIntegralSource"
    const val BUY_VIP_SOURCE: String = "buyVipSource"
    const val CAN_H5_BACK: String = "canH5Back"
    const val CAN_REPLACE_VIDEO: String = "canReplaceVideo"
    const val CAN_REQUEST_AD_INFO: String = "canRequestAdInfo"
    const val CAN_SELECT_VIDEO: String = "canSelectVideo"
    const val CAPTURE_Y_COORDINATE: String = "captureYCoordinate"
    const val CATEGORY_NAME: String = "categoryName"
    const val CATEGORY_TYPE: String = "categoryType"
    const val CHANGE_FACE_NEW_SHOWN: String = "changeFaceNewShown"
    /**
     * Ends in = so a value can be appended directly: CHANNEL_CODE_PARAM + "abc" gives
     * "channel_code=abc". The same holds for every constant here whose value ends in =. None of
     * them begins with & or ?, so the caller adds separators when joining several.
     */
    const val CHANNEL_CODE_PARAM: String = "channel_code="
    const val CHECK_IN_SOURCE: String = "checkInSource"
    const val CLEAR_BANNER_LIST_APP_WIDGET_CACHE: String = "clearBannerListAppWidgetCache"
    const val CLICK_PUSH_SENCE: String = "clickPushSence"
    const val CLOUD_STORAGE_CONFIG_KEY: String = "CLOUD_STORAGE_CONFIG_KEY"
    const val CLASSIFY_ID: String = "classifyId"
    const val CLASSIFY_PARENT_ID: String = "classifyParentId"
    /**
     * Ends with ?, so the first query parameter follows directly. Appending ID_PARAM and "7" gives
     * the scheme followed by ?id=7, and a second parameter needs an & inserted by the caller.
     */
    const val COMMON_PROMOTION_SCHEME: String = "finevideo://CommonPromotion?"
    const val COMPLETED_DETAIL: String = "completedDetail"
    const val COMM_WEB_ACTIVITY_PATH: String = "/com/CommWebActivity"
    /**
     * CONFIG_JSON_FILE, EXTRA_JSON_FILE and UI_JSON_FILE are bare file names with no directory
     * part, so each caller resolves them against a directory of its own.
     */
    const val CONFIG_JSON_FILE: String = "config.json"
    const val COVER_GIF_URL: String = "coverGifUrl"
    const val COVER_URL: String = "coverUrl"
    const val COVER_URL_SHORT: String = "coverUrlShort"
    const val CREATE_CACHE: String = "create_cache"
    const val CREATION_SELECTED_TAB: String = "creationSelectedTab"
    const val CREATION_TYPE: String = "creationType"
    const val CURRENT_INTEGRAL: String = "currentIntegral"
    const val CURRENT_TEMPLATE_ID: String = "current_template_id"
    const val CUSTOM_AD_TIPS_TEXT: String = "customAdTipsText"
    const val CUSTOM_FREE_MAKE_TEXT: String = "customFreeMakeText"
    const val CUSTOM_JOIN_VIP_TEXT: String = "customJoinVipText"
    const val DB_ID: String = "dbId"
    const val DISCOVERY_HOVER_SHOWN_TIMES: String = "discoveryHoverShownTimes"
    const val DOCUMENT: String = "Document"
    const val DOWNLOAD_FILE_MD5: String = "downloadFileMd5"
    const val DOWNLOAD_FILE_PATH: String = "downloadFilePath"
    /**
     * This action, UPDATE_APP_ACTION and UPLOAD_VIDEO_ACTION are dotted names matched as whole
     * strings, so the sender and the receiver must both take the value from the same constant.
     */
    const val DOWNLOAD_MATERIAL_ACTION: String = "com.quaronia.finevideo.download_material"
    const val DOWNLOAD_NOTIFY_TYPE: String = "downloadNotifyType"
    const val DOWNLOAD_PROGRESS: String = "downloadProgress"
    const val DOWNLOAD_URL: String = "downloadUrl"
    const val EMOJI_BG: String = "emojiBg"
    const val EXTRA_JSON_FILE: String = "extra.json"
    const val FILE_PATH: String = "filePath"
    const val FINEVIDEO_DETAIL_UPGRADE_VIP_WECHAT: String = "FINEVIDEO_DETAIL_UPGRADE_VIP_WECHAT"
    const val FIRST_OPEN_APP_TIME: String = "firstOpenAppTime"
    const val FIRST_WELCOME: String = "firstWelcome"
    const val FIVEVIDEO_ALIPAY_TEMPLATE: String = "FIVEVIDEO_ALIPAY_TEMPLATE"
    const val FIVEVIDEO_ALIPAY_VIP: String = "FIVEVIDEO_ALIPAY_VIP"
    const val FIVEVIDEO_DETAIL_UPGRADE_VIP_ALIPAY: String = "FIVEVIDEO_DETAIL_UPGRADE_VIP_ALIPAY"
    const val FIVEVIDEO_INTEGRAL: String = "FIVEVIDEO_INTEGRAL"
    const val FIVEVIDEO_VIP: String = "FIVEVIDEO_VIP"
    const val FIVEVIDEO_VIP_BUY_INTEGRAL: String = "FIVEVIDEO_VIP_BUY_INTEGRAL"
    const val FIVEVIDEO_VIP_DETAIL: String = "FIVEVIDEO_VIP_DETAIL"
    const val FIVEVIDEO_VIP_MINE: String = "FIVEVIDEO_VIP_MINE"
    const val FIVEVIDEO_VIP_PROMOTION: String = "FIVEVIDEO_VIP_PROMOTION"
    const val FIVEVIDEO_VIP_H5: String = "FIVEVIDEO_VIP_H5"
    const val FIVEVIDEO_VIP_WORK_LIST: String = "FIVEVIDEO_VIP_WORK_LIST"
    /**
     * Each float equals the width-over-height quotient of one ASPECT_RATIO_ array below: 1/1 =
     * 1.0, 3/4 = 0.75 and 9/16 = 0.5625. All three are exact in binary floating point, so 9f / 16f
     * == FLOAT_0_5625 is true.
     */
    const val FLOAT_1_0: Float = 1.0f
    const val FLOAT_0_5625: Float = 0.5625f
    const val FLOAT_0_75: Float = 0.75f
    const val FONT_REQUEST_DATE: String = "fontRequestDate"
    const val FROM_APP_WIDGET: String = "fromAppWidget"
    const val FROM_FREE_VIP: String = "fromFreeVip"
    const val FROM_MY_CREATION: String = "fromMyCreation"
    const val FROM_NOTIFICATION: String = "fromNotification"
    const val FROM_SELECT_MATERIAL: String = "fromSelectMaterial"
    const val FROM_TRY_OUT: String = "fromTryOut"
    const val FULL_SCREEN_EDIT_INFO: String = "fullScreenEditInfo"
    const val FULL_SCREEN_EDIT_RETURN_INFO: String = "fullScreenEditReturnInfo"
    const val H5_IS_AD: String = "h5IsAd"
    const val H5_IS_AD_DOWNLOAD: String = "h5IsAdDownload"
    const val H5_NAVIGATION_STATUS: String = "h5NavigationStatus "
    const val H5_TITLE: String = "h5Title"
    const val H5_URL: String = "h5Url"
    const val HAS_PREJUDGE_ACTIVITY_CHANNEL: String = "hasPrejudgeActivityChannel"
    const val HIDE_DETAIL_UPGRADE_VIP: String = "HIDE_DETAIL_UPGRADE_VIP"
    const val HIDE_MUSIC_FILTER_TAB: String = "hideMusicFilterTab"
    const val HIDE_MY_WALLET: String = "HIDE_MY_WALLET"
    /**
     * Kept as String rather than Long, so they compare as text. The two 19-digit values differ
     * only in their last digit, 5 against 6.
     */
    const val ID_1111200962158047235: String = "1111200962158047235"
    const val ID_1111200962158047236: String = "1111200962158047236"
    const val ID_PARAM: String = "id="
    const val IMAGE_EDIT_GUIDE_1_SHOWN: String = "imageEditGuide1Shown"
    const val IMAGE_EDIT_GUIDE_2_SHOWN: String = "imageEditGuide2Shown"
    const val IMAGE_HEIGHT: String = "imageHeight"
    const val IMAGE_PATH: String = "imagePath"
    const val IMAGE_WIDTH: String = "imageWidth"
    const val INSTALL_PERMISSION_SHOWN: String = "install_permission_shown"
    const val INVITER_CHANNEL_PARAM: String = "inviterChannel="
    const val INVITE_SCENE_PARAM: String = "inviteScene="
    const val IS_BIND_FOR_VIP_SUCCESS: String = "isBindForVipSuccess"
    const val IS_BIND_PHONE: String = "isBindPhone"
    const val IS_FACE_CLASSIFY: String = "isFaceClassify"
    const val IS_FIRST_CHECK_IN: String = "isFirstCheckIn"
    const val IS_FIRST_LOGIN: String = "is_first_login"
    const val IS_LOGIN_CLOSE: String = "isLoginClose"
    const val IS_MUTE: String = "isMute"
    const val IS_NATURE_USER: String = "isNatureUser"
    const val IS_STORE_CHECK_HIDE: String = "isStoreCheckHide"
    const val IS_UPDATE_USER: String = "isUpdateUser"
    const val IS_USE_FLASH: String = "isUseFlash"
    const val IS_VIP: String = "isVip"
    const val IS_VIP_TEMPLATE_DIALOG_SHOWN: String = "isVipTemplateDialogShown"
    const val ITEM_INDEX: String = "itemIndex"
    /**
     * Already contains the ? and the first parameter name, so only the value is appended. The
     * prefix plus "store" ends in ?utm_source=store, and any further parameter must begin with &,
     * not ?.
     */
    const val JMHDT_SCHEME_PREFIX: String = "finevideo://jmhdt?utm_source="
    const val KEY_FIRST_SHOW_GUIDE: String = "KEY_FIRST_SHOW_GUIDE"

    const val KEY_IMAGE_SELECT_MAX: String = "key_image_select_max"
    const val KEY_LOGIN_CODE: String = "KEY_LOGIN_CODE"

    const val KEY_IS_ACTIVITY_SHUMEI: String = "key_is_activity_shumei"
    const val KEY_HAS_CLICK_RED_BAG: String = "KEY_HAS_CLICK_RED_BAG"
    const val KEY_LAST_LONGIN_TYPE: String = "KEY_LAST_LONGIN_TYPE"
    const val MASK_HEIGHT: String = "maskHeight"
    const val MASK_START_X: String = "maskStartX"
    const val MASK_START_Y: String = "maskStartY"
    const val MASK_WIDTH: String = "maskWidth"
    const val KEY_VIDEO_UPLOAD_OBJECT: String = "key_video_upload_object"
    const val KEY_QUESTION_NAME: String = "key_question_name"
    const val KEY_VIDEO_EFFECT_TRACK_INFO: String = "key_video_effect_track_info"
    const val KEY_IMAGE_SELECT: String = "key_image_select"
    const val KEY_MAKE_COMPLETED_WHEN_SET_WALLPAPER: String = "key_make_completed_when_set_wallpaper"
    const val KEY_SHARE_PHONE_ID: String = "key_share_phone_id"
    const val KEY_TODAY_IS_MARK: String = "key_today_is_mark"
    const val KEY_TODAY_IS_SHARE: String = "key_today_is_share"
    const val KEY_VIDEO_CLIP_INFO: String = "KEY_VIDEO_CLIP_INFO"
    const val KEY_VIDEO_EDIT_DIALOG_TYPE: String = "KEY_VIDEO_EDIT_DIALOG_TYPE"
    const val KEY_VIDEO_EDIT_VIDEO_LEFT_VOLUME: String = "KEY_VIDEO_EDIT_VIDEO_LEFT_VOLUME"
    const val KEY_VIDEO_EDIT_VIDEO_MATRAIL: String = "KEY_VIDEO_EDIT_VIDEO_MATRAIL"
    const val KEY_VIDEO_FROM_DRAFT: String = "key_video_from_draft"
    const val KEY_VIDEO_RECORD_INFO: String = "KEY_VIDEO_RECORD_INFO"
    const val KEY_VIDEO_SHOW_FIRST_LAUNCH_APP: String = "key_video_show_first_launch_app"
    const val KEY_WALLPAPER_PREVIEW_BUY_VIP: String = "key_wallpaper_preview_buy_vip"
    const val LAST_BOX_ACTIVITY_END_TIME: String = "lastBoxActivityEndTime"
    const val LAST_CHECK_IN: String = "lastCheckIn"
    const val LAST_CLEAR_BANNER_LIST_APP_WIDGET_CACHE_TIME: String = "lastClearBannerListAppWidgetCacheTime"
    const val LAST_DISCOVERY_AD_SHOWN_TIME: String = "lastDiscoveryAdShownTime"
    const val LAST_DISCOVERY_HOVER_SHOWN_TIME: String = "lastDiscoveryHoverShownTime"
    const val LAST_EMOJI_AD_SHOWN_TIME: String = "lastEmojiAdShownTime"
    const val LAST_HOME_AD_SHOWN_TIME: String = "lastHomeAdShownTime"
    const val LAST_OPEN_APP_TIME: String = "lastOpenAppTime"
    const val LAST_WELFARE_TASK_CLICK_TIME: String = "lastWelfareTaskClickTime"
    const val LOCAL_FILE: String = "localFile"
    const val LOGIN_SCENE: String = "loginScene"
    const val MAIN_ACTIVITY_PATH: String = "/web/MainActivity"
    const val MAIN_RED_PACKAGE_DIALOG_SHOWN: String = "mainRedPackageDialogShown"
    const val MAIN_SHOOT_GUIDE_SHOWN: String = "mainShootGuideShown"
    const val MARKET_CHANNEL_LIMIT: String = "MARKET_CHANNEL_LIMIT"
    const val MATERIAL_CARRY_SHOWN: String = "materialCarryShown"
    const val MATERIAL_PATH: String = "materialPath"
    const val MEDIA_TYPE: String = "mediaType"
    const val MESSAGE_ID: String = "messageId"
    const val MINE_INTEGRAL_TIP_SHOWN: String = "mineIntegralTipShown"
    const val MINE_INTEGRAL_TIP_SHOWN_TIME: String = "mineIntegralTipShownTime"
    const val MINE_MORE_RED_DOT: String = "mineMoreRedDot"
    const val MINE_NEW_NOTIFY: String = "mineNewNotify"
    const val MINE_SETTING_RED_DOT: String = "mineSettingRedDot"
    const val MUSIC_PATH: String = "musicPath"

    const val NEED_CHECK_VIP_AGREEMENT: String = "needCheckVipAgreement"
    const val NEED_TO_CHECK_VERSION_IN_VIP_PAGE: String = "needToCheckVersionInVipPage"

    const val NEW_NOTIFY_STATE: String = "newNotifyState"
    const val NEW_USER_GUIDE_RESULT_FILE_PATH: String = "newUserGuideResultFilePath"
    /**
     * In this run each NUM_n equals n, from 9 to 48, skipping 10, 17, 25 and 46. Of those, 10, 17
     * and 25 appear further down, and 46 has no constant anywhere in the object.
     */
    const val NUM_9: Int = 9
    const val NUM_11: Int = 11
    const val NUM_12: Int = 12
    const val NUM_13: Int = 13
    const val NUM_14: Int = 14
    const val NUM_15: Int = 15
    const val NUM_16: Int = 16
    const val NUM_18: Int = 18
    const val NUM_19: Int = 19
    const val NUM_20: Int = 20
    const val NUM_21: Int = 21
    const val NUM_22: Int = 22
    const val NUM_23: Int = 23
    const val NUM_24: Int = 24
    const val NUM_26: Int = 26
    const val NUM_27: Int = 27
    const val NUM_28: Int = 28
    const val NUM_29: Int = 29
    const val NUM_30: Int = 30
    const val NUM_31: Int = 31
    const val NUM_32: Int = 32
    const val NUM_33: Int = 33
    const val NUM_34: Int = 34
    const val NUM_35: Int = 35
    const val NUM_36: Int = 36
    const val NUM_37: Int = 37
    const val NUM_38: Int = 38
    const val NUM_39: Int = 39
    const val NUM_40: Int = 40
    const val NUM_41: Int = 41
    const val NUM_42: Int = 42
    const val NUM_43: Int = 43
    const val NUM_44: Int = 44
    const val NUM_45: Int = 45
    const val NUM_47: Int = 47
    const val NUM_48: Int = 48
    /**
     * Many names below share a number: NUM_1, INDEX_1, POSITION_1, STATUS_1, TYPE_1, MODE_1 and
     * SOURCE_1 are all 1. A when that lists two of them as separate branches only ever takes the
     * first, so they cannot stand for different cases in one check.
     */
    const val NUM_1: Int = 1
    const val NUM_2: Int = 2
    const val NUM_3: Int = 3
    const val NUM_4: Int = 4
    const val NUM_5: Int = 5
    const val NUM_6: Int = 6
    /**
     * INDEX_ values start at 1. Used as a list subscript, INDEX_1 addresses the second element,
     * because Kotlin lists count from 0.
     */
    const val INDEX_1: Int = 1
    const val INDEX_2: Int = 2
    const val INDEX_3: Int = 3
    const val INDEX_4: Int = 4
    const val INDEX_5: Int = 5
    const val INDEX_6: Int = 6
    const val INDEX_7: Int = 7
    const val POSITION_1: Int = 1
    const val POSITION_2: Int = 2
    const val POSITION_3: Int = 3
    const val POSITION_4: Int = 4
    /**
     * STATUS_MINUS_1 is the only negative value in the object. Together with STATUS_0 and STATUS_1
     * it gives three states that a sign test (< 0, == 0, > 0) also tells apart.
     */
    const val STATUS_MINUS_1: Int = -1
    const val STATUS_0: Int = 0
    const val STATUS_1: Int = 1
    const val TYPE_0: Int = 0
    const val TYPE_1: Int = 1
    const val TYPE_2: Int = 2
    const val TYPE_3: Int = 3
    /**
     * Request codes run from 1000 to 1042, with 1029 unnamed. RESULT_CODE_1000 to RESULT_CODE_1003
     * reuse the numbers 1000 to 1003, so a lone Int of 1001 cannot by itself show which set it
     * came from.
     */
    const val REQUEST_CODE_1000: Int = 1000
    const val REQUEST_CODE_1001: Int = 1001
    const val REQUEST_CODE_1002: Int = 1002
    const val REQUEST_CODE_1003: Int = 1003
    const val REQUEST_CODE_1004: Int = 1004
    const val REQUEST_CODE_1005: Int = 1005
    const val REQUEST_CODE_1006: Int = 1006
    const val REQUEST_CODE_1007: Int = 1007
    const val REQUEST_CODE_1008: Int = 1008
    const val REQUEST_CODE_1009: Int = 1009
    const val REQUEST_CODE_1010: Int = 1010
    const val REQUEST_CODE_1011: Int = 1011
    const val REQUEST_CODE_1012: Int = 1012
    const val REQUEST_CODE_1013: Int = 1013
    const val REQUEST_CODE_1014: Int = 1014
    const val REQUEST_CODE_1015: Int = 1015
    const val REQUEST_CODE_1016: Int = 1016
    const val REQUEST_CODE_1017: Int = 1017
    const val REQUEST_CODE_1018: Int = 1018
    const val REQUEST_CODE_1019: Int = 1019
    const val REQUEST_CODE_1020: Int = 1020
    const val REQUEST_CODE_1021: Int = 1021
    const val REQUEST_CODE_1022: Int = 1022
    const val REQUEST_CODE_1023: Int = 1023
    const val REQUEST_CODE_1024: Int = 1024
    const val REQUEST_CODE_1025: Int = 1025
    const val REQUEST_CODE_1026: Int = 1026
    const val REQUEST_CODE_1027: Int = 1027
    const val REQUEST_CODE_1028: Int = 1028
    const val REQUEST_CODE_1030: Int = 1030
    const val REQUEST_CODE_1031: Int = 1031
    const val REQUEST_CODE_1032: Int = 1032
    const val REQUEST_CODE_1033: Int = 1033
    const val REQUEST_CODE_1034: Int = 1034
    const val REQUEST_CODE_1035: Int = 1035
    const val REQUEST_CODE_1036: Int = 1036
    const val REQUEST_CODE_1037: Int = 1037
    const val REQUEST_CODE_1038: Int = 1038
    const val REQUEST_CODE_1039: Int = 1039
    const val REQUEST_CODE_1040: Int = 1040
    const val REQUEST_CODE_1041: Int = 1041
    const val REQUEST_CODE_1042: Int = 1042
    /**
     * Integer division by this value truncates, so 1500 / SIZE_1024 is 1 and 1023 / SIZE_1024 is
     * 0.
     */
    const val SIZE_1024: Int = 1024
    const val RESULT_CODE_1000: Int = 1000
    const val RESULT_CODE_1001: Int = 1001
    const val RESULT_CODE_1002: Int = 1002
    const val RESULT_CODE_1003: Int = 1003
    const val MODE_1: Int = 1
    const val MODE_2: Int = 2
    const val MODE_3: Int = 3
    /**
     * EVENT_CODE_2002 through EVENT_CODE_2006 share their numbers with the codeBase constants at
     * the end of the object, so either name compares equal to the same value.
     */
    const val EVENT_CODE_2000: Int = 2000
    const val EVENT_CODE_2001: Int = 2001
    const val EVENT_CODE_2002: Int = 2002
    const val EVENT_CODE_2003: Int = 2003
    const val EVENT_CODE_2004: Int = 2004
    const val EVENT_CODE_2005: Int = 2005
    const val EVENT_CODE_2006: Int = 2006
    const val EVENT_CODE_2007: Int = 2007
    const val EVENT_CODE_2008: Int = 2008
    const val SOURCE_1: Int = 1
    const val SOURCE_2: Int = 2
    /**
     * 720 by 1280 has the 9:16 shape of FLOAT_0_5625, since 720 / 1280 = 0.5625, and 720 by 960
     * has the 3:4 shape of FLOAT_0_75, since 720 / 960 = 0.75. In Int arithmetic 720 / 1280 is 0,
     * so the quotient must be taken in Float.
     */
    const val SIZE_544: Int = 544
    const val SIZE_720: Int = 720
    const val SIZE_960: Int = 960
    const val SIZE_1280: Int = 1280
    const val NUM_300: Int = 300
    /**
     * Where a name holds two numbers, its value is the first one: NUM_1_12 is 1, not 12 or 1.12,
     * and NUM_0_2 and NUM_0_3 are both 0. The second number only keeps the names apart, so NUM_4_2
     * through NUM_4_7 are interchangeable wherever 4 is read.
     */
    const val NUM_0: Int = 0
    const val NUM_0_2: Int = 0
    const val NUM_0_3: Int = 0
    const val NUM_1_2: Int = 1
    const val NUM_1_3: Int = 1
    const val NUM_1_4: Int = 1
    const val NUM_1_5: Int = 1
    const val NUM_1_6: Int = 1
    const val NUM_1_7: Int = 1
    const val NUM_1_8: Int = 1
    const val NUM_1_9: Int = 1
    const val NUM_1_10: Int = 1
    const val NUM_1_11: Int = 1
    const val NUM_1_12: Int = 1
    const val NUM_2_2: Int = 2
    const val NUM_2_3: Int = 2
    const val NUM_2_4: Int = 2
    const val NUM_2_5: Int = 2
    const val NUM_2_6: Int = 2
    const val NUM_2_7: Int = 2
    const val NUM_2_8: Int = 2
    const val NUM_2_9: Int = 2
    const val NUM_3_2: Int = 3
    const val NUM_3_3: Int = 3
    const val NUM_3_4: Int = 3
    const val NUM_3_5: Int = 3
    const val NUM_3_6: Int = 3
    const val NUM_3_7: Int = 3
    const val NUM_4_2: Int = 4
    const val NUM_4_3: Int = 4
    const val NUM_4_4: Int = 4
    const val NUM_4_5: Int = 4
    const val NUM_4_6: Int = 4
    const val NUM_4_7: Int = 4
    const val NUM_5_2: Int = 5
    const val NUM_5_3: Int = 5
    const val NUM_5_4: Int = 5
    const val NUM_5_5: Int = 5
    const val NUM_5_6: Int = 5
    const val NUM_6_2: Int = 6
    const val NUM_6_3: Int = 6
    const val NUM_6_4: Int = 6
    const val NUM_7: Int = 7
    const val NUM_7_2: Int = 7
    const val NUM_7_3: Int = 7
    const val NUM_8: Int = 8
    const val NUM_8_2: Int = 8
    const val NUM_8_3: Int = 8
    const val NUM_9_2: Int = 9
    const val NUM_9_3: Int = 9
    const val NUM_10: Int = 10
    const val NUM_10_2: Int = 10
    const val NUM_11_2: Int = 11
    const val NUM_11_3: Int = 11
    const val NUM_12_2: Int = 12
    const val NUM_13_2: Int = 13
    const val NUM_14_2: Int = 14
    const val NUM_15_2: Int = 15
    const val NUM_16_2: Int = 16
    const val NUM_17: Int = 17
    const val NUM_18_2: Int = 18
    const val NUM_25: Int = 25
    const val OAID: String = "oaid"
    const val ORIGINAL_CHANNEL_CODE: String = "originalChannelCode"
    const val ORIGINAL_ID: String = "originalId"
    const val PAGE_TITLE: String = "pageTitle"
    const val PHOTO_NUM: String = "photoNum"
    const val PUSH_MSG: String = "pushMsg"
    const val PUSH_TIME: String = "pushTime"
    const val PUSH_TITLE: String = "pushTitle"
    const val RECORD_DURATION: String = "recordDuration"
    const val RED_PACKAGE_MODE: String = "redPackageMode"
    const val REFRESH_DETAIL: String = "refreshDetail"
    const val REPLACE_SECONDS: String = "replaceSeconds"
    const val SDK_LICENSE_CREATE_TIME: String = "sdk_license_createtime"
    const val SDK_SIGN_IN_FROM: String = "sdkSignInFrom"
    const val SDK_WHEEL_TEMPLATE_ID: String = "sdkWheelTemplateId"
    const val SELECTED_CLIP_TEMPLATE: String = "selectedClipTemplate"
    const val SELECTED_DURATION: String = "selectedDuration"
    const val SELECTED_MUSIC_MV_TEMPLATE: String = "selectedMusicMVTemplate"
    const val SELECTED_STICKING_POINT_FLASH_TEMPLATE: String = "selectedStickingingPointFlashTemplate"
    const val SETTING_EXPORT_720P: String = "settingExport720P"
    const val SETTING_NOTIFY_RED_DOT: String = "settingNotifyRedDot"
    /**
     * SHARE_PATH holds "SHARE_PATH" while SHARE_PATH_KEY holds "sharePath". They differ in case
     * and underscores, so a value written under one is not found under the other.
     */
    const val SHARE_PATH: String = "SHARE_PATH"
    const val SHARE_PATH_KEY: String = "sharePath"
    /**
     * Ends in ?, so the share parameters below join straight on. The scheme, then
     * SHARE_SCENE_PARAM, "a", "&", SHARE_TEMPLATE_ID_PARAM and "9", ends in
     * ?shareScene=a&shareTemplateId=9.
     */
    const val SHARE_PARAMS_SCHEME: String = "finevideo://shareParams?"
    const val SHARE_PHONE_ID_PARAM: String = "sharePhoneid="
    const val SHARE_PIC_URL: String = "sharePicUrl"
    const val SHARE_SCENE_PARAM: String = "shareScene="
    const val SHARE_TEMPLATE_ID_PARAM: String = "shareTemplateId="
    const val SHARE_UPLOAD: String = "SHARE_UPLOAD"
    const val SHOW_AUTO_PLAY_TIPS: String = "showAutoPlayTips"
    /**
     * This name and SHOW_BIND_ACCOUNT_CANCEL_KEY pair an upper-case value with a camel-case one,
     * giving two separate keys under similar names.
     */
    const val SHOW_BIND_ACCOUNT_CANCEL: String = "SHOW_BIND_ACCOUNT_CANCEL"
    const val SHOW_DETAIL_VIP_DIALOG: String = "showDetailVipDialog"
    const val SHOW_MY_WALLET: String = "showMyWallet"
    const val SHOW_NAV: String = "showNav"
    const val SHOW_ONE_KEY_LOGIN: String = "SHOW_ONE_KEY_LOGIN"
    const val SHOW_BIND_ACCOUNT_CANCEL_KEY: String = "showBindAccountCancel"
    const val SHOW_ONE_KEY_LOGIN_V2: String = "showOneKeyLogin"
    const val SHOW_PROGRESS_INDICATOR: String = "showProgressIndicator"
    const val SHOW_RANK_SETTING: String = "showRankSetting"
    const val SHOW_VIDEO_DETAIL_SLIDE_GUIDE: String = "showVideoDetailSlideGuide"
    const val SIMPLE_TITLE: String = "simpleTitle"
    const val SING_TAB_GUIDE_TIPS_SHOWN: String = "singTabGuideTipsShown"
    const val SORT_TYPE: String = "sortType"
    const val START_ACTIVITY_PATH: String = "/com/StartActivity"
    const val START_AD_INFO: String = "startAdInfo"
    const val START_TIME: String = "startTime"
    const val TAB_INDEX: String = "tabIndex"
    const val TEMPLATE_COUNT: String = "templateCount"
    const val TEMPLATE_ID: String = "templateId"
    const val TEMPLATE_INDEX: String = "templateIndex"
    const val TEMPLATE_NAME: String = "templateName"
    /**
     * TEMPLATE_NAME_PARAM is TEMPLATE_NAME followed by =, ready to have a value appended in a
     * query, while TEMPLATE_NAME stays the bare key.
     */
    const val TEMPLATE_NAME_PARAM: String = "templateName="
    const val TEMPLATE_SOURCE: String = "templateSource"
    const val TEMPLATE_TYPE: String = "templateType"
    const val TEXT_FONT_LIST: String = "textFontList"
    const val TEXT_NUM: String = "textNum"
    const val TOTAL_COUNT: String = "totalCount"
    const val TO_H5: String = "toH5"
    const val UI_FILE_PATH: String = "uiFilePath"
    const val UI_JSON_FILE: String = "ui.json"
    const val UPDATE_APP_ACTION: String = "com.quaronia.finevideo.update.app"
    const val UPGRADE_VIP_CLOSE_TIPS_SHOWN: String = "upgradeVipCloseTipsShown"
    const val UPGRADE_VIP_SUCCESS: String = "upgradeVipSuccess"
    const val UPLOAD_ADDRESS: String = "uploadAddress"
    const val UPLOAD_AUTH: String = "uploadAuth"
    const val UPLOAD_PURPOSE: String = "uploadPurpose"
    const val UPLOAD_STATUS: String = "uploadStatus"
    const val UPLOAD_VIDEO_ACTION: String = "com.quaronia.finevideo.upload_video"
    const val USE_BEAUTY: String = "useBeauty"
    const val USE_COUNTDOWN: String = "useCountdown"
    const val USE_DEFAULT_BG: String = "useDefaultBg"
    const val USE_FRONT_CAMERA: String = "useFrontCamera"
    const val VIDEO_AUDIOS: String = "videoAudios"
    const val VIDEO_COMPLETED_FROM: String = "videoCompletedFrom"
    const val VIDEO_DESC: String = "videoDesc"
    const val VIDEO_DETAIL_MODEL: String = "videoDetailModel"
    const val VIDEO_DETAIL_RESPONSE: String = "videoDetailResponse"
    const val VIDEO_DRAFT: String = "videoDraft"
    const val VIDEO_ID: String = "videoId"
    const val VIDEO_LIST: String = "videoList"
    const val VIDEO_MATERIAL: String = "videoMaterial"
    const val VIDEO_NAME: String = "videoName"
    const val VIDEO_PATH: String = "videoPath"
    const val VIDEO_TYPE: String = "videoType"
    const val VIP_DETAIL_RESPONSE: String = "vipDetailResponse"
    const val VIP_FROM: String = "vipFrom"
    const val VIP_LAST_LEFTOVER_COUNT: String = "vipLastLeftoverCount"
    const val WATER_MARK_POINT: String = "waterMarkPoint"
    const val WECHAT_APP_ID: String = "YOUR_WECHAT_APP_ID"
    const val WXIPAY_REQ_VIP_PAY_CANCEL: String = "WXIPAY_REQ_VIP_PAY_CANCEL"
    const val KET_IS_SHOW_PLAY_TIP: String = "ket_is_show_play_tip"
    const val KET_PLAY_AUTO: String = "ket_play_auto"
    const val KEY_ADD_TEMPLATE_FIRST_GUIDE: String = "KEY_ADD_TEMPLATE_FIRST_GUIDE"
    const val KEY_AD_INFO: String = "key_adInfo"
    const val KEY_AD_SCENE: String = "key_ad_scene"
    const val KEY_AI_EFFECT_TRACK_INFO: String = "key_ai_effect_track_info"
    const val KEY_AI_TYPE: String = "key_ai_type"
    const val KEY_ALBUM_MV_CLIP_SHOW_GUIDE: String = "KEY_ALBUM_MV_CLIP_SHOW_GUIDE"
    const val KEY_ALBUM_MV_THEME_SHOW_GUIDE: String = "KEY_ALBUM_MV_THEME_SHOW_GUIDE"


    const val KEY_ASSESSMENT: String = "KEY_ASSESSMENT"
    const val KEY_ASSESSMENT_TIME: String = "KEY_ASSESSMENT_TIME"
    const val KEY_BIND_ANDROID_ID_ALIAS: String = "KEY_BIND_ANDROID_ID_ALIAS"
    const val KEY_BIND_USER_ID_ALIAS: String = "KEY_BIND_USER_ID_ALIAS"
    const val KEY_CANCEL_UPGRADE_VIP_TIP: String = "key_cancel_upgrade_vip_tip"
    const val KEY_CLASSIFY_TITLE: String = "KEY_CLASSIFY_TITLE"
    const val KEY_COMM_H5_NEED_RESULT: String = "common_h5_need_result"
    const val KEY_CURRENT_PRODUCT_DETAIL: String = "KEY_CURRENT_PRODUCT_DETAIL"
    const val KEY_CURRENT_REQUEST_USER: String = "KEY_CURRENT_REQUEST_USER"
    const val KEY_CURRENT_USER: String = "KEY_CURRENT_USER"
    const val KEY_ENABLE_AD_SHOW_TIP: String = "key_enable_ad_show_tip"
    const val KEY_FILTER_TABBEANS: String = "KEY_FILTER_TABBEANS"
    const val KEY_FIRST_INIT_SA_USER_PROFILE: String = "key_first_init_sa_user_profile"
    const val KEY_FIRST_INTO: String = "KEY_FIRST_INTO"
    const val KEY_FIRST_INTO_CAPTURE: String = "KEY_FIRST_INTO_CAPTURE"
    const val KEY_FIRST_OPEN_COMPLETE_TIME: String = "keyFirstOpenCompleteTime"
    const val KEY_FIRST_SHOW_PUSH: String = "KEY_FIRST_SHOW_PUSH"
    const val KEY_FLASH_MATERIAL_PAGE_TYPE: String = "KEY_FLASH_MATERIAL_PAGE_TYPE"
    const val KEY_FLASH_MATERIAL_POINT_MATERIAL_ID: String = "KEY_FLASH_MATERIAL_POINT_MATERIAL_ID"
    const val KEY_FLASH_MATERIAL_POINT_SIZE: String = "KEY_FLASH_MATERIAL_POINT_SIZE"
    const val KEY_FRAGMENT_TAB_TYPE: String = "KEY_FRAGMENT_TAB_TYPE"
    const val KEY_GUEST_INFO: String = "KEY_GUEST_INFO"
    const val KEY_HAS_SET_USER_EXTRA_PROFILE: String = "key_has_set_user_extra_profile"
    const val KEY_HAS_SHOWED_OPPO_NEW_USER_GUIDE_TIP: String = "key_has_showed_oppo_new_user_guide_tip"
    const val KEY_IS_FIRST_TRACK_APP_START: String = "key_is_first_track_app_start"
    const val KEY_IS_SHOW_COMPLETE_GUIDE: String = "KEY_IS_SHOW_COMPLETE_GUIDE"
    const val KEY_IS_TRY_VIP_DIALOG: String = "key_is_try_vip_dialog"
    const val KEY_IS_WX_OR_BIND_WX_LOGING: String = "KEY_IS_WX_OR_BIND_WX_LOGING"
    const val KEY_LAST_UPDATE_VIP_FULL_PAGE_OUT_OF_TRIAL_MARK: String = "key_last_update_vip_full_page_out_of_trial_mark"
    const val KEY_LAST_UPLOAD: String = "key_last_upload"
    const val KEY_LATEST_TAB_LIST: String = "key_latest_tab_list"
    const val KEY_LOGIN_PHONE: String = "KEY_LOGIN_PHONE"
    const val KEY_LOGIN_TYPE: String = "KEY_LOGIN_TYPE"
    const val KEY_MAGIC_EFFECT_GUIDE: String = "KEY_MAGIC_EFFECT_GUIDE"
    const val KEY_MAGIC_EFFECT_LIST_GUIDE: String = "KEY_MAGIC_EFFECT_LIST_GUIDE"
    const val KEY_MAGIC_EFFECT_TAB_DATAS: String = "KEY_MAGIC_EFFECT_TAB_DATAS"
    const val KEY_MAGIC_EFFECT_TAB_INDEX: String = "KEY_MAGIC_EFFECT_TAB_INDEX"
    const val KEY_NEW_STICKER: String = "KEY_NEW_STICKER"
    const val KEY_ORDER_SOURCE: String = "key_order_source"
    const val KEY_PUSH_PASS: String = "KEY_PUSH_PASS"
    const val KEY_PUSH_RESPONSE: String = "KEY_PUSH_RESPONSE"
    const val KEY_PUSH_UPLOAD_RESPONSE: String = "KEY_PUSH_UPLOAD_RESPONSE"
    const val KEY_REGISTER_TYPE: String = "KEY_REGISTER_TYPE"
    const val KEY_STICKER_TABBEANS: String = "KEY_STICKER_TABBEANS"
    const val KEY_STICKING_POINT_FLASH_REUSE: String = "KEY_STICKING_POINT_FLASH_REUSE"
    const val KEY_TO_MINI_PROGRAM: String = "KEY_TO_MINI_PROGRAM"
    const val KEY_TRACK_SOURCE: String = "key_track_source"
    const val KEY_UES_OLD_CLASSIFY: String = "key_ues_old_classify"
    const val KEY_UPLOAD_SOURCE_FROM: String = "KEY_UPLOAD_SOURCE_FROM"
    const val KEY_VIP_FULL_PAGE_OUT_OF_TRIAL_MARK: String = "key_vip_full_page_out_of_trial_mark"

    // Width/height pairs for the supported aspect ratios
    val ASPECT_RATIO_1_1: IntArray = intArrayOf(1, 1)
    /**
     * Each IntArray is one shared, mutable instance, so a write such as ASPECT_RATIO_3_4[0] = 4 is
     * seen by every later reader. Width over height gives 3 / 4 = 0.75, matching FLOAT_0_75, but
     * only after converting to Float, since 3 / 4 in Int is 0.
     */
    val ASPECT_RATIO_3_4: IntArray = intArrayOf(3, 4)
    val ASPECT_RATIO_9_16: IntArray = intArrayOf(9, 16)

    /**
     * From here to START_ACTIVITY_FROM_CAPTURE the members are plain vals, not const. They are
     * stored as fields and read through getters, so from Java they are reached as
     * AppConstants.INSTANCE.getUSER_TOKEN() rather than as static fields, and they cannot appear
     * in annotation arguments or in another const val initializer.
     */
    val USER_TOKEN: String = "UserToken"
    val CURRENT_USER_ID: String = "current_user_id"
    val KEY_IS_FRIST_VIDEO_DEATIL: String = "KEY_IS_FRIST_VIDEO_DEATIL"
    val MAIN_SELECTED_TAB: String = "mainSelectedTab"
    /**
     * The seven codes are consecutive, so subtracting MESSAGE_CODE_5000 gives a 0-based offset:
     * 5004 - 5000 = 4.
     */
    val MESSAGE_CODE_5000: Int = 5000
    val MESSAGE_CODE_5001: Int = 5001
    val MESSAGE_CODE_5002: Int = 5002
    val MESSAGE_CODE_5003: Int = 5003
    val MESSAGE_CODE_5004: Int = 5004
    val MESSAGE_CODE_5005: Int = 5005
    val MESSAGE_CODE_5006: Int = 5006
    /**
     * Unlike the /com/ and /web/ paths above, these two have no leading slash and are
     * slash-separated segments ending in a page name.
     */
    val SHARE_PAGE_PATH: String = "pages/detail/share"
    val RED_PACK_PAGE_PATH: String = "pages/redpack/index"
    val MINI_PROGRAM_ID: String = "YOUR_MINI_PROGRAM_ID"
    val START_ACTIVITY_FROM_CAPTURE: String = "START_ACTIVITY_FROM_CAPTURE"

    // The page a made video's result page is opened from (its intent's code; 2000 templates, 2001 camera).
    const val codeBaseThird = 2002
    const val codeBaseFourth = 2003
    const val codeBaseFourthAlt = 2004
    const val codeBaseFifth = 2005
    const val codeBaseSixth = 2006
}
