/*
 * Rebuilds the view model's shared tabItems from a successful tab response and puts any selected
 * custom tab first. It then posts that same list, matching the order that loadLocalTabList
 * produces from the cache.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ResponseSubscriber

internal class TabListCallback(private val vm: ImageMattingDetailVM) :
    ResponseSubscriber<HttpResult<ImageMattingTabResponse>>() {
    override fun onSuccess(imageMattingTabResponseHttpResult: HttpResult<ImageMattingTabResponse>) {
        vm.tabItems.clear()
        vm.tabItems.addAll(imageMattingTabResponseHttpResult.data)
        val selected = vm.selectedTabItem
        if (selected != null) {
            vm.tabItems.add(0, selected)
        }
        vm._tabListLiveData.postValue(vm.tabItems)
    }
}
