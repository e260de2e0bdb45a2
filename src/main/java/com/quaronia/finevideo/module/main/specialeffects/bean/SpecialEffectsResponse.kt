/*
 * Holds one response: a nullable list of banner configs and a non-null list of classify entries.
 */
package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.bean.HomeListInfo

@Keep
data class SpecialEffectsResponse(
    val activityList: List<SpecialEffectTopBannerConfig>?,
    val classifyList: ArrayList<HomeListInfo.ClassifyListBean>
)
