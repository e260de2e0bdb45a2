/*
 * Turns any request error into a false result for the waiting coroutine, so a failure arrives as a
 * value rather than as an exception.
 */
package com.quaronia.finevideo.module.splash.vm

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation

class BooleanErrorConsumer(private val continuation: Continuation<Boolean>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(e: Throwable) {
        continuation.resumeWith(Result.success(false))
    }
}
