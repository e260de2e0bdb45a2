/*
 * Flips the view model's collected flag when a collect request succeeds, then posts true so
 * observers reread that flag.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ResponseSubscriber

internal class CollectStatusCallback(private val vm: ImageMattingDetailVM) :
    ResponseSubscriber<HttpResult<*>>() {
    override fun onSuccess(stringHttpResult: HttpResult<*>) {
        vm.collected = !vm.collected
        vm._collectLiveData.postValue(true)
    }
}
