/*
 * Backs a hairstyle effect screen. loadFromIntent Base64-encodes the user's photo, caches it under
 * a reserved key and then loads the style categories. requestHairStyle reads a template face id
 * from the item's extra JSON and shows a fused image already cached under that id; otherwise it
 * sends the photo and face id to the face fusion service in a scope that a later request can
 * cancel. applySelectedFace writes the selected face's cached image to a file and records a state
 * per face id, so repeat saves only report SAVED. Results reach the UI through UnPeekLiveData
 * exposed read-only as ProtectedUnPeekLiveData.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppLogger
import unnamed.AppLogger2
import unnamed.ResponseSubscriber
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper

class AIEffectHairStyleVM : ViewModel() {

    companion object {
        private val TAG = StringCipher.decrypt("", "")

        /** 用户上传的原图在缓存中使用的键 */
        private val CURRENT_IMAGE_KEY = StringCipher.decrypt("", "")
    }

    /**
     * Starts at FAILED; only applySelectedFace posts new values (SAVED, SUCCESS or FAILED).
     */
    private val saveState = UnPeekLiveData(VolcEngineSaveState.FAILED)
    val message = UnPeekLiveData("")
    val loading = UnPeekLiveData(false)
    private val classifyList = UnPeekLiveData<List<AIEffectClassifyInfoItem>>()
    /**
     * The image data on screen: the photo after loadFromIntent, a fused result after
     * requestHairStyle, and swapped back and forth by togglePreview.
     */
    private val imageData = UnPeekLiveData("")
    private val selectedPairLiveData = UnPeekLiveData<Pair<String, VideoItem>>()
    /**
     * Posted only by findSelectedIndex, with the list position of the category whose id matches
     * requestId.
     */
    private val selectedIndex = UnPeekLiveData<Int>()

    val saveStateResult: ProtectedUnPeekLiveData<VolcEngineSaveState> get() = saveState
    val classifyListResult: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>> get() = classifyList
    val imageDataResult: ProtectedUnPeekLiveData<String> get() = imageData
    val selectedPairResult: ProtectedUnPeekLiveData<Pair<String, VideoItem>> get() = selectedPairLiveData
    val selectedIndexResult: ProtectedUnPeekLiveData<Int> get() = selectedIndex

    /** faceId → 图片 Base64 */
    private val imageDataCache = HashMap<String, String>(6)

    /** faceId → 保存状态 */
    private val saveStateCache = HashMap<String, VolcEngineSaveState>(6)
    /**
     * The scope of the latest fusion request; cancelRequest cancels it, and requestHairStyle's
     * finally block compares against it so only the newest request clears loading.
     */
    var scope: AndroidScope? = null
    var requestId = ""
    var styleName = ""
    /**
     * Keeps 2 until loadFromIntent copies the value from the LocalFile.
     */
    var faceShape = 2
    /**
     * The image shown before the preview was turned on, put back when it is turned off.
     */
    private var savedImageData: String? = null
    /**
     * Holds the position last passed to selectPage and starts at 0.
     */
    var requestCount = 0
    private var selectedPair: Pair<String, VideoItem>? = null

    val selectedVideoItem: VideoItem? get() = selectedPair?.second

    /**
     * A null data field is posted as an empty list. On failure an empty list is also posted so
     * observers still get a value, and selectedIndex is left unchanged.
     */
    fun fetchClassifyList() {
        RetrofitHelper.post(
            StringCipher.decrypt("", ""),
            AIEffectClassifyInfoRequest(1, 23, 7),
            object : ResponseSubscriber<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    val list = result.data.orEmpty()
                    classifyList.postValue(list)
                    findSelectedIndex(list)
                }
            },
            { classifyList.postValue(emptyList()) }
        )
    }

    fun trackDefaultEvent() {
        val trackInfo = VideoEffectTrackInfo(
            0,
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            "", "",
        )
        TrackHelper.track(StringCipher.decrypt("", ""), trackInfo)
    }

    /**
     * Checks run in order: the photo's own key is refused, an already saved face just reports
     * SAVED, a face with no cached image is recorded FAILED, and only then is a file written.
     * Example: the first call for face "A" with a cached image writes a file and records SUCCESS;
     * a second call finds SUCCESS and posts SAVED without writing again.
     */
    fun applySelectedFace() {
        val model = selectedPair ?: return
        val currTemplateFaceId = parseFaceId(model.second.extraJsonUrl.orEmpty())

        if (currTemplateFaceId == CURRENT_IMAGE_KEY) {
            message.postValue(StringCipher.decrypt("", ""))
            return
        }

        val state = lookupSaveState(currTemplateFaceId)
        if (state == VolcEngineSaveState.SUCCESS || state == VolcEngineSaveState.SAVED) {
            postSaveState(VolcEngineSaveState.SAVED)
            trackEvent(false, StringCipher.decrypt("", ""), selectedPair!!.second)
            return
        }

        val cacheImg = lookupCachedPath(currTemplateFaceId)
        if (StringUtils2.isEmpty(cacheImg)) {
            postSaveState(VolcEngineSaveState.FAILED)
            trackEvent(false, StringCipher.decrypt("", ""), selectedPair!!.second)
            recordSaveState(currTemplateFaceId, VolcEngineSaveState.FAILED)
            return
        }

        // The state is recorded only after saveFileFromBase64 returns, so the SUCCESS or FAILED
        // result reaches both the LiveData and the cache together.
        viewModelScope.launch {
            val saved = saveFileFromBase64(StringCipher.decrypt("", ""), cacheImg)
            val newState = if (saved) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED
            postSaveState(newState)
            recordSaveState(currTemplateFaceId, newState)
            trackEvent(
                saved,
                if (!saved) StringCipher.decrypt("", "") else null,
                selectedPair!!.second
            )
        }
    }

    /**
     * Posts even when the pair is unchanged, which lets reselectCurrent notify observers again.
     */
    fun selectItem(style: String, item: VideoItem) {
        selectedPair = Pair(style, item)
        selectedPairLiveData.postValue(selectedPair!!)
    }

    /**
     * Uses setValue, so it must run on the main thread. Example: with fused image F shown,
     * show=true displays the original photo and show=false brings F back; if no image was stashed,
     * the screen is set to an empty string.
     */
    fun togglePreview(show: Boolean) {
        if (show) {
            savedImageData = imageData.value
            imageData.value = lookupCachedPath(CURRENT_IMAGE_KEY)
        } else {
            imageData.value = savedImageData ?: ""
        }
    }

    /**
     * Used after an error so the UI can restore the selection it had before the failed request.
     */
    fun reselectCurrent() {
        selectedPair?.let { (style, item) ->
            selectItem(style, item)
        }
    }

    /**
     * Keys are face ids from parseFaceId, or the reserved photo key; the values are what imageData
     * shows and what saveFileFromBase64 decodes as Base64.
     */
    fun cacheImagePath(key: String, value: String) {
        imageDataCache[key] = value
    }

    private fun recordSaveState(key: String, state: VolcEngineSaveState) {
        saveStateCache[key] = state
    }

    /**
     * An unknown id counts as FAILED, so applySelectedFace goes on to try a save for it.
     */
    private fun lookupSaveState(templateFaceId: String): VolcEngineSaveState =
        saveStateCache[templateFaceId] ?: VolcEngineSaveState.FAILED

    /**
     * Unknown ids give an empty string, which callers test with StringUtils2.isEmpty or
     * isNotEmpty.
     */
    fun lookupCachedPath(templateFaceId: String): String =
        imageDataCache[templateFaceId].orEmpty()

    /**
     * Does nothing when no item has been selected yet.
     */
    fun trackSelectedItem() {
        val pair = selectedPair ?: return
        val trackInfo = VideoEffectTrackInfo(
            pair.second.lockType,
            StringCipher.decrypt("", "") + pair.second.name,
            StringCipher.decrypt("", ""),
            pair.second.name.orEmpty(),
            "", "",
        )
        TrackHelper.track(StringCipher.decrypt("", ""), trackInfo)
    }

    /**
     * The event name gets one of two suffixes depending on use; reason is passed through to
     * trackWithReason and is null on a successful save.
     */
    private fun trackEvent(use: Boolean, reason: String? = null, item: VideoItem) {
        val effectType = if (use) {
            StringCipher.decrypt("", "")
        } else {
            StringCipher.decrypt("", "")
        }
        val trackInfo = VideoEffectTrackInfo(
            item.lockType,
            StringCipher.decrypt("", "") + item.name,
            StringCipher.decrypt("", ""),
            item.name.orEmpty(),
            "", "",
        )
        TrackHelper.trackWithReason(StringCipher.decrypt("", "") + effectType, trackInfo, reason)
    }

    /**
     * Empty input gives "", and the reserved photo key is returned unchanged. Otherwise the input
     * must be a JSON array, and the faceId of its first element wins: an array of two items gives
     * the first item's faceId. Bad JSON, a non-array or an empty array (first() throws) is logged
     * and gives "".
     */
    private fun parseFaceId(extraJsonUrl: String): String {
        if (StringUtils2.isEmpty(extraJsonUrl)) {
            return ""
        }
        if (extraJsonUrl == CURRENT_IMAGE_KEY) {
            return extraJsonUrl
        }
        return try {
            val jsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            val type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            val faceList: List<FuseFaceTemplateInfoItem> = Gson().fromJson(jsonArray, type)
            faceList.first().faceId
        } catch (e: Exception) {
            AppLogger.log(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + extraJsonUrl
            )
            ""
        }
    }

    /**
     * The cast throws if the serializable extra is missing or of another type, and the whole photo
     * file is read on the calling thread. The photo is recorded as SAVED, so applySelectedFace
     * never writes it.
     */
    fun loadFromIntent(intent: Intent) {
        val localFile = intent.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile
        val faceImage = FileUtils.getFileByPath(localFile.path)
        val base64 = Base64.encodeToString(faceImage.readBytes(), Base64.NO_WRAP)
        imageDataCache[CURRENT_IMAGE_KEY] = base64
        recordSaveState(CURRENT_IMAGE_KEY, VolcEngineSaveState.SAVED)
        imageData.value = base64
        // Set before fetchClassifyList so that findSelectedIndex can match the loaded categories
        // against it.
        requestId = intent.getStringExtra(StringCipher.decrypt("", "")) ?: ""
        styleName = intent.getStringExtra(StringCipher.decrypt("", "")) ?: ""
        faceShape = localFile.faceShape
        fetchClassifyList()
    }

    fun onVisualError(e: TCVisualError) {
        showErrorResult(TCNetHelper.parseVisualError(e, StringCipher.decrypt("", "")))
    }

    fun onRequestError(e: Throwable) {
        showErrorResult(TCNetHelper.parseThrowable(e, StringCipher.decrypt("", "")))
    }

    /**
     * Acts only while loading is true and the scope is active. Loading is cleared here because the
     * cancelled scope's finally block will no longer match the scope field once it is replaced.
     */
    fun cancelRequest() {
        if (isLoading()) {
            if (scope?.isActive == true) {
                scope?.let {
                    AppLogger.log(TAG, StringCipher.decrypt("", ""))
                    it.cancel()
                    loading.postValue(false)
                }
            }
        }
    }

    fun postMessage(text: String) {
        message.postValue(text)
    }

    fun postLoading(show: Boolean) {
        loading.postValue(show)
    }

    /**
     * Reads the current value. A postValue still pending from postLoading(true) is not yet
     * visible, so this can return false just after a request starts.
     */
    fun isLoading(): Boolean = loading.value == true

    private fun postSaveState(state: VolcEngineSaveState) {
        saveState.postValue(state)
    }

    fun postImageData(data: String) {
        imageData.postValue(data)
    }

    /**
     * Runs on the IO dispatcher. The file name appends an underscore, the current time in
     * milliseconds and the extension to the save path string, so each call makes a new file.
     * Malformed Base64 or any write error returns false, and a successful file is passed to a
     * media scan.
     */
    private suspend fun saveFileFromBase64(fileExtension: String, base64Str: String): Boolean {
        return withContext(Dispatchers.IO) {
            val aEffectDir = com.quaronia.finevideo.utils.FileUtils.getSavePath()
            com.quaronia.finevideo.utils.FileUtils.createDir(aEffectDir)
            val fileName = "${aEffectDir}_${System.currentTimeMillis()}${fileExtension}"
            val imageFile = File(fileName)
            return@withContext try {
                val outputStream = FileOutputStream(imageFile)
                outputStream.write(Base64.decode(base64Str, Base64.NO_WRAP))
                outputStream.flush()
                outputStream.close()
                com.quaronia.finevideo.utils.FileUtils.scanFile(imageFile.absolutePath)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Logs the detailed error, shows the user-facing message, then re-posts the current selection.
     */
    private fun showErrorResult(error: ApiError) {
        AppLogger2.log(
            android.util.Log.ERROR,
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", "") + error.errorDetail(),
            null
        )
        message.postValue(error.errorMessage())
        reselectCurrent()
    }

    /**
     * Compares each id as a string with requestId. Example: with requestId "15" and ids 3 and 15,
     * index 1 is posted. No match posts nothing.
     */
    private fun findSelectedIndex(list: List<AIEffectClassifyInfoItem>) {
        if (list.isEmpty()) return
        val match = list.firstOrNull { it.id.toString() == requestId }
        if (match != null) {
            selectedIndex.postValue(list.indexOf(match))
        }
    }

    /** The tab page shown: the page that gets the results of the pages it starts. */
    fun selectPage(position: Int) {
        requestCount = position
    }

    /**
     * Puts [item]'s hairstyle on the picked photo: the face fusion service fuses the photo into the style's
     * template face; a result made before is shown from the cache.
     */
    fun requestHairStyle(style: String, item: VideoItem) {
        selectItem(style, item)
        val faceId = parseFaceId(item.extraJsonUrl.orEmpty())
        val cached = lookupCachedPath(faceId)
        // A cache hit shows the stored result with no network call and leaves loading and scope
        // untouched.
        if (StringUtils2.isNotEmpty(cached)) {
            postImageData(cached)
            return
        }
        // Stops an earlier request so its late result cannot overwrite this one.
        cancelRequest()
        scope = scopeNetLife(Dispatchers.IO) {
            postLoading(true)
            // The photo comes from the cache entry that loadFromIntent filled; if it never ran, an
            // empty image is sent.
            val mergeInfo = MergeInfo(template_face_label = faceId, merge_face_image = lookupCachedPath(CURRENT_IMAGE_KEY))
            val response = TCNetHelper.requestImageFaceFusion(listOf(mergeInfo), item.uiJsonUrl.orEmpty(), item.id.orEmpty()).response
            val fusedImage = response.fusedImage
            val error = response.error
            // If the response has neither an image nor an error, nothing is posted apart from
            // loading being cleared.
            if (fusedImage != null) {
                cacheImagePath(faceId, fusedImage)
                postImageData(fusedImage)
            } else if (error != null) {
                onVisualError(error)
            }
        }.catch { e ->
            onRequestError(e)
        }.finally {
            // A scope that a later request has replaced leaves loading alone, so only the newest
            // request turns it off.
            if (scope == this) postLoading(false)
        }
    }
}
