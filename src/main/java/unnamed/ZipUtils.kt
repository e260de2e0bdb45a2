/*
 * Streams each zip entry into a folder, making directories as needed and refusing any entry whose
 * resolved path leaves that folder.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/** Unpacks a zip file into a folder. */
object ZipUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String, targetDir: String) {
        val root = File(targetDir).canonicalFile
        root.mkdirs()
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                // The canonical path resolves "..", so an entry like ../x lands outside root and
                // the check throws, leaving the earlier entries already written.
                val out = File(root, entry.name).canonicalFile
                if (!out.toPath().startsWith(root.toPath())) throw IOException("Entry outside the target: " + entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                zip.closeEntry()
            }
        }
    }
}
