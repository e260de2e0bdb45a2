/*
 * Holds state for a page that unlocks a feature by ad or VIP. restoreFromIntent reads position and
 * trackInfo from the launching intent and reports the page show, reportEvent sends events only
 * once trackInfo is set, and buildResultIntent packs the two outcome flags for the caller.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringCipher
import unnamed.TrackHelper

class VipOrAdUnLockPageVM : ViewModel() {
    val resultLiveData: ProtectedUnPeekLiveData<String> = UnPeekLiveData("")

    /**
     * 功能点
     */
    var position: Int = -1

    /**
     * Both flags default to false, so a bare call reports that neither unlock path succeeded.
     */
    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false): Intent {
        return Intent().apply {
            putExtra(StringCipher.decrypt("", ""), watchedAd)
            putExtra(StringCipher.decrypt("", ""), subscribedVip)
        }
    }

    fun reportEvent(eventName: String) {
        // Events are dropped until restoreFromIntent has found tracking info.
        if (trackInfo == null) {
            return
        }
        TrackHelper.trackEvent(tag, "", eventName, trackInfo)
    }

    val tag = StringCipher.decrypt("", "")

    /**
     * 跟踪信息
     */
    var trackInfo: VideoEffectTrackInfo? = null

    /**
     * 初始化数据
     */
    fun restoreFromIntent(intent: Intent) {
        // Keeps -1 when the intent carries no position extra.
        this.position = intent.getIntExtra(StringCipher.decrypt("", ""), -1)
        val serializableExtra = intent.getSerializableExtra(StringCipher.decrypt("", ""))
        // A missing or differently typed extra fails this check and leaves trackInfo as it was.
        if (serializableExtra is VideoEffectTrackInfo) {
            trackInfo = serializableExtra
        }
        TrackHelper.trackPageShow(tag, "", trackInfo)
    }
}
