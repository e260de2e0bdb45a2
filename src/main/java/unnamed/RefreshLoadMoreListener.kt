package unnamed

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/** Both of a refresh layout's listeners; a refresh goes to [refreshList]. */
interface RefreshLoadMoreListener : OnRefreshListener, OnLoadMoreListener {
    fun refreshList(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = refreshList(refreshLayout)
}
