package unnamed

import android.util.Base64
import java.io.File
import java.security.MessageDigest

/** The MD5 digest of a file, in Base64 as the update config gives it, or null when it cannot be read. */
object Md5Util {
    @JvmStatic
    fun fileMd5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        Base64.encodeToString(digest.digest(), Base64.DEFAULT)
    } catch (e: Exception) {
        null
    }
}
