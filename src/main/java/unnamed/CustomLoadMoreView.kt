package unnamed

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.syvivel.camera.R

class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int {
        return R.layout.brvah_quick_view_load_more2
    }

    override fun getLoadingViewId(): Int {
        return com.quaronia.base.R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return com.quaronia.base.R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return com.quaronia.base.R.id.load_more_load_end_view
    }
}
