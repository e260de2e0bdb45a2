package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The detail of a product the user can buy: its VIP offer with price and points. */
@Keep
class ProductDetailResponse : Serializable {

    val vipProduct: VipProduct? = null

    @Keep
    class VipProduct : Serializable {
        val price: Double = 0.0
        val point: Int = 0
    }
}
