package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One of the app's own banner or hover ads from the backend: its id and name, its picture (or pictures to
 * pick from), and where a click leads (the redirect type and address).
 */
@Keep
class AdInfo : Serializable {
    var id: String? = null
    var adName: String? = null
    var picUrl: String? = null
    var picUrlList: List<String>? = null
    var redirectType: Int = 0
    var redirectUrl: String? = null
}
