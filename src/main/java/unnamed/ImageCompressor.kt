package unnamed

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/** Compresses a picture the user picked before it is used or uploaded; the result goes to [listener]. */
object ImageCompressor {
    private const val IGNORE_SIZE_KB = 100

    @JvmStatic
    fun compress(context: Context, path: String, listener: OnCompressListener) {
        Luban.with(context)
            .load(path)
            .ignoreBy(IGNORE_SIZE_KB)
            .setTargetDir(context.cacheDir.absolutePath)
            .setCompressListener(listener)
            .launch()
    }
}
