/*
 * Backs a fragment that shows a video's detail. loadVideoDetail fetches the detail by id and posts
 * the response data to an UnPeekLiveData. collectVideo sends a CollectRequest and sets a plain
 * MutableLiveData to true once the server answers. Both requests go through RetrofitHelper.post
 * with an endpoint path taken from StringCodec.decode. Both only print failures and leave their
 * LiveData unchanged.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import unnamed.ResponseCallback
import unnamed.StringCodec
import unnamed.StringUtils

class FuseFaceDetailFragmentVM : ViewModel() {

    private val videoDetailLiveData = UnPeekLiveData<com.quaronia.finevideo.http.bean.VideoDetailResponse>()
    /**
     * This code only ever sets it to true and never resets it, so it stays true after the first
     * answered collect.
     */
    private val collectedLiveData = MutableLiveData<Boolean>()

    fun initArguments(bundle: Bundle?) {}

    fun loadVideoDetail(videoId: String?) {
        // Skips the request when StringUtils.isEmpty reports the id empty.
        if (StringUtils.isEmpty(videoId)) return
        RetrofitHelper.instance.post(
            StringCodec.decode("", ""), VideoDetailRequest(videoId!!, 1),
            object : ResponseCallback<HttpResult<VideoDetailResponse>>() {
                override fun onResponse(result: HttpResult<VideoDetailResponse>) {
                    videoDetailLiveData.postValue(result.data)
                }
            },
        ) { e -> e.printStackTrace() }
    }

    fun collectVideo(videoId: String, categoryId: Int) {
        RetrofitHelper.instance.post(
            StringCodec.decode("", ""), CollectRequest(videoId, categoryId),
            object : ResponseCallback<HttpResult<*>>() {
                override fun onResponse(result: HttpResult<*>) {
                    // Posts true for every response that reaches onResponse, without inspecting
                    // the HttpResult contents.
                    collectedLiveData.postValue(true)
                }
            },
            { e -> e.printStackTrace() },
        )
    }

    fun getCollected(): LiveData<Boolean> = collectedLiveData

    fun getVideoDetail(): ProtectedUnPeekLiveData<VideoDetailResponse> = videoDetailLiveData
}
