package com.quaronia.finevideo.utils

import android.os.Environment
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

    /** The folder for pictures made or received while editing (a cut-out's result), made when missing. */
    @JvmStatic
    fun imageCacheDir(): String = File(getDirectory(), "image_cache").apply { mkdirs() }.absolutePath
    /** Where the APK of app version [versionName] is downloaded to. */
    @JvmStatic
    fun getApkFilePath(versionName: String): String = getApkPath(versionName)

    /** The folder the app saves its finished works to, made when missing. */
    @JvmStatic
    fun defaultSaveDir(): String = File(getDirectory(), "works").apply { mkdirs() }.absolutePath

    /** The folder for short-lived files, made when missing. */
    @JvmStatic
    fun tempDir(): String = File(AppContext.getContext().cacheDir, "temp").apply { mkdirs() }.absolutePath

    /** The folder the video player caches to, made when missing. */
    @JvmStatic
    fun getVideoCacheDir(): String = File(AppContext.getContext().cacheDir, "video").apply { mkdirs() }.absolutePath

    /** Makes the folder [path] when it is missing; whether it is there now. */
    @JvmStatic
    fun ensureDir(path: String): Boolean = File(path).let { it.isDirectory || it.mkdirs() }

    /** The kind of external folder downloads go to. */
    @JvmStatic
    fun getDownloadDirType(): String = Environment.DIRECTORY_DOWNLOADS

    /** Whether [path] names an existing file. */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    /** The root folder of the app's videos (the same as [getVideoDir]). */
    @JvmStatic
    fun getVideoRootPath(): String = getVideoDir()

    // region the cache and update files of the settings pages
    /** The folder for the app's cache files (made when missing), ending with a separator. */
    @JvmStatic
    fun getCacheDirPath(): String = File(getDirectory(), "cache").apply { mkdirs() }.absolutePath + File.separator

    @JvmStatic
    fun getCacheDir(): File = File(getCacheDirPath())

    /** The bytes of the files in [dir] and its folders. */
    @JvmStatic
    fun getFolderSize(dir: File): Long =
        if (dir.isFile) dir.length() else dir.listFiles()?.sumOf { getFolderSize(it) } ?: 0L

    @JvmStatic
    fun getDirSize(dir: File): Long = getFolderSize(dir)

    /** Deletes what is inside [dir] (the folder itself stays). */
    @JvmStatic
    fun deleteDir(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun deleteFileOrDir(path: String) {
        File(path).deleteRecursively()
    }

    /** [size] bytes as text with its unit (B, KB, MB, GB). */
    @JvmStatic
    fun formatSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${size}B" else String.format(java.util.Locale.US, "%.2f%s", value, units[unit])
    }

    /** Where the APK of app version [versionName] is downloaded to. */
    @JvmStatic
    fun getApkPath(versionName: String): String =
        File(getDirectory(), "apk").apply { mkdirs() }.absolutePath + File.separator + versionName + ".apk"

    /** Asks the system to install the APK at [path]. */
    @JvmStatic
    fun installApk(context: android.content.Context, path: String) {
        val file = File(path)
        val uri = com.blankj.utilcode.util.UriUtils.file2Uri(file)
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** The folder downloads are saved to (made when missing). */
    @JvmStatic
    fun getDownloadDir(): String = File(getDirectory(), "download").apply { mkdirs() }.absolutePath
    // endregion


    /** The length in bytes of the file at [path] (0 when there is none). */
    @JvmStatic
    fun getFileLength(path: String?): Long = if (path.isNullOrEmpty()) 0L else File(path).length()

    /** [length] bytes of the file at [path] from [offset] (null when it cannot be read). */
    @JvmStatic
    fun readFileBytes(path: String?, offset: Int, length: Int): ByteArray? {
        if (path.isNullOrEmpty()) return null
        return try {
            java.io.RandomAccessFile(path, "r").use { file ->
                val bytes = ByteArray(length)
                file.seek(offset.toLong())
                file.readFully(bytes)
                bytes
            }
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** The folder where the app saves what the user made (made when missing). */
    @JvmStatic
    fun getBaseDirPath(): String = File(getDirectory(), "FineVideo").apply { mkdirs() }.absolutePath

    /** Makes the folder [path] with its parents; whether it exists afterwards. */
    @JvmStatic
    fun createDir(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /** Tells the media store about the new file [path], so the gallery shows it. */
    @JvmStatic
    fun scanFile(path: String) {
        android.media.MediaScannerConnection.scanFile(AppContext.getContext(), arrayOf(path), null, null)
    }

    /** A new file path in the save folder ([getBaseDirPath]), named by the time, ending with [suffix]. */
    @JvmStatic
    fun createSavePath(suffix: String = ""): String =
        getBaseDirPath() + File.separator + System.currentTimeMillis() + suffix

    /** Copies [source] to [targetPath] (made or replaced); whether it worked. */
    @JvmStatic
    fun copyFile(source: File, targetPath: String): Boolean = try {
        source.copyTo(File(targetPath), overwrite = true)
        true
    } catch (e: java.io.IOException) {
        false
    }

    /** The path prefix of the AI effect results saved for the user (in [getBaseDirPath]). */
    @JvmStatic
    fun getSavePath(): String = getBaseDirPath() + File.separator + "ai_effect"

    @JvmStatic
    fun getTempDir(): String = tempDir()

    /** The folder a template's made result is written to until it is saved; clearing [getTempDir] leaves it. */
    @JvmStatic
    fun getTempDirPath(): String = File(AppContext.getContext().cacheDir, "made").apply { mkdirs() }.absolutePath

    @JvmStatic
    fun getSaveDir(): String = defaultSaveDir()

    /** Writes [bitmap] to [path] as a PNG. */
    @JvmStatic
    fun saveBitmap(bitmap: android.graphics.Bitmap, path: String) {
        java.io.FileOutputStream(path).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Where played videos are cached. */
    fun getPlayCacheDir(): String = File(AppContext.getContext().cacheDir, "play").apply { mkdirs() }.absolutePath

    /** Where exported videos are copied for the gallery. */
    fun getExportDir(): String = File(getDirectory(), "export").apply { mkdirs() }.absolutePath

    /** Deletes the file at [path]; true when it is gone. */
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.delete()
    }

    /** The app's storage folder, where bundled assets are copied out to. */
    @JvmStatic
    fun getStorageDir(): String = getDirectory()

    /** The folder the detail pages' video player caches in. */
    @JvmStatic
    fun videoCacheDir(): String = getVideoCacheDir()

    /** Whether the file [path] exists. */
    @JvmStatic
    fun exists(path: String?): Boolean = isFileExists(path)

    /** A new file path in the save folder for a work the user keeps, named by the time and [displayName]. */
    @JvmStatic
    fun buildPublicFilePath(displayName: String): String = createSavePath(displayName)

    /** Where template materials (zips) are downloaded to, made when missing. */
    @JvmStatic
    fun getMaterialDir(): String = File(getDirectory(), "material").apply { mkdirs() }.absolutePath

    /** The folder materials are unpacked into, made when missing. */
    @JvmStatic
    fun getUnzipRootDir(): String = File(getDirectory(), "material_unzip").apply { mkdirs() }.absolutePath

    /** The unpacked folder of the material [folderName]. */
    @JvmStatic
    fun getMaterialUnzipDir(folderName: String): String = File(getUnzipRootDir(), folderName).absolutePath

    /** Where the editors write the pictures they compose, made when missing. */
    @JvmStatic
    fun getMergeDir(): String = File(getDirectory(), "merge").apply { mkdirs() }.absolutePath

    /** Where the downloaded font [fileName] is kept. */
    @JvmStatic
    fun getFontPath(fileName: String): String =
        File(File(getDirectory(), "font").apply { mkdirs() }, fileName).absolutePath

    /** The album folder finished works are exported to, made when missing. */
    @JvmStatic
    fun getSaveDirPath(): String {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dir = File(pictures ?: File(getDirectory()), "FineVideo")
        return if (dir.isDirectory || dir.mkdirs()) dir.absolutePath else defaultSaveDir()
    }

    /** Where the downloaded template material [fileName] is kept. */
    @JvmStatic
    fun getMaterialPath(fileName: String): String = File(getDownloadDir(), fileName).absolutePath

    /** Where the editors write their finished works, made when missing. */
    @JvmStatic
    fun getOutputDir(): String = getMergeDir()
}
