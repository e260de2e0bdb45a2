/*
 * Resumes the waiting caller with null on any request error, the same result as a response with no
 * data.
 */
package unnamed

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardErrorConsumer(private val continuation: Continuation<String?>) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        continuation.resume(null)
    }
}
