/*
 * Completes a business info fetch: it caches the response data, logs it, then resumes the waiting
 * coroutine with it.
 */
package unnamed

import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserBusinessInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation

class BusinessInfoCallback(val continuation: Continuation<AdFocusedUserBusinessInfo?>) :
        HttpCallback<HttpResult<AdFocusedUserBusinessInfo>>() {

    override fun onSuccess(httpResult: HttpResult<AdFocusedUserBusinessInfo>) {
        val businessInfo = httpResult.data
        // Stored before resuming, so a caller that reads getCachedBusinessInfo right after the
        // fetch sees this value.
        PreferenceStore.putObject(StringDecoder.decode("", ""), businessInfo)
        AdFocusedUserRepository.logBusinessInfo(businessInfo)
        continuation.resumeWith(Result.success(businessInfo))
    }
}
