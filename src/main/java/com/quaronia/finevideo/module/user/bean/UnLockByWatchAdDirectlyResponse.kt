/*
 * Holds a single integer, userFreeMaterialNum; @Keep stops code shrinkers from renaming or
 * removing it.
 */
package com.quaronia.finevideo.module.user.bean

import androidx.annotation.Keep

@Keep
data class UnLockByWatchAdDirectlyResponse(
    val userFreeMaterialNum: Int
)
