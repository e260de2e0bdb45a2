package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Collects a template or takes it out of the user's collection: the template's id and the collect
 * state or resource type the page sends with it.
 */
@Keep
data class CollectRequest(
    val id: String,
    val type: Int,
) : Serializable
