/*
 * The query runs on an io thread, and the result is delivered on the main thread. queryFolders
 * walks the image rows newest-modified first and adds each usable file to both the all-pictures
 * folder and its directory's folder, so one LocalFile object sits in two lists. Directory folders
 * keep the order in which their directory was first met, and each folder's cover is its newest
 * picture.
 */
package com.quaronia.finevideo.mvp.presenter

import android.provider.MediaStore
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.ImageLoadContract

/**
 * Loads the pictures on the device, newest first, grouped into folders: the first folder holds all of
 * them, the others one directory each. The folders go to the attached page as result type
 * [TYPE_FOLDERS] (an `ArrayList<LocalFolder>`), to an [ImageLoadContract.DataView] or an
 * [ImageLoadContract.Callback].
 */
class ImageLoadPresenter : BasePresenter<Any>() {

    /** Loads the folders; [includeGif] also takes animated gif pictures. */
    fun loadImages(includeGif: Boolean) {
        // A failed query delivers an empty list with no all-pictures folder. A query that finds
        // nothing still delivers that folder on its own.
        addSubscription(
            Observable.fromCallable { queryFolders(includeGif) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ folders -> deliver(folders) }, { deliver(ArrayList<LocalFolder>()) })
        )
    }

    private fun deliver(folders: ArrayList<LocalFolder>) {
        when (val view = getView()) {
            is ImageLoadContract.DataView -> view.onDataResult(TYPE_FOLDERS, folders)
            is ImageLoadContract.Callback -> view.onLoadResult(TYPE_FOLDERS, folders)
        }
    }

    private fun queryFolders(includeGif: Boolean): ArrayList<LocalFolder> {
        val all = LocalFolder(name = ALL_PICTURES)
        val byDirectory = LinkedHashMap<String, LocalFolder>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE)
        AppContext.getContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC",
        )?.use { cursor ->
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            while (cursor.moveToNext()) {
                // Rows without a path are skipped before any file check.
                val path = cursor.getString(pathColumn) ?: continue
                val mimeType = cursor.getString(typeColumn) ?: ""
                // A missing MIME type reads as empty, which is not GIF, so the row is kept.
                if (!includeGif && mimeType == GIF_TYPE) continue
                val file = File(path)
                // Skips rows whose file is gone, is not a plain file, or is empty.
                if (!file.isFile || file.length() == 0L) continue
                val localFile = LocalFile(path)
                all.localFiles.add(localFile)
                // A file with no parent stays in the all-pictures folder but joins no directory
                // folder.
                val directory = file.parentFile ?: continue
                // Folders are keyed by absolute path, so two directories with the same name stay
                // separate folders even though they show the same name.
                val folder = byDirectory.getOrPut(directory.absolutePath) {
                    LocalFolder(name = directory.name, path = directory.absolutePath)
                }
                folder.localFiles.add(localFile)
            }
        }
        val folders = ArrayList<LocalFolder>()
        // For example, rows a/1.jpg, b/2.jpg and a/3.gif with includeGif false give All [1.jpg,
        // 2.jpg], a [1.jpg] and b [2.jpg]. Their covers are 1.jpg, 1.jpg and 2.jpg, and an empty
        // All folder gets a null cover.
        all.cover = all.localFiles.firstOrNull()?.path
        folders.add(all)
        byDirectory.values.forEach { folder ->
            folder.cover = folder.localFiles.firstOrNull()?.path
            folders.add(folder)
        }
        return folders
    }

    companion object {
        /** The result type of the loaded folders. */
        const val TYPE_FOLDERS = 1
        private const val ALL_PICTURES = "All"
        private const val GIF_TYPE = "image/gif"
    }
}
