package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/**
 * What the analytics events of a template or effect page carry: its lock type, kind, category, name,
 * "category-name", id, and the page it was opened from.
 */
data class VideoEffectTrackInfo(
    var lockType: Int,
    var templateType: String,
    var templateCategory: String,
    var templateName: String,
    var template: String,
    var templateId: String,
    var from: String = "",
) : Serializable {

    /** How the template's ad lock was passed (the VIP bought, the ad watched), for the making events. */
    var adLockWay: String = ""

    @JvmName("applyVideoAdLockType")
    fun setVideoAdLockType(way: String) {
        adLockWay = way
    }

    /**
     * Track info of the AI face pages: the [module] as the kind, the topic as the category, the script as the
     * name and id, the camera session as the template and the action's source as where it was opened from.
     * The session may be null, so a call with six plain values picks the primary constructor, not this one.
     */
    constructor(
        module: Int,
        script_id: String,
        topic_id: String,
        script_name: String,
        action_source: String,
        camera_session: String?,
    ) : this(0, module.toString(), topic_id, script_name, camera_session ?: "", script_id, action_source)

    companion object {

        /** Track info of a page with no template (every text empty). */
        @JvmStatic
        fun createDefault(): VideoEffectTrackInfo = VideoEffectTrackInfo(0, "", "", "", "", "", "")

        /** Track info of a list item: its lock type (2 when [isVip] and the item has none), name and id. */
        @JvmStatic
        fun createFromVideoItem(item: VideoItem?, templateCategory: String, isVip: Boolean = false): VideoEffectTrackInfo {
            val name = item?.name ?: ""
            val lockType = item?.lockType ?: 0
            return VideoEffectTrackInfo(
                if (isVip && lockType == 0) 2 else lockType,
                "",
                templateCategory,
                name,
                "$templateCategory-$name",
                item?.id ?: "",
                "",
            )
        }

        /** Track info of a list item opened from category [templateCategory] on page [templateType]. */
        @JvmStatic
        fun fromVideoItem(item: VideoItem?, templateCategory: String, templateType: String): VideoEffectTrackInfo =
            createFromVideoItem(item, templateCategory).also { it.templateType = templateType }

        /** The same track info under the names the cut-out list gives its parts. */
        operator fun invoke(
            templateLockType: Int,
            pageType: String,
            topTabName: String,
            secondTabName: String,
            attributeName: String,
            templateGroupCode: String,
        ): VideoEffectTrackInfo = VideoEffectTrackInfo(
            templateLockType, pageType, topTabName, secondTabName, attributeName, templateGroupCode, "",
        )

        /** The track info of an AI effect page. */
        @JvmStatic
        fun toVideoTrackInfo(info: AIEffectTrackInfo?): VideoEffectTrackInfo {
            if (info == null) return createDefault()
            return VideoEffectTrackInfo(
                info.lockType,
                info.templateType,
                info.templateCategory,
                info.templateName,
                "${info.templateCategory}-${info.templateName}",
                "",
                "",
            )
        }
    
        /** The track info of an AI effect page: as [toVideoTrackInfo]. */
        @JvmStatic
        fun from(info: AIEffectTrackInfo?): VideoEffectTrackInfo = toVideoTrackInfo(info)

        /** The analytics properties of [info] (none for null). */
        @JvmStatic
        fun toTrackProperties(info: VideoEffectTrackInfo?): Map<String, Any?> {
            if (info == null) return emptyMap()
            return linkedMapOf(
                "lock_type" to info.lockType,
                "template_type" to info.templateType,
                "template_category" to info.templateCategory,
                "template_name" to info.templateName,
                "template" to info.template,
                "template_id" to info.templateId,
                "from" to info.from,
            )
        }

        /** The analytics properties of an AI effect page's [info]. */
        @JvmStatic
        fun toTrackProperties(info: AIEffectTrackInfo?): Map<String, Any?> = toTrackProperties(toVideoTrackInfo(info))

        /** Track info of a templates-tab card: its lock type, name and id. */
        @JvmStatic
        fun from(item: com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem): VideoEffectTrackInfo =
            VideoEffectTrackInfo(item.lockType, "", "", item.name, item.name, item.id.toString(), "")

        /** The same as [from]. */
        @JvmStatic
        fun fromCategory(item: com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem): VideoEffectTrackInfo = from(item)

        /** Track info of a list item of category [templateCategory] (lock type 2 when [isVip] and the item has none). */
        @JvmStatic
        fun create(item: VideoItem?, templateCategory: String, isVip: Boolean): VideoEffectTrackInfo =
            createFromVideoItem(item, templateCategory, isVip)

        /** The same as [create]. */
        @JvmStatic
        fun fromItem(item: VideoItem?, templateCategory: String, isVip: Boolean): VideoEffectTrackInfo =
            createFromVideoItem(item, templateCategory, isVip)
}

    /** How the template was unlocked by ad, as the ad unlock pages report it. */
    var videoAdLockType: String
        get() = adLockWay
        set(value) {
            adLockWay = value
        }
}
