/*
 * Resumes the waiting Unit coroutine normally on any error, so a failed request does not stop the
 * startup sequence that awaits it.
 */
package com.quaronia.finevideo.module.splash.vm

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation

class UnitResumeConsumer(private val continuation: Continuation<Unit>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(e: Throwable) {
        continuation.resumeWith(Result.success(Unit))
    }
}
