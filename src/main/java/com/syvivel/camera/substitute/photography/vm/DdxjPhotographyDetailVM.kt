/*
 * Saves every image of a photography group into the shared Pictures collection and reports the
 * result. save decodes each resource id into a bitmap, builds a time-stamped name and calls
 * saveBitmap. saveBitmap inserts a MediaStore row through insertImage, compresses the bitmap into
 * the stream from openOutputStream, then calls publishImage. From Android Q the row is inserted
 * pending under a relative path and released afterwards. Before Q a concrete file path is chosen,
 * made unique with queryUriByPath, and announced to the media scanner.
 */
package com.syvivel.camera.substitute.photography.vm

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.photography.DdxjPhotographyGroupInfo
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import unnamed.AppLogger
import unnamed.CoroutineUtils

class DdxjPhotographyDetailVM : ViewModel() {
    companion object {
        const val TAG = "DdxjPhotographyDetailVM"
    }

    var groupInfo: DdxjPhotographyGroupInfo? = null
    /**
     * Receives true only when every image of the group was saved, false when any saveBitmap
     * returned null.
     */
    val saveState = UnPeekLiveData<Boolean>()
    /**
     * Starts at -1, is 0 while save runs and 1 once it has finished.
     */
    var saveStatus = -1
    /**
     * Used as the relative-path root from Q and as the public directory name before Q.
     */
    private val picturesDir: String = Environment.DIRECTORY_PICTURES

    // Only used before Android Q to find an already existing image at the given path
    private fun queryUriByPath(resolver: ContentResolver, path: String): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null
        }
        val file = File(path)
        // A readable file already on disk counts as taken even when the media store has no row for
        // it.
        if (file.canRead() && file.exists()) {
            AppLogger.i(TAG, "query: path: $path exists")
            return Uri.fromFile(file)
        }
        // Otherwise the DATA column is matched exactly against the path, and the first matching
        // row's id becomes a content uri.
        val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = resolver.query(
            baseUri,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
            MediaStore.Images.Media.DATA + " == ?",
            arrayOf(path),
            null
        )
        if (cursor != null) {
            cursor.use {
                if (it.moveToNext()) {
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val id = it.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(baseUri, id)
                    AppLogger.i(TAG, "query: path: $path exists uri: $uri")
                    return uri
                }
            }
            return null
        }
        return null
    }

    /**
     * Returns null instead of throwing when the uri cannot be opened; saveBitmap treats that as a
     * failed save.
     */
    private fun openOutputStream(pictureUri: Uri,resolver:ContentResolver): OutputStream? {
        var out: OutputStream? = null
        try {
            out = resolver.openOutputStream(pictureUri)
        } catch (e: FileNotFoundException) {
            AppLogger.e(TAG, "save: open stream error: $e")
        }
        return out
    }

    private fun publishImage(pictureUri:Uri,context:Context,resolver:ContentResolver,pictureFile:File?){
        val values = ContentValues()
        // Before Q the row gets the written file's size and a scan broadcast; from Q, clearing
        // IS_PENDING makes the row visible to other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (pictureFile != null) {
                values.put(MediaStore.Images.Media.SIZE,pictureFile.length())
            }
            resolver.update(pictureUri,values,null,null)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri))
        }else{
            values.put(MediaStore.Images.Media.IS_PENDING,0)
            resolver.update(pictureUri,values,null,null)
        }
    }

    /**
     * Lets insertImage hand back the file it picked before Q; it stays null from Q on.
     */
    private class OutputFileHolder(var file:File? = null)

    private fun insertImage(
        resolver: ContentResolver,
        displayName:String,
        relativePath:String?,
        holder: OutputFileHolder? = null
    ):Uri?{
        val pictureDetails = ContentValues()
        /**
         * The MIME type follows displayName's extension; for an unknown extension no MIME_TYPE is
         * put.
         */
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(displayName))?.run {
            pictureDetails.put(MediaStore.Images.Media.MIME_TYPE, this)
        }
        /**
         * MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
         */
        val timeModified = System.currentTimeMillis() / 1000
        pictureDetails.put(MediaStore.Images.Media.DATE_ADDED, timeModified)
        pictureDetails.put(MediaStore.Images.Media.DATE_MODIFIED, timeModified)
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Example: relativePath "a" gives "Pictures/a"; a null relativePath gives "Pictures".
            val dir = (if (relativePath != null) "$picturesDir/$relativePath" else picturesDir)
            pictureDetails.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            pictureDetails.put(MediaStore.Images.Media.RELATIVE_PATH, dir)
            // The row stays pending until publishImage clears the flag after the bytes are
            // written.
            pictureDetails.put(MediaStore.Images.Media.IS_PENDING, 1)
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            var dir = Environment.getExternalStoragePublicDirectory(picturesDir)
            if (relativePath != null) {
                dir = File(dir, relativePath)
            }
            // A missing directory that cannot be created ends the save with a null uri.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    AppLogger.e(TAG, "save: error: can't create Pictures directory")
                    return null
                }
            }

            var file = File(dir, displayName)
            val nameWithouExt = file.nameWithoutExtension
            val ext = file.extension

            // Append "(n)" to the name until no image exists at that path
            var pictureUri = queryUriByPath(resolver, file.absolutePath)
            // Example: if photo.jpg is taken, photo(1).jpg is tried, then photo(2).jpg, until a
            // name is free.
            var i = 1
            while (pictureUri != null) {
                file = File(dir, "$nameWithouExt($i).${ext}")
                pictureUri = queryUriByPath(resolver, file.absolutePath)
                i++
            }

            pictureDetails.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            // The holder receives the chosen file so that publishImage can record its size.
            pictureDetails.put(MediaStore.Images.Media.DATA, file.absolutePath)
            holder?.apply {
                this.file = file
            }

            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        /**
         * Returns null when the resolver refuses the insert.
         */
        return resolver.insert(uri, pictureDetails)
    }

    /**
     * Matches substrings of the lowercased name in the order png, jpg/jpeg, webp, so "a.png.jpg"
     * gives PNG. Any other name falls back to PNG. For webp, lossless WebP is chosen from Android
     * R on, and the older WEBP constant before it.
     */
    private fun getCompressFormat(displayName:String):Bitmap.CompressFormat{
        val name = displayName.lowercase()
        return if (name.contains(".png")){
            Bitmap.CompressFormat.PNG
        }else if (name.contains(".jpg") || name.contains(".jpeg")){
            Bitmap.CompressFormat.JPEG
        }else if(name.contains(".webp"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSLESS
            }else{
                Bitmap.CompressFormat.WEBP
            }
        else Bitmap.CompressFormat.PNG
    }

    /**
     * Returns the saved image's uri, or null when the insert or opening the stream fails. The
     * quality value is ignored for PNG.
     */
    fun Bitmap.saveBitmap(
        context:Context,
        fileName:String,
        relativePath: String? = null,
        quality:Int = 100
    ):Uri?{
        val resolver = context.contentResolver
        val holder = OutputFileHolder()
        val pictureUri = insertImage(resolver,fileName,relativePath,holder)
        if (pictureUri == null){
            AppLogger.i(TAG, "insert: error: uri == null")
            return null
        } else {
            // publishImage runs before use closes the stream. The elvis only fires when
            // openOutputStream returned null, because the block ends with publishImage, which
            // returns Unit.
            openOutputStream(pictureUri,resolver)?.use { out->
                compress(
                    getCompressFormat(fileName),
                    quality,
                    out
                )
                publishImage(pictureUri,context,resolver,holder.file)
            }?:return null
        }
        return pictureUri
    }

    /**
     * Returns the launched Job; a null group returns at once and leaves saveStatus and saveState
     * unchanged.
     */
    fun save(context: Context,groupInfo: DdxjPhotographyGroupInfo?) = viewModelScope.launch{
        if (groupInfo == null) return@launch
        saveStatus = 0
        var allSaved = true
        CoroutineUtils.execute {
            groupInfo.resIdList.forEach {
                val bmp = BitmapFactory.decodeResource(Utils.getApp().resources,it)
                // Example: app name X and group Y give "X_Y_<current millis>.jpg". The .jpg
                // extension selects JPEG compression and the matching MIME type.
                val displayName = String.format("%s_%s_%d.jpg", context.getString(R.string.app_name),groupInfo.groupName,System.currentTimeMillis())
                if (bmp.saveBitmap(context,displayName) == null) {
                    allSaved = false
                }
            }
        }
        // Set and posted after the loop; false is posted if any saveBitmap returned null.
        saveStatus = 1
        saveState.postValue(allSaved)
    }


}
