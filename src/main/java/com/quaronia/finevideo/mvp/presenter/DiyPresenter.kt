/*
 * Each load posts one request through RetrofitHelper and hands the subscription to
 * addSubscription. The answer is routed by casting the attached view to the contract that load
 * expects. A page that implements neither contract, or no attached page at all, gets nothing.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.DiySortRequest
import com.quaronia.finevideo.http.bean.DiySortResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DiyContract
import unnamed.HttpCallback
import unnamed.HttpContract
import unnamed.StringDecoder

/**
 * Loads the emoji (DIY) pages' data: an emoji category's templates, answered to a
 * [HttpContract.ViewCallback] under [LIST_CODE], and the emoji categories, answered to a
 * [DiyContract.DiyView] under [SORT_CODE].
 */
class DiyPresenter : BasePresenter<Any>() {

    fun loadVideoList(request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResultList<VideoListResponse>>() {
                    override fun onSuccess(result: HttpResultList<VideoListResponse>) {
                        val view = getView() as? HttpContract.ViewCallback ?: return
                        // An answer without data counts as a failure. It is reported with the
                        // backend's message, or with an empty text when the backend sent none.
                        if (result.data != null) view.onRequestSuccess(LIST_CODE, result)
                        else view.onRequestFailed(result.message ?: "")
                    }
                },
                { error -> (getView() as? HttpContract.ViewCallback)?.onRequestFailed(error.message ?: "") }
            )
        )
    }

    fun requestSortList(categoryId: String?) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                DiySortRequest(categoryId),
                object : HttpCallback<HttpResult<DiySortResponse>>() {
                    override fun onSuccess(result: HttpResult<DiySortResponse>) {
                        // Only answers with data reach the view. An answer without data is dropped
                        // silently, and no error handler is passed here.
                        if (result.data != null) (getView() as? DiyContract.DiyView)?.onHttpResult(SORT_CODE, result)
                    }
                }
            )
        )
    }

    companion object {
        /**
         * Each answer carries one of these codes, so a view that handles both loads can tell them
         * apart.
         */
        const val SORT_CODE = 1003
        const val LIST_CODE = 1006
    }
}
