/*
 * Loads the first page of recommended videos filtered by a caller-given where value and posts the
 * response data to an UnPeekLiveData that callers read through getRecommend. The category field is
 * a separate holder that callers set and read. loadRecommendVideos does not use it.
 */
package com.quaronia.finevideo.module.fuseface.vm

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import unnamed.ResponseCallback
import unnamed.StringCodec

class FuseFaceResultVM : ViewModel() {

    private var category: String? = null

    private val recommendLiveData = UnPeekLiveData<RecommendVideoResponse>()

    /**
     * Only stores the value; changing it starts no request.
     */
    fun setCategory(c: String?) { category = c }

    fun getCategory(): String? = category

    fun loadRecommendVideos(where: String) {
        // first page, ten items; the last constructor parameter keeps its default
        val req = VideoListRequest(1, 10, where)
        RetrofitHelper.instance.post(
            StringCodec.decode("", ""),
            req,
            object : ResponseCallback<HttpResult<RecommendVideoResponse>>() {
                override fun onResponse(result: HttpResult<RecommendVideoResponse>) {
                    recommendLiveData.postValue(result.data)
                }
            },
            { },
        )
    }

    fun getRecommend(): ProtectedUnPeekLiveData<RecommendVideoResponse> = recommendLiveData
}
