/*
 * Holds one integer, userIdea, and @Keep preserves it through code shrinking.
 */
package com.quaronia.finevideo.module.user.idea.bean

import androidx.annotation.Keep

@Keep
data class UserIdeaBean(
    val userIdea: Int
)
