/*
 * Request body for the image matting center, adding a type string to the common BaseRequestData
 * fields.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

import com.quaronia.finevideo.http.header.BaseRequestData

import unnamed.StringCipher

@Keep
class ImageMattingCenterRequest(
    val type: String = StringCipher.decrypt("", "")
) : BaseRequestData()
