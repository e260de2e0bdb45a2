/*
 * Resumes a suspended Boolean continuation with true when it is invoked as a callback that takes
 * no arguments.
 */
package com.quaronia.finevideo.module.detail.face

import kotlin.Result
import kotlin.coroutines.Continuation

internal class CheckPermissionGrantedLambda(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resumeWith(Result.success(true))
    }
}
