package unnamed

/** SmartRefreshLayout's RefreshLayout, under its short name. */
typealias cw3 = com.scwang.smartrefresh.layout.api.RefreshLayout
