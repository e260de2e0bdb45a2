/*
 * Maps any Boolean input to true, so the check always passes.
 */
package com.quaronia.finevideo.module.detail.face

internal object CheckShowInteractiveAdLambda : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return true
    }
}
