package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Asks for the VIP plans; extParams tells whether Alipay is installed (1) or not (0). */
@Keep
data class PayListRequest(
    val extParams: Int,
    val productType: Int,
) : Serializable
