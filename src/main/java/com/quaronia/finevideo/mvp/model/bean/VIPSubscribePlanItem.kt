package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One VIP plan of the backend's product list: its commodity, price texts, tags, the agreement and the
 * ways to pay for it.
 */
@Keep
data class VIPSubscribePlanItem(
    val commodityId: String = "",
    val commodityName: String = "",
    val commodityProperty: String? = null,
    val unitPrice: Double = 0.0,
    val showDayAmountStr: String? = null,
    val showTotalAmountStr: String? = null,
    val showDoc: String? = null,
    val specialTag: Int = 0,
    val configJson: String? = null,
    val complianceCopywrite: String? = null,
    val countDown: Long? = null,
    val agreementDto: AgreementDto? = null,
    val payChannel: List<PayChannel> = ArrayList(),
) : Serializable
