/*
 * When a configuration request fails, drops the stored configuration and resumes the caller with
 * null, so later cache reads behave as if no data came back.
 */
package unnamed

import com.quaronia.finevideo.module.sign.bean.SignConfig
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SignConfigErrorConsumer(private val continuation: Continuation<SignConfig?>) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        //请求错误
        PreferenceStore.remove(StringDecoder.decode("", ""))
        continuation.resume(null)
    }
}
