/*
 * Resumes a suspended caller with the money field of a reward response, or with null when the
 * response carries no data.
 */
package unnamed

import com.quaronia.finevideo.module.sign.bean.SignReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardCallback(private val continuation: Continuation<String?>) :
    ResponseSubscriber<HttpResult<SignReward>>() {
    override fun onNext(t: HttpResult<SignReward>) {
        val data = t.data
        if (data == null) {
            continuation.resume(null)
            return
        }
        continuation.resume(data.money)
    }
}
