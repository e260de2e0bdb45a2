package com.quaronia.finevideo.http.header

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The body of a request that sends nothing but the request itself (posted as an empty JSON object).
 */
@Keep
open class BaseRequestData : Serializable
