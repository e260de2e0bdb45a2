package com.quaronia.finevideo.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A template of a backend list (a category's videoTemplates): its id, name, covers, media and json urls,
 * lock and kind. Its item type picks the list row: 1 a template, 2 an ad slot (also any item whose
 * [videoType] is 2; redirectUrl or ringAdId then names the ad), 3 and 45 the photo and template shows.
 */
open class VideoItem(
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    var video: String? = null,
    var selectTemplateIds: String? = null,
    var coverUrl: String? = null,
    var coverGifUrl: String? = null,
    var videoUrl: String? = null,
    var uiJsonUrl: String? = null,
    var extraJsonUrl: String? = null,
    var redirectUrl: String? = null,
    var lockType: Int = 0,
    var templateLockType: Int = 0,
    var templateType: Int? = null,
    var videoType: Int = 0,
    var visitCount: Int = 0,
    var visitCountStr: String? = null,
    var ringAdId: String? = null,
    var userWorkId: String? = null,
    @SerializedName("itemType")
    var viewType: Int = 1,
) : MultiItemEntity, Serializable {

    override fun getItemType(): Int = if (videoType == 2) 2 else viewType

    fun setItemType(itemType: Int) {
        viewType = itemType
    }

    /** Whether the row is an ad slot rather than a template. */
    val isAdItemType: Boolean
        get() = getItemType() == 2
}
