package unnamed

/** The app's name for SmartRefreshLayout's RefreshLayout. */
typealias RefreshLayout = com.scwang.smartrefresh.layout.api.RefreshLayout
