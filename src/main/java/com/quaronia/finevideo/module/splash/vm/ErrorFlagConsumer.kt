/*
 * On a failed config request, sets a cached flag to true and resumes the waiting coroutine with
 * false rather than rethrowing.
 */
package com.quaronia.finevideo.module.splash.vm

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import unnamed.ConfigCache
import unnamed.StringCipher

class ErrorFlagConsumer(private val continuation: Continuation<Boolean>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(e: Throwable) {
        // The flag is written before resuming, so code after the await already sees it.
        ConfigCache.putBoolean(StringCipher.decrypt("", ""), true)
        continuation.resumeWith(Result.success(false))
    }
}
