/*
 * Carries sign-in settings as a Java Serializable value: one string for each of seven days, a
 * money string, a day count and two integer status fields, kept by @Keep so shrinking leaves its
 * members intact.
 */
package com.quaronia.finevideo.module.sign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignConfig(
    val activityStatus: Int,
    val fifthDay: String,
    val firstDay: String,
    val fourthDay: String,
    val secondDay: String,
    val seventhDay: String,
    val signDay: Int,
    val signMoney: String,
    val sixthDay: String,
    val thirdDay: String,
    val userStatus: Int
) : Serializable
