package unnamed

/** SmartRefreshLayout's refresh listener, under the app's name. */
typealias RefreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener
