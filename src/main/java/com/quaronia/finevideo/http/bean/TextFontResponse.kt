package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.TextFont
import java.io.Serializable

/**
 * The fonts that can be downloaded for text stickers.
 */
@Keep
data class TextFontResponse(
    val fontInfoList: List<TextFont> = emptyList(),
) : Serializable
