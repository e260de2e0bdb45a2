package com.quaronia.finevideo.http.bean

import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/** The templates the backend recommends, by category, and whether more pages follow. */
class RecommendVideoResponse : Serializable {
    var videos: List<Category> = emptyList()
    var isHasNext: Boolean = false

    /** One category of recommended templates. */
    class Category : Serializable {
        var videoTemplates: List<VideoItem> = emptyList()
    }
}
