/*
 * Launches camera capture, gallery picking and an optional crop step, and hands the resulting
 * image File to callbacks set through chained setters. Each launch builds an Intent, moves to the
 * main thread through mainHandler if needed, and starts it from a headless PhotoFragment attached
 * to the activity, whose onActivityResult forwards only RESULT_OK results to its one stored
 * callback. Capture and pick results go straight to fileCallback or, when cropEnabled is set, are
 * chained into a crop request whose output file is then passed to fileCallback. The output path,
 * crop flag and callbacks are shared state read when results arrive, so they should be set before
 * launching.
 */
package com.quaronia.finevideo.utils

import android.app.Activity
import android.app.Fragment
import android.content.ContentValues
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View

import com.quaronia.finevideo.AppContext

import java.io.File

import kotlin.jvm.JvmStatic

import unnamed.StringDecoder

class EasyPhoto {
    /**
     * Posts the fragment lookup and activity start to the main thread when a launch method is
     * called from another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fixed destination set by setOutputPath; while null, each capture or crop writes to a fresh
     * timestamped file from createImagePath.
     */
    private var outputFile //拍照处理
            : File? = null
    private var cropEnabled = false
    private var fileCallback: ((File) -> Unit)? = null
    private var intentCallback: ((Intent) -> Unit)? = null
    private var errorCallback: ((Exception) -> Unit)? = null

    class PhotoFragment : Fragment() {
        /**
         * Only one callback is held, so starting a new request replaces the pending one and any
         * earlier request's result is routed to the latest callback.
         */
        internal var resultCallback: ((Int, Intent?) -> Unit)? = null

        fun startForResult(intent: Intent, requestCode: Int, callback: (Int, Intent?) -> Unit) {
            resultCallback = callback
            startActivityForResult(intent, requestCode)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Cancelled or failed results are dropped: no file, intent or error callback runs for
            // them.
            if (resultCode == Activity.RESULT_OK) {
                resultCallback?.let {
                    it(requestCode, data)
                }

            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps the same fragment instance, and with it resultCallback, across configuration
            // changes such as rotation.
            retainInstance = true

        }

        /**
         * Caches findViewById results; onDestroyView clears it so views from a destroyed hierarchy
         * are not returned.
         */
        private val viewCache = mutableMapOf<Int, View>()

        fun getViewById(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                // A miss is not cached, so a later call retries once the view exists.
                view = getView()?.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            return view
        }

        fun clearViewCache() {
            viewCache.clear()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }

        companion object {
            const val REQUEST_TAKE_PHOTO = 10001
            const val REQUEST_SELECT_PHOTO = 10002
            const val REQUEST_CROP = 10003
            @JvmField
            val FRAGMENT_TAG: String = StringDecoder.decode("", "")

            // Reuses the headless fragment attached to the activity, adding it on first use
            @JvmStatic
            fun getInstance(activity: Activity): PhotoFragment {
                var fragment =
                    activity.fragmentManager.findFragmentByTag(FRAGMENT_TAG) as PhotoFragment?
                if (fragment == null) {
                    fragment = PhotoFragment()
                    activity.fragmentManager.beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss()
                    // Runs the add at once so the fragment is attached before the caller calls
                    // startActivityForResult on it.
                    activity.fragmentManager.executePendingTransactions()
                }
                return fragment
            }
        }
    }

    fun takePhoto(activity: Activity) {
        // With crop on, the camera writes to a new temporary file so outputFile stays free as the
        // crop destination; with crop off it writes to outputFile when one is set.
        val photoFile = if (cropEnabled) File(createImagePath(activity)) else {
            outputFile ?: File(
                createImagePath(activity)
            )
        }
        // Below API 24 a file Uri is passed; from 24 on, a MediaStore row holding the file path is
        // inserted and its content Uri is passed instead.
        var photoUri: Uri?
        if (Build.VERSION.SDK_INT < 24) {
            photoUri = Uri.fromFile(photoFile)
        } else {
            val values = ContentValues(1)
            values.put(StringDecoder.decode("", ""), photoFile.absolutePath)
            photoUri = activity.application.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        }

        val intent = Intent(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), photoUri)
        // Launches directly when already on the main thread, otherwise posts the launch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            launchTakePhoto(photoFile, intent, activity)
        } else {
            mainHandler.post(Runnable { launchTakePhoto(photoFile, intent, activity) })
        }
    }

    private fun launchTakePhoto(photoFile: File, intent: Intent, activity: Activity) {
        // The result data is ignored here because the camera writes to the Uri given in the
        // intent, so photoFile is the result.
        PhotoFragment.getInstance(activity).startForResult(intent, PhotoFragment.REQUEST_TAKE_PHOTO,
            { requestCode, _ ->
                if (requestCode == PhotoFragment.REQUEST_TAKE_PHOTO) {
                    if (cropEnabled) {
                        // The captured file is the crop source; the destination is outputFile or a
                        // newly generated path.
                        cropPhoto(photoFile, outputFile ?: File(createImagePath(activity)), activity)
                    } else {
                        fileCallback?.invoke(photoFile)
                    }
                }
            })
    }

    fun setFileCallback(callback: (File) -> Unit): EasyPhoto {
        fileCallback = callback
        return this
    }

    fun setOutputPath(imgPath: String?): EasyPhoto {
        // A null or empty path clears outputFile, returning to generated paths.
        if (imgPath == null || imgPath!!.length == 0) {
            outputFile = null
        } else {
            outputFile = File(imgPath)
            // Creates the parent directories now so later writes to this file have a directory.
            outputFile?.parentFile?.mkdirs()
        }

        return this
    }

    fun setCropEnabled(isCrop: Boolean): EasyPhoto {

        cropEnabled = isCrop
        return this
    }

    /**
     * 打开图库
     */
    fun openAlbum(activity: Activity) {
        val intent = Intent(StringDecoder.decode("", ""), null)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            StringDecoder.decode("", "")
        )
        // Same threading rule as takePhoto; both album methods share launchPickIntent and its
        // result handling.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            launchPickIntent(intent, activity)
        } else {
            mainHandler.post(Runnable { launchPickIntent(intent, activity) })
        }
    }

    fun pickPhoto(activity: Activity) {
        val intent = Intent(StringDecoder.decode("", ""), null)
        intent.type = StringDecoder.decode("", "")
        intent.putExtra(
            StringDecoder.decode("", ""),
            arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        )
        if (Looper.myLooper() == Looper.getMainLooper()) {
            launchPickIntent(intent, activity)
        } else {
            mainHandler.post(Runnable { launchPickIntent(intent, activity) })
        }
    }

    private fun launchPickIntent(intent: Intent, activity: Activity) {
        PhotoFragment.getInstance(activity).startForResult(
            intent,
            PhotoFragment.REQUEST_SELECT_PHOTO,
            { requestCode, data ->
                if (requestCode == PhotoFragment.REQUEST_SELECT_PHOTO && data != null) {
                    try {

                        // A result with no Uri throws on the non-null assertion and, like a failed
                        // resolution, is caught below; in both cases intentCallback is skipped
                        // because this line runs first.
                        val originalFile = uriToFile(data.data!!)
                        // Receives the raw result intent before crop or file delivery.
                        intentCallback?.invoke(data)
                        if (cropEnabled) {
                            cropPhoto(
                                originalFile,
                                outputFile ?: File(createImagePath(activity)),
                                activity
                            )
                        } else {
                            fileCallback?.invoke(originalFile!!)
                        }
                    } catch (e: Exception) {
                        // Errors from resolving the Uri, the callbacks or starting the crop all
                        // end here.
                        errorCallback?.invoke(e)
                    }

                }
            })
    }

    /**
     * 把Uri转成File路径
     */
    fun uriToFile(uri: Uri): File {

        // Tries a CursorLoader query first, running loadInBackground synchronously on the calling
        // thread; only when it yields no cursor does it fall back to scheme-based lookups.
        val application = AppContext.getApplication()
        val cursor = CursorLoader(
            application, uri,
            arrayOf(StringDecoder.decode("", "")), null, null, null
        ).loadInBackground()
        if (cursor != null) {
            cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
        }
        if (cursor == null) {
            val scheme = uri.scheme
            var path = uri.path
            if (path == null) {
                throw RuntimeException(StringDecoder.decode("", "") + uri + "]")
            }
            // For this scheme the MediaStore images table is queried with the Uri path as the
            // selection argument.
            if (scheme == StringDecoder.decode("", "")) {
                val cursor = application.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    StringBuffer().append(StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")).append(StringDecoder.decode("", ""))
                        .append("?").append(StringDecoder.decode("", "")).toString(),
                    arrayOf(path), null
                )
                if (cursor == null) {
                    throw RuntimeException(StringDecoder.decode("", ""))
                }

                cursor.moveToFirst()
                // Walks every row, so the last matching row's value wins; with no rows, path keeps
                // the Uri path.
                while (!cursor.isAfterLast) {
                    path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")))
                    cursor.moveToNext()
                }
                cursor.close()
                return File(path)
            }
            // Schemes other than the two handled here are rejected with IllegalArgumentException.
            if (scheme != StringDecoder.decode("", "")) {
                throw IllegalArgumentException(StringDecoder.decode("", "") + uri)
            }
            val fileCursor = application.contentResolver.query(
                uri,
                arrayOf(StringDecoder.decode("", "")), null, null, null
            )
            if (fileCursor == null) {
                throw RuntimeException(StringDecoder.decode("", ""))
            }
            // With no row, path stays the Uri path and is returned as the file.
            if (fileCursor.moveToFirst()) {
                path = fileCursor.getString(fileCursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            }
            fileCursor.close()
            return File(path)
        }
        // The result comes from the first row of the loader cursor.
        val index = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
        cursor.moveToFirst()
        return File(cursor.getString(index))
    }

    fun setIntentCallback(intentCallback: (Intent) -> Unit): EasyPhoto {
        this.intentCallback = intentCallback
        return this
    }

    private fun createImagePath(activity: Activity): String {
        val dirPath = getPhotoDir(activity)

        // The name is the current millisecond count plus a fixed suffix, e.g. 1234 gives dir/1234
        // plus suffix; two calls in the same millisecond give the same path.
        val filePath = dirPath + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(filePath)
        // Makes sure the photo directory exists before the camera or crop writes there.
        file.parentFile.mkdirs()

        return filePath
    }

    private fun cropPhoto(originalFile: File?, toFile: File, activity: Activity) {
        try {

            val intent = Intent(StringDecoder.decode("", ""))
            // 设置文件类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setDataAndType(
                    getImageContentUri(activity, originalFile),
                    StringDecoder.decode("", "")
                )
            } else {
                intent.setDataAndType(Uri.fromFile(originalFile), StringDecoder.decode("", ""))
            }


            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), 1)
            intent.putExtra(StringDecoder.decode("", ""), 1)
            intent.putExtra(StringDecoder.decode("", ""), false)
            // The crop output is written to toFile through a file Uri, and launchCrop later
            // reports that same file.
            intent.putExtra(StringDecoder.decode("", ""), Uri.fromFile(toFile))

            intent.putExtra(StringDecoder.decode("", ""), Bitmap.CompressFormat.JPEG.toString())
            launchCrop(toFile, intent, activity)

        } catch (e: Exception) {
            // Failures while building or launching the crop go to errorCallback instead of
            // propagating.
            errorCallback?.invoke(e)
        }

    }

    private fun getPhotoDir(activity: Activity): String {
        // External storage root, a fixed segment, then the package name, ending with a separator.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + StringDecoder.decode("", "") + activity.packageName + File.separator
    }

    private fun launchCrop(toFile: File, intent: Intent, activity: Activity) {
        PhotoFragment.getInstance(activity).startForResult(intent,
            PhotoFragment.REQUEST_CROP,
            { requestCode, data ->
                if (requestCode == PhotoFragment.REQUEST_CROP) {
                    // A crop result returned without an intent produces no callback even when
                    // RESULT_OK.
                    if (data != null) {
                        fileCallback?.invoke(toFile)
                    }
                }
            })
    }

    fun setErrorCallback(callback: ((Exception) -> Unit)?): EasyPhoto {
        errorCallback = callback
        return this
    }

    /**
     * Returns an existing MediaStore content Uri for the file, inserts a new row if the file
     * exists but is not indexed, or returns null otherwise.
     */
    private fun getImageContentUri(context: Context, imageFile: File?): Uri? {
        val filePath = imageFile?.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            arrayOf(filePath),
            null
        )
        // use closes the cursor on each return path below.
        cursor.use {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, so max with 0 falls back to
                // column 0.
                val id = cursor.getInt(Math.max(cursor.getColumnIndex(StringDecoder.decode("", "")), 0))
                val baseUri = Uri.parse(StringDecoder.decode("", ""))
                // The content Uri is the base Uri with the row id appended as a path segment.
                return Uri.withAppendedPath(baseUri, "" + id)
            } else {
                if (imageFile != null && imageFile.exists()) {
                    val values = ContentValues()
                    values.put(StringDecoder.decode("", ""), filePath)
                    return context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    return null
                }
            }
        }
    }
}
