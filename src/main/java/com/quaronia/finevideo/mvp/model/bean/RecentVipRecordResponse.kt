package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The backend's list of recent VIP purchases, shown as a running banner. */
@Keep
class RecentVipRecordResponse : Serializable {

    var lamps: List<LampsBean> = emptyList()

    /** One recent purchase: who bought which package how many minutes ago. */
    @Keep
    class LampsBean : Serializable {
        var userName: String = ""
        var userHeadUrl: String? = null
        var timeMinutes: Int = 0
        var vipPackage: String = ""
    }
}
