package unnamed

/** SmartRefreshLayout's refresh listener, under its short name (its method is onRefresh). */
typealias wa3 = com.scwang.smartrefresh.layout.listener.OnRefreshListener
