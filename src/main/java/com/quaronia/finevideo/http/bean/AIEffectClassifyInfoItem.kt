package com.quaronia.finevideo.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One AI effect of the backend's classify list (a style of an effect page, or a card of the templates tab):
 * its id and texts, the key [classifyUrl] the effect request is made with, its preview images, its
 * [actionType] (which effect page: 1 cartoon, 2 face pretty, 3 all age, 4 convert photo, 5 image animation,
 * 6 gender, 7 hairstyle, 9 style transfer, 10 …) and [lockType] (0 free, 1 watch an ad, 2 and 4 VIP).
 */
data class AIEffectClassifyInfoItem(
    val id: Int = 0,
    val classifyContent: String = "",
    val classifyUrl: String = "",
    val exampleUrl: String = "",
    val name: String = "",
    val params: String = "",
    val priceType: Int = 0,
    val shortDesc: String = "",
    val type: Int = 0,
    @get:JvmName("itemTypeValue")
    val itemType: Int = 0,
    val actionType: Int = 0,
    val lockType: Int = 0,
    val bgUrl: String = "",
    val bgUrlSmall: String = "",
    val redirectJson: String = "",
    val redirectUrl: String? = "",
) : Parcelable, MultiItemEntity {

    /** The list view type of the item (0 and 45 templates, 2 ads, 46 examples): its [itemType]. */
    val itemType_2: Int
        get() = itemType

    override fun getItemType(): Int = itemType

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(classifyContent)
        parcel.writeString(classifyUrl)
        parcel.writeString(exampleUrl)
        parcel.writeString(name)
        parcel.writeString(params)
        parcel.writeInt(priceType)
        parcel.writeString(shortDesc)
        parcel.writeInt(type)
        parcel.writeInt(itemType)
        parcel.writeInt(actionType)
        parcel.writeInt(lockType)
        parcel.writeString(bgUrl)
        parcel.writeString(bgUrlSmall)
        parcel.writeString(redirectJson)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AIEffectClassifyInfoItem> {
        override fun createFromParcel(parcel: Parcel): AIEffectClassifyInfoItem = AIEffectClassifyInfoItem(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AIEffectClassifyInfoItem?> = arrayOfNulls(size)
    }
}
