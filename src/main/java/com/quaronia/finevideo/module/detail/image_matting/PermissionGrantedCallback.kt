package com.quaronia.finevideo.module.detail.image_matting

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限申请成功回调。
 */
private class PermissionGrantedCallback(
    private val continuation: Continuation<Boolean>,
) : () -> Unit {
    /**
     * Resumes the waiting coroutine with true; calling this twice would fail.
     */
    override fun invoke() {
        continuation.resume(true)
    }
}
