/*
 * Holds state for the prize-wheel screen and talks to the server. fetchConfigs loads the wheel
 * config through the repository, keeps it with its next-reward part and posts it to a LiveData
 * that the UI observes. requestReward turns a callback-based POST into a suspend call that resumes
 * with the reward on success or null on error. The success path tracks the pending reward name and
 * reloads configs before resuming, and trackEvent reports with pageId, rewardSource and that
 * next-reward name.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdFocusedUserRepository
import unnamed.HttpCallback
import unnamed.StringCipher
import unnamed.TrackHelper

/**
 * 抽奖转盘 vm
 */
class AdFocusedUserWheelVM : ViewModel() {

    val pageId = StringCipher.decrypt("", "")
    var doubleReward: Boolean = false
    var activityConfig: AdFocusedUserActivityWheelConfig?  = null
    var nextRewardConfig: AdFocusedUserWheelNextRewardConfig? = null
    /**
     * Mutable UnPeekLiveData stays private; callers only get the Protected read-only type, so only
     * this class posts values.
     */
    private val _configLiveData = UnPeekLiveData<AdFocusedUserActivityWheelConfig>()
    val configLiveData: ProtectedUnPeekLiveData<AdFocusedUserActivityWheelConfig>
        get() = _configLiveData
    suspend fun fetchConfigs() {
        activityConfig = AdFocusedUserRepository.fetchWheelConfig()
        // Taken from the freshly fetched config; null whenever the fetch returned null.
        nextRewardConfig = activityConfig?.winConfigResponse
        _configLiveData.postValue(activityConfig)
    }

    /**
     * Suspends until a callback resumes the continuation; isDouble selects one of two endpoints,
     * and the result is null on any error.
     */
    suspend fun requestReward(isDouble: Boolean) = suspendCoroutine<AdFocusedUserWheelReward?> {
        val url = if (isDouble) {
            StringCipher.decrypt("", "")
        } else {
            StringCipher.decrypt("", "")
        }
        RetrofitHelper.postRequest(
            url,
            BaseRequestData(),
            object : HttpCallback<HttpResult<AdFocusedUserWheelReward?>>() {
                override fun onSuccess(result: HttpResult<AdFocusedUserWheelReward?>) {
                    val data = result.data
                    // The name is tracked before fetchConfigs, while nextRewardConfig still
                    // describes the reward just won; fetchConfigs then replaces it, and resume
                    // comes last so the caller continues with refreshed configs.
                    viewModelScope.launch {
                        TrackHelper.trackRewardName(nextRewardConfig?.name ?: "")
                        // 获取下一次的转盘配置
                        fetchConfigs()
                        it.resume(data)
                    }

                }
            },
            ErrorResumeConsumer(it)
        )
    }

    /**
     * Adapts the continuation to an RxJava error Consumer, turning any Throwable into a null
     * reward.
     */
    class ErrorResumeConsumer(val cont: Continuation<AdFocusedUserWheelReward?>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }

        fun onError(t: Throwable) {
            cont.resume(null)
        }
    }

    /**
     * 判断是否有抽奖机会
     */
    fun hasDrawChance(config: AdFocusedUserActivityWheelConfig) : Boolean {
        // Zero or a negative remainDraw both mean no chance left.
        return config.remainDraw > 0
    }

    var rewardSource: String = ""

    var rewardLabel: String = ""

    fun trackEvent(reward: String) {
        // Reads nextRewardConfig at call time, so after requestReward it names the next reward; a
        // fixed fallback string is used when no config is loaded.
        TrackHelper.reportEvent(pageId,reward,rewardSource,nextRewardConfig?.name ?: StringCipher.decrypt("", ""))
    }

}
