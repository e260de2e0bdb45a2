package unnamed

/** SmartRefreshLayout's RefreshLayout, under the app's name. */
typealias RefreshView = com.scwang.smartrefresh.layout.api.RefreshLayout
