/*
 * Serializable, mutable holder for an effect's lock type and template type, category and name.
 */
package com.quaronia.finevideo.module.aieffect.common

import java.io.Serializable

data class AIEffectTrackInfo(
    var lockType: Int,
    var templateType: String,
    var templateCategory: String,
    var templateName: String
): Serializable
