/*
 * Backs the page where a locked video effect is unlocked by watching a rewarded ad or subscribing
 * to VIP. It keeps a subscription flag and a retry counter, builds the result Intent handed back
 * to the caller, and sends tracking events under one fixed event name.
 */
package com.quaronia.finevideo.module.babypredict

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * Description:视频解锁看视频或开通VIP
 */
class BabyPredictVipOrAdUnLockPageVM : ViewModel() {
    val eventName = StringDecoder.decode("", "")
    var subscribed = false //是否开通成员
    var retryCount = 0

    /**
     * 创建返回时需要携带的数据
     * @param watchedAd 是否看了激励视频
     * @param subscribedVip 是否开通VIP
     */
    fun buildResultIntent(
        watchedAd: Boolean = false,
        subscribedVip: Boolean = false
    ): Intent {
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), watchedAd)
        intent.putExtra(StringDecoder.decode("", ""), subscribedVip)
        // Unlike the two parameters, this extra is read from the field when the method is called,
        // so set subscribed first.
        intent.putExtra(StringDecoder.decode("", ""), subscribed)
        return intent
    }

    fun reportEvent(sub: String) {
        // Only the sub-event varies between calls; the event name and the track info, including
        // the constant 2, are the same every time.
        TrackHelper.trackEvent(
            eventName, "", sub,
            VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), ""
            )
        )
    }
}
