package com.quaronia.business.bean

import java.io.Serializable

/** One face of a fusion template, as listed in the template's extra JSON. */
data class FuseFaceTemplateInfoItem(
    val faceId: String = "",
) : Serializable
