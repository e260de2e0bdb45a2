package com.quaronia.finevideo.module.main.template.bean

import java.io.Serializable

/** One photo-studio category tab: its id, name and, for a new one, its badge image. */
data class PhotoStudioTabItem(
    val id: String = "",
    val name: String = "",
    val classifyUrl: String? = null,
) : Serializable
