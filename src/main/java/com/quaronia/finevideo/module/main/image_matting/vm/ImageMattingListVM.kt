/*
 * Loads one page of video groups by posting page, pageSize and keyword, then flattens each group's
 * templates into one list that is published through videosLiveData. Alongside it, videoTemplates
 * is rebuilt with a VideoTemplateItem converted from each template, in the same order. On failure
 * an empty list is published, so observers see an error like an empty result. reloadFirstPage
 * resets page to 1 before loading.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import unnamed.HttpCallback
import unnamed.StringDecoder

class ImageMattingListVM : ViewModel() {


    var refreshing: Boolean = false

    /**
     * 加载的数据页码，下拉刷新或者重新加载，均需要重置为1
     */
    var page: Int = 1

    /**
     * 每次请求都加载20条
     */
    val pageSize = 20

    /**
     * 如需指定来源关键字，均需要赋值给此变量，默认为空
     */
    var keyword: String = ""

    var category: String = ""

    val videosLiveData = MutableLiveData<List<VideoItem>>()


    var videoTemplates = ArrayList<VideoTemplateItem>()

    fun loadVideos() {
        val videoListRequest = VideoListRequest(page, pageSize, keyword, false)
        RetrofitHelper.post(
            StringDecoder.decode(
                "",
                ""
            ),videoListRequest, object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(response: HttpResultList<VideoListResponse>) {

                    // Cleared before filling so videoTemplates holds only the latest response
                    // rather than growing with each load.
                    videoTemplates.clear()

                    val videoItems = ArrayList<VideoItem>()

                    response.data.videos.forEach {
                        if (it.videoTemplates?.isNotEmpty() == true) {
                            videoItems.addAll(it.videoTemplates)
                        }
                        // Each template is converted one to one, keeping videoTemplates
                        // index-aligned with the posted videoItems.
                        for (videoItem in it.videoTemplates) {
                            val videoTemplateItem = VideoTemplateItem()
                            videoTemplateItem.exchangeByVideoItem(videoItem)
                            videoTemplates.add(videoTemplateItem)
                        }
                    }

                    // postValue is used because it may be called from any thread, while setValue
                    // needs the main thread.
                    videosLiveData.postValue(videoItems)
                }
            }) { onLoadError(it) }


    }

    private fun onLoadError(e: Throwable) {
        videosLiveData.postValue(emptyList())
    }

    fun reloadFirstPage() {
        // Resetting first makes the request below ask for the first page.
        page = 1
        this.loadVideos()
    }

    fun checkSearchArgs(
        keyword: String,
        category: String = "",
        extra: String? = null
    ) {
    }


}
