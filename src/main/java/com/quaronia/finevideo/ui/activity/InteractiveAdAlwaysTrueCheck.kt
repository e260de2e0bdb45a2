/*
 * A predicate that returns true for any Boolean input, so nothing is ever filtered out.
 */
package com.quaronia.finevideo.ui.activity

internal object InteractiveAdAlwaysTrueCheck : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = true
}
