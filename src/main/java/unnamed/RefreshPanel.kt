package unnamed

/** SmartRefreshLayout's refresh layout, under the app's name (what the refresh and load-more listeners get). */
typealias RefreshPanel = com.scwang.smartrefresh.layout.api.RefreshLayout
