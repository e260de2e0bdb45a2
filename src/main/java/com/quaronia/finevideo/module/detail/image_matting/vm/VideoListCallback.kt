/*
 * Turns a successful template list response into the flat list the detail page shows. For each
 * group with a non-empty template list, its templates are added in order with ad items dropped.
 * videoItems is cleared first, so each load replaces the previous one. On page 1 of tab 0 with a
 * non-empty templateId, an item built from the view model's template fields is kept at the top,
 * and the response's copy of that template is left out.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.ResponseSubscriber
import unnamed.StringUtils2

internal class VideoListCallback(private val vm: ImageMattingDetailVM) :
    ResponseSubscriber<HttpResultList<VideoListResponse>>() {
    override fun onSuccess(videoListResponseHttpResultList: HttpResultList<VideoListResponse>) {
        vm.videoItems.clear()
        for (item in videoListResponseHttpResultList.data.videos) {
            item.videoTemplates
                ?.takeIf { it.isNotEmpty() }
                ?.let { templates ->
                    if (vm.selectedTab == 0 && vm.pageNumber == 1 && StringUtils2.isNotEmpty(vm.templateId)) {
                        val currentVideoItem = VideoItem(
                            id = vm.templateId,
                            name = vm.templateName,
                            title = vm.templateTitle,
                            video = vm.templateVideoUrl,
                            selectTemplateIds = vm.templateSelectIds
                        )
                        if (vm.videoItems.firstOrNull()?.id != vm.templateId) {
                            vm.videoItems.add(0,currentVideoItem)
                        }
                        vm.videoItems.addAll(
                            templates.filter {
                                it.id != vm.templateId && !it.isAdItemType
                            })
                    } else {
                        vm.videoItems.addAll(
                            templates.filter {
                                !it.isAdItemType
                            })
                    }
                }
        }
        vm._videoListLiveData.postValue(vm.videoItems)
    }
}
