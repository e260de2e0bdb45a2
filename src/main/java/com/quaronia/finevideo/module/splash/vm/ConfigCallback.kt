/*
 * Decides from a config response whether the caller gets true. The current channel key must be
 * absent from the returned list, trials must not be blocked, and the user must have no active VIP.
 */
package com.quaronia.finevideo.module.splash.vm

import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import unnamed.AppConfig
import unnamed.ConfigCache
import unnamed.HttpCallback
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.UserSessionManager

class ConfigCallback(private val continuation: Continuation<Boolean>) : HttpCallback<HttpResult<GetConfigResponse>>() {
    override fun onSuccess(result: HttpResult<GetConfigResponse>) {
        // Stays true unless the current channel key appears in the configured list
        var channelNotListed = true
        if (StringUtils2.isNotEmpty(result.data.value)) {
            val blockedChannels = result.data.value
            val currentChannelKey = AppConfig.getChannelKey()
            // Every entry is compared, so a match anywhere in the list clears the flag; an empty
            // value skips the loop and leaves the channel counted as unlisted.
            for (channel in blockedChannels.split(StringCipher.decrypt("", ""))) {
                if (currentChannelKey == channel) {
                    channelNotListed = false
                }
            }
        }
        // Stored inverted, so the cache holds true when the channel was found in the list.
        ConfigCache.putBoolean(StringCipher.decrypt("", ""), !channelNotListed)
        if (channelNotListed && !AppConfig.isTrialBlocked()) {
            val isVip = UserSessionManager.hasActiveVip()
            continuation.resumeWith(Result.success(!isVip))
            ConfigCache.putBoolean(StringCipher.decrypt("", ""), !isVip)
        } else {
            // A listed channel or a blocked trial resumes with false without checking VIP status.
            continuation.resumeWith(Result.success(false))
        }
    }
}
