/*
 * Holds the emoji category list from the backend, empty until a response fills it.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.DiySortItem
import java.io.Serializable

/** The emoji categories. */
@Keep
class DiySortResponse : Serializable {
    var list: List<DiySortItem> = emptyList()
}
