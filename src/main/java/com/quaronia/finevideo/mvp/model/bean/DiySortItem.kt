package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** An emoji category: its id and name. */
@Keep
class DiySortItem : Serializable {
    var id: String? = null
    var name: String? = null
}
