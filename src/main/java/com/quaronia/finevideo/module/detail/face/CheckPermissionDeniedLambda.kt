/*
 * Resumes a suspended Boolean continuation with false when given the list of denied permissions,
 * and ignores which ones were denied.
 */
package com.quaronia.finevideo.module.detail.face

import kotlin.Result
import kotlin.coroutines.Continuation

internal class CheckPermissionDeniedLambda(
    private val continuation: Continuation<Boolean>
) : (List<String>) -> Unit {
    override fun invoke(deniedPermissions: List<String>) {
        continuation.resumeWith(Result.success(false))
    }
}
