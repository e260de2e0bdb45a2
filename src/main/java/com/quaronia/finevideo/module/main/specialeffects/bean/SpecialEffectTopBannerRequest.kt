package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/** Asks the backend for the banners of one type (top banners, notification images, push dialog…). */
@Keep
data class SpecialEffectTopBannerRequest(val bannerType: Int)
