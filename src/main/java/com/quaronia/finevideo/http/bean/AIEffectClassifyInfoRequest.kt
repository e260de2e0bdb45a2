package com.quaronia.finevideo.http.bean

import com.quaronia.finevideo.http.header.BaseRequestData

/**
 * Asks the backend for the styles of an AI effect page: the edit pages send their effect type as [pageSize];
 * the hairstyle page asks for page [pageNum] of [pageSize] styles of [actionType].
 */
data class AIEffectClassifyInfoRequest(
    val pageNum: Int = 1,
    val pageSize: Int,
    val actionType: Int = 0,
) : BaseRequestData()
