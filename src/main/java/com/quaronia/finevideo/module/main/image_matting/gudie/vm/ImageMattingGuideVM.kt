/*
 * Holds the cut-out guide's state: the page stores the values it was opened with, calls
 * requestTemplateListTask, and observes liveVideoList. As the banner's front page changes, the
 * page reports the item through updateSelectVideo.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.vm

import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * The cut-out guide: the templates of one category, shown as a banner, and the one in front.
 */
class ImageMattingGuideVM : ViewModel() {

    private var templateId: String = ""
    private var templateName: String = ""
    var sourceType: String = ""
        private set
    var pageFrom: String = ""
        private set

    /**
     * StateFlow skips a value equal to the current one, so a failed load on an empty list does not
     * emit again.
     */
    private val videoList = MutableStateFlow<List<VideoItem>>(emptyList())
    val liveVideoList: StateFlow<List<VideoItem>> = videoList

    /** The template in front of the banner. */
    var selectedVideo: VideoItem? = null
        private set

    fun setTemplateId(id: String) {
        templateId = id
    }

    fun getTemplateId(): String = templateId

    fun setTemplateName(name: String) {
        templateName = name
    }

    fun getTemplateName(): String = templateName

    fun setSourceType(type: String) {
        sourceType = type
    }

    fun setPageFrom(from: String) {
        pageFrom = from
    }

    /**
     * This only records the item; selectedVideo is not cleared or checked when the list reloads.
     */
    fun updateSelectVideo(item: VideoItem) {
        selectedVideo = item
    }

    /** Loads the templates of category [id]; the ad slots among them are left out. */
    fun requestTemplateListTask(id: String) {
        // Only page 1 is requested, with up to PAGE_SIZE videos. Each video's templates are
        // flattened, so the final count can be higher than 20, or lower once ad items are removed.
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            VideoListRequest(1, PAGE_SIZE, id, false),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(result: HttpResultList<VideoListResponse>) {
                    // Null data gives an empty list rather than keeping the old one.
                    videoList.value = result.data?.videos.orEmpty()
                        .flatMap { it.videoTemplates }
                        .filter { !it.isAdItemType }
                }
            }) {
            // On failure, any list shown before is replaced with an empty one.
            videoList.value = emptyList()
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
