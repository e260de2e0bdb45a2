package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Asks for one page of templates: page number (from 1), page size, the category (or search word), whether
 * the list view is meant, the kind of list, and whether the backend shuffles the page (1) or not (0).
 */
@Keep
class VideoListRequest @JvmOverloads constructor(
    var pageNum: Int = 1,
    var pageSize: Int = DEFAULT_PAGE_SIZE,
    var classify: String? = null,
    var showList: Boolean = false,
    var type: Int = 0,
) : Serializable {

    var shuffleStatus: Int = 0

    /** The first page of a category's list of the given kind. */
    constructor(classify: String?, type: Int) : this(1, DEFAULT_PAGE_SIZE, classify, false, type)

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
