package com.quaronia.finevideo.http.bean

import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/** A page of a template list: the categories with their templates, and whether this is the last page. */
class VideoListResponse : Serializable {
    var videos: List<Videos> = emptyList()

    /** True on the last page (the list has nothing after it). */
    var isHasNext: Boolean = false

    /** One category of the page and its templates. */
    class Videos : Serializable {
        var classifyId: String? = null
        var classifyName: String? = null
        var videoTemplates: List<VideoItem> = emptyList()
    }
}
