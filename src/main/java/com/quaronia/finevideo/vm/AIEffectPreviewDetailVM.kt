/*
 * Holds the state of an AI effect detail preview: the selected item, its optional classify list,
 * and the track info built from them. The template and classify ids are parsed from the selected
 * item's redirectJson on every call. reportTrack rebuilds trackInfo from selectedItem before
 * sending it to TrackHelper, so selectedItem should be set before either is used.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.bean.AIEffectHairStyleExtraInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringUtils2
import unnamed.TrackHelper

class AIEffectPreviewDetailVM : ViewModel() {

    var selectedItem: AIEffectClassifyInfoItem? = null

    val tag: String = "AIEffectPreviewDetailVM"

    var index: Int = 0
    var classifyItems: List<AIEffectClassifyInfoItem>? = null

    var items: List<AIEffectClassifyInfoItem> = mutableListOf()

    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(-1, "", "", "")

    fun getClassifyId(): String {
        // A missing item, JSON that fails to parse, or a parsed object whose classifyId is null
        // all yield an empty string.
        selectedItem ?: return ""
        return try {
            Gson().fromJson(
                this.selectedItem!!.redirectJson,
                AIEffectHairStyleExtraInfo::class.java
            )
                .classifyId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getTemplateId(): String {
        selectedItem ?: return ""
        return try {
            Gson().fromJson(
                this.selectedItem!!.redirectJson,
                AIEffectHairStyleExtraInfo::class.java
            )
                .templateId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun hasClassifyItems(): Boolean {
        // True only when the selected item has a classify URL and the classify list holds at least
        // one entry.
        return StringUtils2.isNotEmpty(
            this.selectedItem?.classifyUrl
        ) && !classifyItems.isNullOrEmpty()
    }

    fun getActionCategory(): String {
        return AIEffectCommonViewModel.getActionName(this.selectedItem?.actionType ?: -1)
    }

    fun reportTrack() {
        val itemName = this.selectedItem?.name.orEmpty()
        // With category "A" and item name "B", templateType becomes "A-B" and templateCategory
        // "A"; with no item name both are just "A", and a missing item gives lockType 0.
        this.trackInfo = AIEffectTrackInfo(
            this.selectedItem?.lockType ?: 0,
            if (StringUtils2.isNotEmpty(itemName)) {
                this.getActionCategory() + '-' + itemName
            } else {
                this.getActionCategory()
            },
            this.getActionCategory(),
            itemName
        )
        // The final name joins category and item name with a dash even when the name is empty, so
        // "A" alone is sent as "A-".
        TrackHelper.trackVideoEffect(
            VideoEffectTrackInfo(
                trackInfo.lockType,
                trackInfo.templateType,
                trackInfo.templateCategory,
                trackInfo.templateName,
                "${trackInfo.templateCategory}-${trackInfo.templateName}",
                ""
            )
        )
    }
}
