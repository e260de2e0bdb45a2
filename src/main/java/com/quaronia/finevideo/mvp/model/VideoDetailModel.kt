package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A template's details as the edit and result pages pass them on: its id, name, kinds, texts, cover and
 * share addresses, category, lock and trial settings, the making parameters (seconds to replace, where
 * the face sits, how many pictures and texts it takes, whether it keeps its background), and after making
 * the output file and the user's work.
 */
@Keep
class VideoDetailModel(
    var templateId: String? = null,
    var templateName: String? = null,
    var templateType: Int = 0,
    var description: String = "",
    var templateSource: Int = -1,
    var coverUrl: String? = null,
    var coverUrlShort: String? = null,
    var coverGifUrl: String? = null,
    var outputPath: String? = null,
    var sharePath: String? = null,
    var originalId: String? = null,
    var categoryName: String? = null,
    var sharePicUrl: String? = null,
    var userWorkId: String? = null,
    var templateLockType: Int = 0,
    var templateIndex: Int = 0,
    var tryType: Int = 0,
    replaceSeconds: Number? = null,
    captureYCoordinate: Number? = null,
    picNums: Number? = null,
    textNums: Number? = null,
    var keepBackground: Boolean = false,
    var popupType: String? = null,
    vipTryTimes: Number? = null,
) : Serializable {

    /** Seconds of the video the user's face is put into. */
    var replaceSeconds: Float = replaceSeconds?.toFloat() ?: 0f

    /** Where the face sits, from the top. */
    var captureYCoordinate: Float = captureYCoordinate?.toFloat() ?: 0f

    var picNums: Int = picNums?.toInt() ?: 0

    var textNums: Int = textNums?.toInt() ?: 0

    var vipTryTimes: Int = vipTryTimes?.toInt() ?: 0

    var configJsonUrl: String? = null

    var uiJsonUrl: String? = null

    var extraJsonUrl: String? = null

    var videoType: Int = 0
}
