/*
 * Runs a face-fusion edit screen. A chosen image path is added to a preview list and encoded to
 * Base64, then sent to the fusion service on an IO network scope. The Base64 result is cached
 * under the source path and published for display. The preview list, the selected index,
 * mPreviewImagePath and the path-to-result map together hold the screen state: selecting or
 * removing an entry moves the current path and republishes that path's cached result, and a failed
 * request rolls its entry back. saveWork writes the cached result for the current path to disk,
 * records an UploadVideo, and posts a result Intent and a bus event.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppLogger
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.TrackHelper
import unnamed.ViewUtils

class FuseFaceEditVM : ViewModel() {

    /**
     * Starts false; fuseFace sets it true, and it goes back to false on a fused image or on an
     * ApiError.
     */
    val loadLiveData = UnPeekLiveData<Boolean>(false)

    val previewUrl = UnPeekLiveData<String>()

    /**
     * In this class it only receives one random value from 0 to 9 when a request starts.
     */
    val faceProgress = UnPeekLiveData<Int>()

    private val mErrorMessage = UnPeekLiveData<String>("")

    val errorMessage: ProtectedUnPeekLiveData<String> get() = mErrorMessage

    private val mResultLiveData = UnPeekLiveData<Intent>()

    val resultLiveData: ProtectedUnPeekLiveData<Intent> get() = mResultLiveData

    var videoDetailModel: VideoDetailModel? = null

    /**
     * Source path whose fused result is current, and the key used for mDrawablePreviewMap; empty
     * means nothing is selected.
     */
    private var mPreviewImagePath = ""

    /**
     * Ordered source paths; helpers mutate the instance held in value and then repost that same
     * list.
     */
    val previewImageUrlList = UnPeekLiveData<ArrayList<String>>(arrayListOf())

    /**
     * Maps a source path to its Base64 fused image; an entry exists only after a successful
     * request, so a listed path can lack one while its request is pending.
     */
    private val mDrawablePreviewMap: HashMap<String, String> = HashMap()

    private val mSelectIndexLiveData = UnPeekLiveData(0)

    val selectIndexLiveData: ProtectedUnPeekLiveData<Int> get() = mSelectIndexLiveData

    public companion object {
        val TAG = StringDecoder.decode("", "")
        private val saveDir = FileUtils.defaultSaveDir()
    }

    /**
     * When TrackHelper.currentTrackInfo() returns null, the event is dropped without any other
     * effect.
     */
    fun reportEvent(buttonName: String, errorMsg: String = "") {
        TrackHelper.currentTrackInfo()?.let {
            TrackHelper.trackEvent(
                buttonName,
                it,
                errorMsg
            )
        }
    }

    /**
     * Reads the whole file into memory; NO_WRAP yields a single-line Base64 string with no line
     * breaks.
     */
    private fun encodeFileToBase64(imagePath: String): String {
        val file = File(imagePath)
        val uri = UriUtils.file2Uri(file)
        val imageBytes = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    /**
     * The source is added and selected before the request so the UI shows it at once; the result
     * is stored under whatever mPreviewImagePath holds when the response arrives.
     */
    fun fuseFace(filePath: String, modelId: String, projectId: String, extraJsonUrl: String): AndroidScope = scopeNetLife(Dispatchers.IO) {
        reportEvent(StringDecoder.decode("", ""))
        AppLogger.i(TAG, StringDecoder.decode("", ""))
        setLoadLiveData(true)
        mPreviewImagePath = filePath
        addPreviewPathImageUrl(mPreviewImagePath)

        // The upper bound is exclusive, so the value is between 0 and 9.
        val fakeProgress = Random.nextInt(0, 10)
        faceProgress.postValue(fakeProgress)

        val imageBase64 = encodeFileToBase64(filePath)
        val mergeInfoList = listOf(MergeInfo(fixedItemToJsonPath(extraJsonUrl), imageBase64))
        val response = TCNetHelper.requestImageFaceFusion(mergeInfoList, modelId, projectId).response
        val fusedImage = response.fusedImage
        val error = response.error

        // A fused image is checked first, so an error in the same response is ignored; if both are
        // null, neither branch runs.
        if (fusedImage != null) {
            AppLogger.i(TAG, StringDecoder.decode("", ""))
            onFaceRequestSuccess(fusedImage)
        } else if (error != null) {
            AppLogger.e(TAG, StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message)
            onVisualError(error)
        }
    }.catch { e ->
        onGlobalNetWorkError(e)
    }

    private fun fixedItemToJsonPath(extraJsonUrl: String): String {
        return ""
    }

    /**
     * The selection moves to the new last entry: adding to a 2-item list selects index 2.
     */
    private fun addPreviewPathImageUrl(path: String) {
        val list = getPreviewListUrl()
        list.add(path)
        previewImageUrlList.postValue(list)
        mSelectIndexLiveData.postValue(list.lastIndex)
    }

    /**
     * For an empty list the range is 0..-1, so every position returns here; the index is posted
     * even when the path is already current, so the highlight updates while the preview stays.
     */
    fun selectPreviewImage(position: Int) {
        if (position !in 0..getPreviewListUrl().lastIndex) {
            return
        }
        mSelectIndexLiveData.postValue(position)
        if (getPreviewListUrl()[position] == mPreviewImagePath) {
            //已经是当前选中
            return
        }
        mPreviewImagePath = getPreviewListUrl()[position]
        // Posts the cached result, or an empty string when this path has no fused image yet.
        previewUrl.postValue(getDrawablePreviewUrl(mPreviewImagePath))
    }

    /**
     * Clears mPreviewImagePath first so selectPreviewImage does not stop at its equality check; it
     * removes only the first matching path and then selects the last entry, or nothing if the list
     * is empty.
     */
    private fun removePreviewPath(path: String) {
        val list = getPreviewListUrl()
        list.remove(path)
        previewImageUrlList.postValue(list)
        mPreviewImagePath = ""
        selectPreviewImage(list.lastIndex)
    }

    /**
     * Caches the result before posting it so a later selection or saveWork can find it.
     */
    private fun onFaceRequestSuccess(base64Image: String) {
        addDrawablePreviewUrl(mPreviewImagePath, base64Image)
        previewUrl.postValue(base64Image)
        setLoadLiveData(false)
        reportEvent(StringDecoder.decode("", ""))
    }

    /**
     * Unlike selectPreviewImage there is no range check, so an invalid position throws
     * IndexOutOfBoundsException; removing index 1 of 3 then selects index 1, the former last
     * entry.
     */
    fun removePreviewImage(position: Int) {
        // 更新 previewImageUrlList
        val list = getPreviewListUrl()
        val deletePath = list[position]
        list.removeAt(position)
        removeDrawablePreviewUrl(deletePath)
        previewImageUrlList.postValue(list)
        val lastIndex = list.lastIndex
        if (lastIndex >= 0) {
            selectPreviewImage(lastIndex)
        } else {
            // The list is empty, so both the current path and the displayed preview are cleared.
            mPreviewImagePath = ""
            previewUrl.postValue("")
        }
    }

    override fun onCleared() {
        super.onCleared()
        mDrawablePreviewMap.clear()
        // setValue is used because onCleared runs on the main thread.
        previewImageUrlList.setValue(ArrayList())
        mPreviewImagePath = ""
    }

    public val previewUrlList: ProtectedUnPeekLiveData<ArrayList<String>> get() = previewImageUrlList

    /**
     * Returns the live instance, so callers mutate state shared with the LiveData; a null value
     * gives a new detached list.
     */
    public fun getPreviewListUrl() = previewImageUrlList.value ?: ArrayList()

    fun isLoading() = loadLiveData.value ?: false

    fun setLoadLiveData(value: Boolean) {
        this.loadLiveData.postValue(value)
    }

    /**
     * Needs a fused result for the current path; the Base64 string is read before launching, so a
     * later selection change does not alter what is saved.
     */
    fun saveWork(useForWallpaper: Boolean = false) {
        if (mPreviewImagePath.isEmpty() || getDrawablePreviewUrl(mPreviewImagePath).isEmpty()) {
            mErrorMessage.postValue(StringDecoder.decode("", ""))
            return
        }

        val base64Uri: String = getDrawablePreviewUrl(mPreviewImagePath)
        // Runs on the main dispatcher; saveFileFromBase64 switches to IO for the write.
        viewModelScope.launch {
            val filePath = saveFileFromBase64(base64Uri)
            if (filePath.isNotEmpty()) {
                reportEvent(StringDecoder.decode("", ""))
                // With a null videoDetailModel the file is still written and the event reported,
                // but no record, Intent or bus event follows.
                videoDetailModel?.let { videoDetail ->
                    UploadVideo().apply {
                        creationType = 2002
                        title = videoDetailModel!!.templateName
                        coverUrl = coverUrl
                        // If the separator is not found, indexOf gives -1, +1 gives 0, and the
                        // whole path is used.
                        fileName = filePath.substring(filePath.indexOf(StringDecoder.decode("", "")) + 1)
                        this.filePath = filePath
                        templateId = videoDetailModel!!.templateId
                        createDate = Date()
                        needPonit = true
                        templateLockType = videoDetailModel!!.templateLockType
                        categoryName = videoDetailModel?.categoryName
                        templateIndex = videoDetailModel!!.templateIndex
                        sharePath = videoDetailModel!!.sharePath
                        sharePicUrl = videoDetailModel!!.sharePicUrl
                        originalId = videoDetailModel!!.originalId

                        tryType = videoDetailModel!!.tryType
                        save()
                    }
                    buildResultIntent(videoDetail, filePath, useForWallpaper).let {
                        mResultLiveData.postValue(it)
                    }
                    EventBus2.getDefault().post(EventMessage<Any>(10010))
                }
            }
        }
    }

    /**
     * The wallpaper extra is added only when true, so a receiver sees it as absent otherwise.
     */
    private fun buildResultIntent(videoDetailModel: VideoDetailModel, filePath: String, useForWallpaper: Boolean): Intent {
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), videoDetailModel)
        intent.putExtra(StringDecoder.decode("", ""), filePath)
        intent.putExtra(StringDecoder.decode("", ""), videoDetailModel.templateId)
        if (useForWallpaper) {
            intent.putExtra(StringDecoder.decode("", ""), true)
        }
        return intent
    }

    private fun getRequestTag(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Thrown exceptions and service errors are both turned into ApiError and sent through the same
     * logging and rollback path.
     */
    private fun onGlobalNetWorkError(error: Throwable) {
        logApiError(TCNetHelper.parseThrowable(error, getRequestTag()))
    }

    private fun onVisualError(error: TCVisualError) {
        logApiError(TCNetHelper.parseVisualError(error, getRequestTag()))
    }

    private fun logApiError(apiError: ApiError) {
        Logger.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + apiError.detail, null)
        onApiError(apiError)
    }

    /**
     * Rolls back the failed request: drops the current path from the preview list, ends loading,
     * posts the message and tracks the detail.
     */
    private fun onApiError(apiError: ApiError) {
        removePreviewPath(mPreviewImagePath)
        setLoadLiveData(false)
        mErrorMessage.postValue(apiError.message)
        reportEvent(StringDecoder.decode("", ""), apiError.detail)
    }

    /**
     * Writes the current path's cached result to a timestamped temp file; returns an empty string
     * if writing throws.
     */
    suspend fun getPreviewPath(): String {
        return withContext(Dispatchers.IO) {
            var path = FileUtils.tempDir() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
            val file = File(path)
            try {
                val os: OutputStream = FileOutputStream(file)
                os.write(Base64.decode(getDrawablePreviewUrl(mPreviewImagePath), Base64.NO_WRAP))
                os.flush()
                os.close()
            } catch (e: Exception) {
                e.printStackTrace()
                path = ""
            }
            path
        }
    }

    /**
     * Creates the directory first, asks for a media scan only after a successful write, and
     * returns an empty string on failure, which saveWork checks.
     */
    private suspend fun saveFileFromBase64(base64Uri: String): String {
        return withContext(Dispatchers.IO) {
            FileUtils.ensureDir(saveDir)
            var dataPath = saveDir + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
            val file2 = File(dataPath)
            try {
                val os: OutputStream = FileOutputStream(file2)
                os.write(Base64.decode(base64Uri, Base64.NO_WRAP))
                os.flush()
                os.close()
                ViewUtils.notifyScan(file2.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                dataPath = ""
            }
            return@withContext dataPath
        }
    }

    private fun addDrawablePreviewUrl(key: String, value: String) {
        mDrawablePreviewMap[key] = value
    }

    private fun getDrawablePreviewUrl(key: String): String {
        return mDrawablePreviewMap[key] ?: ""
    }

    /**
     * True only after a successful fusion for that path, until removePreviewImage or onCleared
     * drops it.
     */
    fun isHasDrawablePreviewUrl(key: String): Boolean {
        return mDrawablePreviewMap.containsKey(key)
    }

    fun isDrawablePreviewEmpty(): Boolean {
        return mDrawablePreviewMap.isEmpty()
    }

    private fun removeDrawablePreviewUrl(key: String) {
        mDrawablePreviewMap.remove(key)
    }

}
