/*
 * Stores a successful detail response on the view model, seeds the collected flag from the
 * response's isCollect value, and then posts the same response object to the detail LiveData for
 * observers.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ResponseSubscriber

internal class DetailCallback(private val vm: ImageMattingDetailVM) :
    ResponseSubscriber<HttpResult<VideoDetailResponse>>() {
    override fun onSuccess(detailHttpResult: HttpResult<VideoDetailResponse>) {
        val detailResponse = detailHttpResult.data
        vm.videoDetail = detailResponse
        vm.collected = detailResponse.isCollect
        vm._videoDetailLiveData.postValue(detailResponse)
    }
}
