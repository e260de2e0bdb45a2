package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

// 扣图分类
@Keep
data class ImageMattingTabItem(
    val actionType: Int,
    val channels: String,
    val id: String,
    val lockType: Int,
    val name: String,
    // 是否需要广告
    val needAd: Int,
    val type: Int
) {
}
