/*
 * Resumes a failed wheel config request normally, with null.
 */
package unnamed

import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation

class WheelConfigErrorHandler(val continuation: Continuation<AdFocusedUserActivityWheelConfig?>) :
        Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Unlike BusinessInfoErrorHandler, no cached config is used: the caller gets null and no
        // exception.
        continuation.resumeWith(Result.success(null))
    }
}
