/*
 * Holds integer configuration values, mostly times, read from a response. @Keep stops code
 * shrinking from removing or renaming the class and its fields, so their names survive for
 * deserialization. Nullable fields fall back to 0, and userAutoGetCashTime to 5, whenever the
 * constructor is called without them.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class FancyConfigResponse(
    val firstTime: Int,
    val gapTime: Int,
    val coldStartPopAdTimeConfig: Int,
    val newUserAutoPopWindowTimeConfig: Int? = 0,
    val signPopWindowClickTriggerAdPower: Int? = 0,
    val doubleRewardAutoDrawTime: Int? = 0,
    val adPlatfromActiveTime: Int? = 0,
    val newUserSubscriptionStatus: Int? = 0,
    val userAutoGetCashTime: Int? = 5,
) {

    /**
     * Joins a decoded label before each field value in declaration order, then closes with a
     * parenthesis.
     */
    override fun toString(): String =
        "${StringDecoder.decode("", "")}$firstTime" +
                "${StringDecoder.decode("", "")}$gapTime" +
                "${StringDecoder.decode("", "")}$coldStartPopAdTimeConfig" +
                "${StringDecoder.decode("", "")}$newUserAutoPopWindowTimeConfig" +
                "${StringDecoder.decode("", "")}$signPopWindowClickTriggerAdPower" +
                "${StringDecoder.decode("", "")}$doubleRewardAutoDrawTime" +
                "${StringDecoder.decode("", "")}$adPlatfromActiveTime" +
                "${StringDecoder.decode("", "")}$newUserSubscriptionStatus" +
                "${StringDecoder.decode("", "")}$userAutoGetCashTime" +
                ")"

}
