package unnamed

/** SmartRefreshLayout's load-more listener, under the app's name. */
typealias LoadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
