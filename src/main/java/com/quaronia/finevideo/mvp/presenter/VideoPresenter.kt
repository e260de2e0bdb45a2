/*
 * Both category requests share requestCategory, which posts the request and tags the answer with a
 * code, while requestVideoList posts the classify list. Each answer and error is cast to the view
 * interface it needs, and it goes nowhere if the attached view does not implement that interface.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.VideoContract

/** Loads the template lists of the category and classify pages from the backend. */
class VideoPresenter : BasePresenter<VideoContract.BaseView>() {

    /** Page [pageNum] of category [categoryId]; answers with code 1200. */
    fun getCategoryVideoList(pageNum: Int, pageSize: Int, categoryId: String) {
        // The request's fourth argument is fixed at false for category pages; callers who need
        // another request use getSpecialVideoList with their own.
        requestCategory(1200, VideoListRequest(pageNum, pageSize, categoryId, false))
    }

    /** A special list's page; answers with code 1600. */
    fun getSpecialVideoList(request: VideoListRequest) {
        requestCategory(1600, request)
    }

    /**
     * The code is captured by the callback, so one view can tell the lists apart: a category
     * page's answer arrives as 1200, a special list's as 1600.
     */
    private fun requestCategory(code: Int, request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResult<VideoCategoryResponse>>() {
                    // Answer and error both need the view to be a VideoContract.IView; an error
                    // with no localized message arrives as an empty string.
                    override fun onSuccess(result: HttpResult<VideoCategoryResponse>) {
                        (getView() as? VideoContract.IView)?.onResponse(code, result)
                    }
                },
                { e -> (getView() as? VideoContract.IView)?.onError(e.localizedMessage ?: "") }
            )
        )
    }

    /** A page of a classify list; answers with code 1200. */
    fun requestVideoList(request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResult<VideoListResponse>>() {
                    // Same pattern for the classify list, but through VideoListView, always with
                    // code 1200, and with errors going to onLoadError.
                    override fun onSuccess(result: HttpResult<VideoListResponse>) {
                        (getView() as? VideoContract.VideoListView)?.onHttpResult(1200, result)
                    }
                },
                { e -> (getView() as? VideoContract.VideoListView)?.onLoadError(e.localizedMessage ?: "") }
            )
        )
    }
}
