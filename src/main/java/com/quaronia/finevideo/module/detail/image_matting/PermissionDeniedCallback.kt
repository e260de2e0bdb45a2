package com.quaronia.finevideo.module.detail.image_matting

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限申请失败回调。
 */
private class PermissionDeniedCallback(
    private val continuation: Continuation<Boolean>,
) : (List<String>) -> Unit {
    /**
     * Ignores the denied list and resumes the suspended caller with false; a continuation may be
     * resumed only once.
     */
    override fun invoke(deniedPermissions: List<String>) {
        continuation.resume(false)
    }
}
