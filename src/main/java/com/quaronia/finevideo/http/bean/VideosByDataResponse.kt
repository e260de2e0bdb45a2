package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** A page of the user's videos, grouped by day, with the user's counts. */
data class VideosByDataResponse(
    val videoCount: Int = 0,
    val visitCount: Int = 0,
    val currPage: Int = 1,
    val isHasNext: Boolean = false,
    val videoList: List<VideoListBean> = emptyList(),
) : Serializable {

    /** The videos of one day. */
    data class VideoListBean(
        val videos: List<VideosBean> = emptyList(),
    ) : Serializable {

        /** One of the user's videos. */
        data class VideosBean(
            val id: String? = null,
            val videoId: String? = null,
            val name: String? = null,
            val coverUrl: String? = null,
            val videoTemplateId: String? = null,
            val progressState: Int = 0,
        ) : Serializable {
            var allLikeUser: List<String>? = null
            var showAllUser: Boolean = false
        }
    }
}
