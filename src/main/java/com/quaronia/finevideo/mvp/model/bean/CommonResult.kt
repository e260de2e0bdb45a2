package com.quaronia.finevideo.mvp.model.bean

/** The outcome of a check the pages run (the AI face check and the like): success, or the message of the failure. */
class CommonResult(
    private val success: Boolean,
    val message: String? = null,
) {
    fun isSuccess(): Boolean = success
}
