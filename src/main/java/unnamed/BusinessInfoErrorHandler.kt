/*
 * Completes a failed business info request by resuming the waiting coroutine normally.
 */
package unnamed

import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserBusinessInfo
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation

// On failure, fall back to the cached info
class BusinessInfoErrorHandler(val continuation: Continuation<AdFocusedUserBusinessInfo?>) :
        Consumer<Throwable> {
    /**
     * The Throwable is dropped, and the caller gets the stored info, or null if none is cached,
     * but never an exception.
     */
    override fun accept(e: Throwable) {
        continuation.resumeWith(Result.success(AdFocusedUserRepository.getCachedBusinessInfo()))
    }
}
