/*
 * Completes a suspended Boolean request when the A/B value response arrives. It copies each
 * returned value into ConfigCache or AdConfigHelper, logs two of them, and then resumes the caller
 * with true.
 */
package com.quaronia.finevideo.module.splash.vm

import com.quaronia.finevideo.module.splash.bean.ABValueResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import unnamed.AdConfigHelper
import unnamed.AppLogger
import unnamed.ConfigCache
import unnamed.HttpCallback
import unnamed.StringCipher

class AbValueCallback(private val continuation: Continuation<Boolean>) : HttpCallback<HttpResult<ABValueResponse>>() {
    override fun onSuccess(result: HttpResult<ABValueResponse>) {
        ConfigCache.putInt(StringCipher.decrypt("", ""), result.data.newUserUseMaterialAbValue)
        // Nullable values fall back to 0 before they are stored, so a missing field overwrites any
        // earlier value with 0 rather than keeping it.
        AdConfigHelper.setEid0000465(result.data.eid0000465 ?: 0)
        AdConfigHelper.setAdAddAbValue(result.data.adAddAbValue ?: 0)
        AppLogger.log(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + result.data.adAddAbValue)
        AdConfigHelper.setEid0000514(result.data.eid0000514 ?: 0)
        AppLogger.log(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + result.data.eid0000513 + StringCipher.decrypt("", "") + result.data.eid0000514)
        AdConfigHelper.setIconAbValue(result.data.iconAbValue ?: 0)
        // Resuming last means the waiting coroutine continues only after every value has been
        // stored.
        continuation.resumeWith(Result.success(true))
    }
}
