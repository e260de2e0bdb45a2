package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** A template's detail as the backend gives it. */
class VideoDetailResponse : Serializable {
    var id: String? = null
    var videoId: String? = null
    var videoTemplateId: String? = null
    var originalId: String? = null
    var name: String? = null
    var title: String? = null
    var content: String? = null
    var description: String? = null
    var coverUrl: String? = null
    var coverGifUrl: String? = null
    var coverUrlShort: String? = null
    var videoUrl: String? = null
    var uiJsonUrl: String? = null
    var extraJsonUrl: String? = null
    var configJsonUrl: String? = null
    var materialUrl: String? = null
    var verification: String? = null
    var userNickname: String? = null
    var userAvatarUrl: String? = null
    var userWorkId: String? = null
    var templateType: Int = 0
    var videoType: Int = 0
    var lockType: Int = 0
    var templateLockType: Int = 0
    var backgroundPicMode: Int = 0
    var gifWidth: Int = 0
    var gifHeight: Int = 0
    var isCollect: Boolean = false
    var sharePath: String? = null
    var replaceSeconds: Float = 0f
    var captureYCoordinate: Float = 0f
    var picNums: Int = 0
    var textNums: Int = 0
    var vipTryTimes: Int = 0

    /** Not 0 when the emoji template asks for a face of the user's (the editor opens the face step at once). */
    var bigHead: Int = 0
}
