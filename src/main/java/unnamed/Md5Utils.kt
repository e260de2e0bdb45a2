package unnamed

import java.io.File
import java.security.MessageDigest

/** The MD5 of a file in lower-case hex, as template materials are verified by; null when it cannot be read. */
object Md5Utils {
    @JvmStatic
    fun getFileMd5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
