/*
 * Resumes the waiting caller with the sign-in configuration from a response. The configuration is
 * first stored in PreferenceStore, or the stored entry is removed when the response has no data.
 */
package unnamed

import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SignConfigCallback(private val continuation: Continuation<SignConfig?>) :
    ResponseSubscriber<HttpResult<SignConfig>>() {
    override fun onNext(t: HttpResult<SignConfig>) {
        val data = t.data
        if (data == null) {
            PreferenceStore.remove(StringDecoder.decode("", ""))
            continuation.resume(null)
            return
        }
        PreferenceStore.put(StringDecoder.decode("", ""), data)
        continuation.resume(data)
    }
}
