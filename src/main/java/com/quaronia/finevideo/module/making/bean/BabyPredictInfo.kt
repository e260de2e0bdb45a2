package com.quaronia.finevideo.module.making.bean

import androidx.annotation.Keep

/**
 * 宝宝预测相关信息
 */
@Keep
data class BabyPredictInfo(
    //父亲图片路径
    val fatherFilePath: String?,
    //母亲图片路径
    val motherFilePath: String?,
    //宝宝图片路径
    val completedFilePath: String,
    //相关配置与id
    val girlTemplateFaceId: String?,
    val girlModelId: String?,
    val girlProjectId: String?,
    val boyTemplateFaceId: String?,
    val boyModelId: String?,
    val boyProjectId: String?,
    val isSelectGirl: Boolean,
)
