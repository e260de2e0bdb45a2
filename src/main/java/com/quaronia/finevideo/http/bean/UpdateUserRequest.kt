package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The user's edited details: avatar, gender (1 male, 2 female, 0 unset), nickname, address and self-description. */
@Keep
data class UpdateUserRequest(
    val avatarUrl: String?,
    val gender: Int,
    val nickname: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val describe: String?,
) : Serializable
