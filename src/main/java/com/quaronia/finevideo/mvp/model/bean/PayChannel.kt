package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A way to pay for a VIP plan: channel code 1 is WeChat pay, 2 Alipay. */
@Keep
data class PayChannel(
    val channelCode: Int = 0,
    val channelName: String? = null,
) : Serializable
