/*
 * Fetches a video's detail by id through RetrofitHelper and publishes the response data on an
 * UnPeekLiveData that the screen reads through getVideoDetail. loadVideoDetail starts the request,
 * the callback posts result.data, and failures are only printed, so observers get no value for
 * them.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import unnamed.ResponseCallback
import unnamed.StringCodec
import unnamed.StringUtils

class FuseFaceDetailActivityVM : ViewModel() {

    private val videoDetailLiveData = UnPeekLiveData<VideoDetailResponse>()

    fun initFromIntent(intent: Intent) {}

    /**
     * Returns before any request when StringUtils.isEmpty reports the id empty, and then nothing
     * is posted.
     */
    fun loadVideoDetail(videoId: String?) {
        if (StringUtils.isEmpty(videoId)) return
        RetrofitHelper.instance.post(
            StringCodec.decode("", ""), VideoDetailRequest(videoId!!, 1),
            object : ResponseCallback<HttpResult<VideoDetailResponse>>() {
                override fun onResponse(result: HttpResult<VideoDetailResponse>) {
                    // postValue lets this run off the main thread; if several posts land before
                    // delivery, observers see only the last.
                    videoDetailLiveData.postValue(result.data)
                }
            },
            { e -> e.printStackTrace() },
        )
    }

    fun getVideoDetail(): ProtectedUnPeekLiveData<VideoDetailResponse> = videoDetailLiveData
}
