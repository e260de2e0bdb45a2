package unnamed

import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** Told the pictures the user picked ([list]) and, where the picker has them, the other chosen files. */
interface ImageSelectCallback {
    fun onSelected(list: List<LocalFile>, list2: List<LocalFile>?)
}
