/*
 * Ties a video list screen to its presenter: the companion holds integer request-type codes, View2
 * receives results, completion and loading state, and Presenter exposes the calls that fetch,
 * search, page and update user points. By default onResponse forwards to onResult, so a view only
 * needs to implement onResult.
 */
package unnamed

import com.quaronia.finevideo.http.bean.UpdateUserPoint
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/**
 * @Description:视频的列表契约类接口,存放视频列表的请求类型常量、view、和presenter接口
 */
public interface VideoListContract {

    /**
     * 取各种Code
     */
    companion object Codes {
        const val TYPE_ALL = 0
        const val TYPE_LATEST = 1
        const val TYPE_HOT = 2
        const val TYPE_FEATURED = 3
        const val TYPE_FOLLOW = 4
        const val TYPE_CATEGORY = 5
        const val TYPE_TAG = 6
        const val TYPE_SEARCH = 7
        const val TYPE_RANK = 8
        const val TYPE_RECOMMEND = 9
        const val TYPE_NEW = 10
        const val TYPE_TOP = 11
        const val TYPE_LOCAL = 12
    }

    public interface View2 : MvpView {

        fun onResult(code: Int, result: HttpResult<*>)

        fun onComplete()

        /** The presenter's answers: the same as [onResult]. */
        fun onResponse(code: Int, result: HttpResult<*>) = onResult(code, result)

        /** A request failed with [message]. */
        fun showError(message: String?) {}

        fun showLoading()

        fun hideLoading()

        /** The activity the view is, if it is one. */
        fun getActivity(): android.app.Activity? = this as? android.app.Activity

        /**
         * Empty default, so only search-aware views need to override it.
         */
        fun onKeyword(keyword: String) {}
    }

    public interface Presenter : MvpPresenter<View2> {
        fun requestVideoList(requestData: VideoListRequest)

        fun requestVideoListByCategory(category: String, page: Int)

        fun searchByKeyword(keyword: String)

        fun searchByTag(tag: String)

        /**
         * Takes no arguments, so an implementation must keep the current query and page itself.
         */
        fun loadMore()

        fun updateUserPoint(reduceUserPoint: UpdateUserPoint)
    }


}
