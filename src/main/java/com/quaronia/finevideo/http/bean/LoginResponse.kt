package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The logged-in account: its token and id, profile and VIP state (vip > 0 with an expiry time means VIP).
 */
@Keep
data class LoginResponse(
    val accessToken: String? = null,
    val userId: String? = null,
    val registerType: Int = 0,
    val lastLoginType: Int = 0,
    val phone: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    // 1 male, 2 female
    val gender: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val describe: String? = null,
    val vip: Int = 0,
    val vipExpireTime: String? = null,
    val vipExpireTimeStr: String? = null,
    // days until the VIP expires
    val vipExpireDay: Long = 0L,
    // 1 when the VIP renews itself
    val isAutoRenewal: Int = 0,
    val vipContext: String? = null,
    // the number of templates the user collected
    val collectCount: Int = 0,
) : Serializable
