/*
 * Holds string key constants, grouped in nested objects by feature. Each is a const val, so its
 * value is inlined into the code that uses it, and a change takes effect there only after that
 * code is recompiled.
 */
package unnamed

/**
 * 各业务使用的Key值集合，按模块区分
 */
object ExtraKeys {
    /**
     * Each value is its constant's name without the Key suffix, which keeps every string distinct
     * except where one key is deliberately aliased below.
     */
    object ShortcutExtras {
        const val shortcutIdKey = "shortcutId"
        const val shortcutLabelKey = "shortcutLabel"
    }

    object PendingGirlExtras {
        const val pendingRequestForGirlKey = "pendingRequestForGirl"
    }

    object UnlockTemplateExtras {
        const val categoryNameKey = "categoryName"
        const val templateNameKey = "templateName"
        const val classifyIdKey = "classifyId"
        const val templateInfoKey = "templateInfo"
        const val isNewMaterialKey = "isNewMaterial"//该素材是否是新
        const val unlockByWatchAdKey = "unlockByWatchAd"
        const val usingUnlockByWatchAdDirectlyKey = "usingUnlockByWatchAdDirectly"
    }

    object ProductExtras {
        const val productIdKey = "productId"
    }

    object TemplateAdExtras {
        /**
         * Aliases the unlock template key, so both groups use the same "templateInfo" string, and
         * changing UnlockTemplateExtras.templateInfoKey changes this one too.
         */
        const val templateInfoKey = UnlockTemplateExtras.templateInfoKey
        const val watchedAdKey = "watchedAd"//是否已经观看了广告
        const val subscribedVipKey = "subscribedVip"//是否已订阅VIP
        const val exampleImgUrlKey = "exampleImgUrl"
        //是否隐藏tipView
        const val hideTipViewKey = "hideTipView"
    }

    object PushDialogExtras {
        const val fromPushDialogKey = "fromPushDialog"
        /**
         * The value "type" is a generic word, so a reader must use this exact constant to find the
         * value stored under it.
         */
        const val typeKey = "type"
    }

    object SourceExtras {
        const val sourceKey = "source"
    }

    object FloatBallRewardExtras {
        const val receiveFloatBallRewardKey = "receiveFloatBallReward"
    }

    object RedpacketExtras {
        const val toReceiveRedpacketKey = "toReceiveRedpacket"
        const val imgIndexKey = "imgIndex"
        const val templateIdKey = "templateId"
        const val foregroundServiceKey = "foregroundService"
    }
    object FloatBallExtras {
        const val wallpaperFloatBallKey = "wallpaperFloatBall"
    }

    object PushMessageExtras {
        const val pushMessageInfoKey = "pushMessageInfo"
    }

    object ActivityResultExtras {
        const val finishWhenOnActivityResultKey = "finishWhenOnActivityResult"
    }
    object RequestExtras {
        const val requestBySetWallpaperKey = "requestBySetWallpaper"//是否是由设置壁纸而发起的请求
        const val requestBySharingKey = "requestBySharing"//是否是由分享而发起的请求
        const val fromCustomNotificationKey = "fromCustomNotification"//是否来自自定义通知
    }
}
