package com.quaronia.finevideo.module.splash.bean

import androidx.annotation.Keep

/**
 * AB测试值接口返回
 */
@Keep
data class ABValueResponse(
    val newUserUseMaterialAbValue: Int,
    // 实验 0000465 的分组值
    val eid0000465: Int? = 0,
    val adAddAbValue: Int? = 0,
    // 实验 0000513 的分组值
    val eid0000513: Int? = 0,
    // 实验 0000514 的分组值
    val eid0000514: Int? = 0,
    val iconAbValue: Int? = 0,
)
