/*
 * Posts the rank type as the request body and hands the answer to the attached view together with
 * the type it asked for.
 */
package com.quaronia.finevideo.mvp.presenter

import androidx.annotation.Keep
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import java.io.Serializable
import unnamed.HttpCallback
import unnamed.RankContract
import unnamed.StringDecoder

/** Loads a rank's list from the backend for the rank page. */
class RankPresenter : BasePresenter<RankContract.View>() {

    @Keep
    private data class RankListRequest(val rankType: String) : Serializable

    fun loadRankList(rankType: String) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                RankListRequest(rankType),
                object : HttpCallback<HttpResult<RankListResponse>>() {
                    override fun onSuccess(result: HttpResult<RankListResponse>) {
                        // Passing rankType back lets the page tell which rank's list arrived when
                        // several loads overlap.
                        getView()?.onRankLoaded(rankType, result)
                    }
                }
            )
        )
    }
}
