/*
 * Supplies the cartoon settings for the common AI effect view model: log tag, file prefix, page
 * size, business type and a default style item. It also supplies the conversion step. convertImage
 * maps the selected item's classifyUrl to a request style through resolveClassifyUrl. It then
 * sends that style and the base64 image to VolcNetHelper.requestJPCartoon and returns the image
 * from the response.
 */
package com.quaronia.finevideo.module.aieffect.cartoon

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.StringCipher

class AIEffectCartoonViewModel : AIEffectCommonViewModel() {

    @JvmField
    val defaultTypeKey = StringCipher.decrypt("", "")

    override fun getLogTag(): String = styleName

    override fun getFilePrefix(): String = defaultTypeKey

    override fun getPageSize(): Int = 1

    override fun getBizType(): String = StringCipher.decrypt("", "")

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            1,
            "",
            "",
            "",
            StringCipher.decrypt("", ""),
            "",
            0,
            StringCipher.decrypt("", ""),
            0,
            21
        )
    }

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        // A null image in the response comes back as an empty string. A key that
        // resolveClassifyUrl does not match is sent as an empty style.
        return VolcNetHelper.requestJPCartoon(resolveClassifyUrl(targetItem.classifyUrl), originImgBase64).image ?: ""
    }

    // Maps the item's classify key to the style sent with the cartoon request.
    fun resolveClassifyUrl(classifyUrl: String): String {
        // Branches are tried in order, so if two keys hold the same text, the earlier branch wins.
        return when (classifyUrl) {
            classifyKey0 -> StringCipher.decrypt("", "")
            classifyKey1 -> StringCipher.decrypt("", "")
            classifyKey2 -> StringCipher.decrypt("", "")
            classifyKey3 -> StringCipher.decrypt("", "")
            classifyKey4 -> StringCipher.decrypt("", "")
            else -> ""
        }
    }

    /**
     * styleName doubles as the log tag. classifyKey0 to classifyKey4 are the only keys that
     * resolveClassifyUrl maps to a style.
     */
    companion object {
        @JvmField
        val styleName = StringCipher.decrypt("", "")
        @JvmField
        val classifyKey0 = StringCipher.decrypt("", "")
        @JvmField
        val classifyKey1 = StringCipher.decrypt("", "")
        @JvmField
        val classifyKey2 = StringCipher.decrypt("", "")
        @JvmField
        val classifyKey3 = StringCipher.decrypt("", "")
        @JvmField
        val classifyKey4 = StringCipher.decrypt("", "")
    }
}
