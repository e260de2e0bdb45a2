/*
 * Top matting request whose type defaults to a StringDecoder result when built, plus the base
 * request fields.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

import com.quaronia.finevideo.http.header.BaseRequestData

import unnamed.StringDecoder

@Keep
class ImageMattingTopRequest(
    val type: String = StringDecoder.decode("", ""),
) : BaseRequestData() {
}
