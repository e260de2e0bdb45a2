/*
 * Sends a picture to a remote portrait-segmentation service and saves the returned image to local
 * storage, reporting progress through LiveData. requestSegmentPortraitPic Base64-encodes the file
 * and calls TCNetHelper. On success it writes the decoded result to a new file and posts that
 * file's path; otherwise showError turns the service error into a toast. Loading state, saved path
 * and toast messages each have a private mutable holder and a public property that exposes it
 * read-only.
 */
package com.syvivel.camera.substitute.tab1.vm

import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.ClonedVideoDetailResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppLogger

open class DouDouTab2DetailVM : ViewModel() {

    val title = "抠图项编辑"
    private val _resultLiveData = MutableLiveData<ClonedVideoDetailResponse?>()
    private val _loadingLiveData = MutableLiveData<Boolean?>()
    private val _savedPathLiveData = MutableLiveData<String?>()
    private val _toastLiveData = UnPeekLiveData<String?>()

    val resultLiveData: LiveData<ClonedVideoDetailResponse?>
        get() = _resultLiveData
    val loadingLiveData: LiveData<Boolean?>
        get() = _loadingLiveData
    val savedPathLiveData: LiveData<String?>
        get() = _savedPathLiveData
    val toastLiveData: ProtectedUnPeekLiveData<String?>
        get() = _toastLiveData

    var busy = false
    var finished = false

    companion object {
        private const val TAG = "DuoDuoSpecialEffectDetailVM"

        /**
         * Builds a DuoDuo folder under the DCIM directory of external storage. Creation failures
         * are only printed, and the path is returned whether or not the folder exists.
         */
        private val defaultDir: String
            get() {
                val fileDir: String = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                        Environment.DIRECTORY_DCIM + File.separator + "DuoDuo"
                try {
                    val file = File(fileDir)
                    if (!file.exists()) {
                        file.mkdir()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return fileDir
            }

        // 优先使用应用的外部文件目录，不可用时退回 defaultDir
        private val filesDir: String
            get() {
                var fileDir: String
                val context = Utils.getApp()
                val externalFilesDir: File? = context.getExternalFilesDir(null)
                // Creates the app's external files directory when it is reported but missing. A
                // null result, as when external storage is unavailable, falls through to
                // defaultDir.
                if (externalFilesDir != null && (!externalFilesDir.isDirectory || !externalFilesDir.exists())) {
                    externalFilesDir.mkdirs()
                }
                fileDir = if (externalFilesDir != null && externalFilesDir.exists()) {
                    externalFilesDir.absolutePath
                } else {
                    defaultDir
                }
                return fileDir
            }
    }

    /**
     * Runs on Dispatchers.IO and returns the scope. Any exception in the block posts a generic
     * failure toast. The finally step always posts loading as false, so the error branch's own
     * false post is repeated. If the response has neither an image nor an error, that final
     * loading update is the only thing posted.
     */
    fun requestSegmentPortraitPic(filePath: String): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {

            val base64Image = encodeFileToBase64(filePath)
            // 请求AI视觉接口
            val response = TCNetHelper.segmentPortraitPic(base64Image).response
            // 图片处理成功的结果
            val base64EncodedResult = response.resultImage
            val error = response.error
            if (base64EncodedResult == null) {
                if (error != null) {
                    // 接口返回错误
                    val errorMessage = "请求错误, code = ${error.code}, msg = ${error.message}"
                    AppLogger.d(TAG, errorMessage)
                    showError(error)
                    _loadingLiveData.postValue(false)
                }
            } else {
                // 本地保存图片，并返回文件路径
                val targetPath = saveFileFromBase64(base64EncodedResult)
                _savedPathLiveData.postValue(targetPath)
            }
        }
            .catch { postToast("转换失败, 请稍候重试") }
            .finally { _loadingLiveData.postValue(false) }

    }

    /**
     * 将给定的路径的图片进行 base64 编码
     */
    private fun encodeFileToBase64(filePath: String?): String {
        // Reads the whole file into memory through UriUtils; NO_WRAP keeps the Base64 output free
        // of line breaks.
        val file = File(filePath)
        val uri = UriUtils.file2Uri(file)
        val bytes = UriUtils.uri2Bytes(uri)
        val encodedFile: String = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return encodedFile
    }

    /**
     * Converts the service error to an ApiError, with getFailureMessage as the fallback text, then
     * logs the server message and posts the display message as a toast.
     */
    fun showError(error: TCVisualError) {
        val serverMsg =
            TCNetHelper.toApiError(error, getFailureMessage())
        showServerMessage(serverMsg)
    }

    private fun showServerMessage(apiError: ApiError) {
        AppLogger.d(TAG, "serverMsg = " + apiError.serverMessage())
        postToast(apiError.displayMessage())
    }

    private fun postToast(message: String?) {
        _toastLiveData.postValue(message)
    }

    protected fun getFailureMessage(): String {
        return "转换失败，请尝试使用其他图片"
    }

    private suspend fun saveFileFromBase64(base64Str: String): String {
        return withContext(Dispatchers.IO) {
            // Each call writes a new file named by the current time in milliseconds, for example
            // CacheImageMatting_123.jpg inside filesDir. Results saved in different milliseconds
            // therefore do not overwrite each other.
            var targetPath =
                filesDir + File.separator + "CacheImageMatting_" + System.currentTimeMillis() + ".jpg"
            val file = File(targetPath)
            try {
                val outputStream = FileOutputStream(file)
                val base64Bytes = Base64.decode(base64Str, Base64.NO_WRAP)
                outputStream.write(base64Bytes)
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // On any decode or write failure the returned path becomes empty, and the caller
                // still posts it to savedPathLiveData.
                targetPath = ""
            }
            targetPath
        }
    }
}
