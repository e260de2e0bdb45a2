/*
 * Configures AIEffectCommonViewModel for face pretty: log tag, file prefix, source, business type,
 * a page size of 2 and a default item. convertImage sends the base64 image to
 * VolcNetHelper.facePrettyImage and returns the image from the response.
 */
package com.quaronia.finevideo.module.aieffect.facepretty

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.zl4

class AIEffectFacePrettyViewModel : AIEffectCommonViewModel() {

    companion object {
        @JvmField
        val TAG = zl4.W7C("", "")
    }

    @JvmField
    val rawKey = zl4.W7C("", "")

    override fun getLogTag(): String = rawKey

    /**
     * The photo conversion model returns 4 here, so page size is one of the values that differ
     * between the two models.
     */
    override fun getPageSize(): Int = 2

    override fun getBizType(): String = zl4.W7C("", "")

    /**
     * The file prefix reuses the companion TAG, while the log tag comes from rawKey.
     */
    override fun getFilePrefix(): String = TAG

    override fun getSource(): String = zl4.W7C("", "")

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            2, "", "", "", zl4.W7C("", ""), "", 0,
            zl4.W7C("", ""), 0, 21
        )
    }

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        val facePrettyImageResponse = VolcNetHelper.facePrettyImage(originImgBase64)
        // A null image becomes an empty string, so callers always receive a non-null result.
        return facePrettyImageResponse.image ?: ""
    }

}
