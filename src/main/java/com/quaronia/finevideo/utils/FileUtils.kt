package com.quaronia.finevideo.utils

import com.quaronia.finevideo.AppContext
import java.io.File

/** The app's folders. */
object FileUtils {

    /** The app's own storage folder (external files when there are any, else internal files). */
    @JvmStatic
    fun getDirectory(): String {
        val context = AppContext.getContext()
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }

    /** The folder for videos, made when missing. */
    @JvmStatic
    fun getVideoDir(): String = File(getDirectory(), "video").apply { mkdirs() }.absolutePath
}
