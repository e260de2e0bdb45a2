package com.quaronia.finevideo.module.detail.face.bean

/** What is done with a face-swap result once it is made. */
enum class FaceMakingExportType {
    STORE_TO_DCIM,
    SHARE,
    SHARE_AFTER_REMOVE_WATERMARK,
    SET_WALLPAPER,
    SET_WALLPAPER_THOUGH_PREVIEW,
    REMOVE_WATERMARK,
}
