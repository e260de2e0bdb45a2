/*
 * A predicate that ignores isAdClosed and always returns true.
 */
package com.quaronia.finevideo.module.user.vip.ui

internal val checkShowInteractiveAd: (isAdClosed: Boolean) -> Boolean =
    { true }
