/*
 * Holds the state of the AI effect preview page, filled from the launching Intent by readIntent.
 * The lock type, an optional list of classify items and an optional target classify URL come from
 * extras. The action type comes from the first item when the list is non-empty, and from its own
 * extra otherwise. updateTrackInfo then finds the item matching the target URL, builds trackInfo
 * from it and reports it through TrackHelper.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringUtils2
import unnamed.TrackHelper

class AIEffectPreviewVM : ViewModel() {

    companion object {
        const val classifyInfoKey = "key_classify_info"
        const val specifyClassifyUrlKey = "key_specify_classify_url"
    }

    val tag: String = "AIEffectPreviewVM"

    var lockType: Int = 0
    var specifyClassifyUrl: String? = null
    var actionType: Int = 0
    var classifyItems: ArrayList<AIEffectClassifyInfoItem> = arrayListOf()

    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(-1, "", "", "")

    fun readIntent(intent: Intent) {
        this.lockType = intent.getIntExtra("lockType", 0)
        intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(classifyInfoKey)
            ?.let {
                // Items are appended rather than replacing the list, so calling readIntent twice
                // duplicates them.
                this.classifyItems.addAll(it)
            }
        intent.getStringExtra(specifyClassifyUrlKey)?.let { url ->
            this.specifyClassifyUrl = url
        }
        this.actionType = if (this.classifyItems.isNotEmpty()) {
            this.classifyItems[0].actionType
        } else {
            intent.getIntExtra("key_action_type", 0)
        }
    }

    /**
     * Needs both a target URL and at least one item; the URL is not checked against the items
     * here.
     */
    fun hasSpecifiedItems(): Boolean = this.specifyClassifyUrl != null && this.classifyItems.isNotEmpty()

    fun getActionTypeName(): String {
        return AIEffectCommonViewModel.getActionName(this.actionType)
    }

    fun updateTrackInfo() {
        // When no item's classifyUrl equals the target, the item name is empty and both track
        // names fall back to the action type name alone.
        val itemName = this.classifyItems.firstOrNull {
            it.classifyUrl == this.specifyClassifyUrl
        }?.name.orEmpty()
        this.trackInfo = AIEffectTrackInfo(
            this.lockType,
            if (StringUtils2.isNotEmpty(itemName)) {
                this.getActionTypeName() + '-' + itemName
            } else {
                this.getActionTypeName()
            },
            this.getActionTypeName(),
            itemName
        )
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

    /** The effect's name, for the page title and the track info. */
    val actionTypeName: String
        /**
         * JvmName avoids a JVM signature clash between this getter and the getActionTypeName
         * function.
         */
        @JvmName("actionTypeNameValue") get() = getActionTypeName()

    /** The effect page's action type (1 cartoon, 2 face pretty, 3 all age, 4 convert photo, 5 image animation, ...). */
    val actionType2: Int
        get() = actionType

    val logTag: String
        get() = tag
}
