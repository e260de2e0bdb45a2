package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The backend's list of recent VIP purchases, shown as a running banner. */
@Keep
class RecentVipRecordResponse
