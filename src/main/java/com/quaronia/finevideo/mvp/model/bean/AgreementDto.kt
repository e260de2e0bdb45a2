package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The texts of a plan's subscription agreement: what the first purchase and each renewal cost. */
@Keep
data class AgreementDto(
    val firstPurchaseStr: String? = null,
    val signRenewStr: String? = null,
) : Serializable
