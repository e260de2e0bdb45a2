package com.quaronia.finevideo.http.bean

import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks the backend for the photo-studio category tabs. */
class TemplatePhotoStudioTabListRequest : BaseRequestData() {
    /** Names the request for the backend. */
    val photoStudioTabList: Int = 1
}
