package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A folder of pictures on the device: its name, path, cover and files. */
@Keep
class LocalFolder(
    var name: String = "",
    var path: String = "",
    var cover: String? = null,
    var localFiles: ArrayList<LocalFile> = ArrayList(),
) : Serializable
