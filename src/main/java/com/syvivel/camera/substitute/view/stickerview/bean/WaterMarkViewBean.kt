package com.syvivel.camera.substitute.view.stickerview.bean

import java.io.Serializable

/** A watermark sticker's content: the text it shows. */
data class WaterMarkViewBean(
    val text: String = "",
) : Serializable
