package com.syvivel.camera.substitute.bean

/**
 * One cut-out template of the substitute list, read from the list files in the assets: its cover, name and
 * view count, and the video and JSON descriptions its detail page loads.
 */
data class DouDouImageMattingItem(
    val name: String? = null,
    val coverUrl: String? = null,
    val visitCount: Int = 0,
    val videoUrl: String? = null,
    val uiJsonUrl: String? = null,
    val extraJsonUrl: String? = null,
)
