package unnamed

import java.io.File

/** The MD5 of a file (see FileHasher). */
object FileMd5Utils {
    @JvmStatic
    fun computeMd5(file: File): String? = FileHasher.md5(file)
}
