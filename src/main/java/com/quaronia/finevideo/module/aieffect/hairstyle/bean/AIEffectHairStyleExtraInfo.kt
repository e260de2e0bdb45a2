/*
 * Holds the template id and its classify id, both nullable and defaulting to null. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.bean

import androidx.annotation.Keep
import unnamed.StringCipher

/**
 * 模版的额外信息
 * * @param templateId 模版id
 * * @param classifyId 模版分类id
 *
 */
@Keep
data class AIEffectHairStyleExtraInfo(
    val templateId: String? = null,
    val classifyId: String? = null
) {

    /**
     * Joins two decrypted labels with both ids and a closing parenthesis. A null id is printed as
     * "null".
     */
    override fun toString(): String {
        return StringCipher.decrypt("", "") + templateId +
            StringCipher.decrypt("", "") + classifyId + ")"
    }
}
