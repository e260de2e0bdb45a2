/*
 * Copies a bundled asset into a subfolder of the video root path, creating that folder when it is
 * missing, and hands the copy's success back through the shared Ref.BooleanRef.
 */
package com.quaronia.finevideo.ui.activity

import com.blankj.utilcode.util.ResourceUtils
import com.quaronia.finevideo.utils.FileUtils
import unnamed.StringCipher
import java.io.File
import kotlin.jvm.internal.Ref

fun copyBackgroundVideo(result: Ref.BooleanRef) {
    val folder =
        File(FileUtils.getVideoRootPath() + File.separator + StringCipher.decrypt("", ""))
    if (!folder.exists()) {
        folder.mkdir()
    }
    result.element = (
        ResourceUtils.copyFileFromAssets(
            StringCipher.decrypt("", ""),
            folder.absolutePath
        )
        )
}
