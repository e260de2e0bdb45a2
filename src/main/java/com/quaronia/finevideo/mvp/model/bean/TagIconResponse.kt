package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The main screen's bottom tabs.
 */
@Keep
data class TagIconResponse(
    val list: List<TabItemBean> = emptyList(),
) : Serializable {

    @Keep
    class TabItemBean : Serializable {
        var tabType: Int = 0
        var sort: Int = 0
        var tabName: String? = null
        // icon before and after the tab is selected
        var beforeTabIcon: String? = null
        var afterTabIcon: String? = null
        var isHidden: Int = 0
        var composeName: String? = null
    }
}
