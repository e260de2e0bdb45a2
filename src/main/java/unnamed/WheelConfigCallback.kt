/*
 * Completes a wheel config fetch: it logs the data, stores it in PreferenceStore, then resumes the
 * waiting coroutine with it.
 */
package unnamed

import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation

class WheelConfigCallback(val continuation: Continuation<AdFocusedUserActivityWheelConfig?>) :
        HttpCallback<HttpResult<AdFocusedUserActivityWheelConfig>>() {

    override fun onSuccess(httpResult: HttpResult<AdFocusedUserActivityWheelConfig>) {
        val configWheel = httpResult.data
        // Logs before storing, the reverse of BusinessInfoCallback, but both steps finish before
        // resumeWith, so the cache holds the new value when fetchWheelConfig returns.
        AdFocusedUserRepository.logWheelConfig(configWheel)
        PreferenceStore.putObject(StringDecoder.decode("", ""), configWheel)
        continuation.resumeWith(Result.success(configWheel))
    }
}
