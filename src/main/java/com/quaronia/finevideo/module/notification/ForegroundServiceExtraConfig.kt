/*
 * Wraps a single non-null redirect URL string as extra configuration data.
 */
package com.quaronia.finevideo.module.notification

import androidx.annotation.Keep

@Keep
data class ForegroundServiceExtraConfig(
    val redirectUrl: String
    )
