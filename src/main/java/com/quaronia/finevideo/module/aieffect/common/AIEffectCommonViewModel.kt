/*
 * Base class for AI image-effect screens: it holds the list of effect items, which item is picked
 * and which is shown, the converted image per item, and the save state per item, while subclasses
 * supply the default item, page size, biz type and the actual `convertImage` call. A pick goes
 * through `startConvert`. A cached result is shown at once; otherwise the request is throttled,
 * checked against the item's lock and run by `requestConvert` on an IO network scope. Results are
 * cached by `classifyUrl`. Errors flow into `showApiError`, which posts a message, re-shows the
 * current item and tracks a failure. `saveCacheImage` later writes the current item's cached data
 * to disk and records its save state under the same `classifyUrl` key.
 */
package com.quaronia.finevideo.module.aieffect.common

import android.content.Intent
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ApiError
import unnamed.HttpCallback
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * The caches, throttle time and running scope are plain fields with no locking, yet the request
 * scope and the main thread both reach them.
 */
abstract class AIEffectCommonViewModel : ViewModel() {
    companion object {
        /**
         * Returned by the default `getFilePrefix`, which starts the name of each file written by
         * the two save methods.
         */
        val DEFAULT_FILE_PREFIX = StringDecoder.decode("", "")
        const val PAGE_SIZE = 3000
        const val DEFAULT_INDEX = 0

        val KEY_IMAGE_PATH = StringDecoder.decode("", "")
        val KEY_SAVE_STATE = StringDecoder.decode("", "")
        val ERROR_SOURCE_TAG = StringDecoder.decode("", "")

        /**
         * Maps an action type to its name; 8, 0, negatives and anything above 10 fall to the empty
         * string.
         */
        fun getActionName(actionType: Int): String {
            return when (actionType) {
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                4 -> StringDecoder.decode("", "")
                5 -> StringDecoder.decode("", "")
                6 -> StringDecoder.decode("", "")
                7 -> StringDecoder.decode("", "")
                9 -> StringDecoder.decode("", "")
                10 -> StringDecoder.decode("", "")
                else -> ""
            }
        }

        /** The category key of an action type, as the track info names it. */
        fun toActionKey(actionType: Int): String = getActionName(actionType)

        /**
         * Folder for `saveBase64File`, which creates it again on each save.
         */
        private val CACHE_DIR = FileUtils.getCacheDirPath()
        /**
         * The separator is appended here so that `saveBase64ToFile` can join the prefix straight
         * onto the path.
         */
        private val BASE_DIR_PATH = FileUtils.getBaseDirPath() + File.separator
    }

    /**
     * Handle of the running convert request: `startConvert` assigns it, `requestConvert`'s finally
     * block clears it, and `cancelRequest` and the post-convert check read it.
     */
    var scope: AndroidScope? = null
    /**
     * Start time of the last convert request; 0 lets the next request through at once.
     */
    private var lastRequestTime = 0L
    private val logTag = StringDecoder.decode("", "")
    private val loadingLiveData = UnPeekLiveData(false)
    private val messageLiveData = UnPeekLiveData("")
    private var itemsLiveData = UnPeekLiveData<List<AIEffectClassifyInfoItem>>(emptyList())
    private val saveStateLiveData = UnPeekLiveData(VolcEngineSaveState.FAILED)
    private val pathLiveData = UnPeekLiveData("")
    /**
     * Starts at 4 and gets an item's `lockType` when `canUseItem` refuses that item, so the screen
     * can show the matching unlock prompt.
     */
    private val lockTypeLiveData = UnPeekLiveData(4)
    private val indexLiveData = UnPeekLiveData(DEFAULT_INDEX)
    /**
     * Keyed by `classifyUrl` for converted results, plus `KEY_IMAGE_PATH` for the saved source
     * image.
     */
    private val pathCache = HashMap<String, String>(6)
    private val saveStateCache = HashMap<String, VolcEngineSaveState>(6)
    /**
     * Item URLs unlocked in this view model's life; `canUseItem` lets them through despite a
     * non-zero `lockType`.
     */
    private val downloadedCache = HashMap<String, Boolean>(6)
    private val defaultItem: AIEffectClassifyInfoItem = createDefaultItem()
    /**
     * `currentItem` is the item whose result is on screen, while `selectedItem` is the last one
     * picked, even if its request is still running or was refused.
     */
    private var currentItem = defaultItem
    private var selectedItem: AIEffectClassifyInfoItem = defaultItem
    /**
     * Placeholder until `setTrackInfo` supplies real data; `setTemplate` mutates whichever object
     * is held here in place.
     */
    private var trackInfo = AIEffectTrackInfo(-1, "", "", "")


    fun getTrackInfo(): AIEffectTrackInfo {
        return trackInfo
    }

    /**
     * A null argument keeps the existing info.
     */
    fun setTrackInfo(info: AIEffectTrackInfo?) {
        info?.let {
            trackInfo = it
        }
    }

    val selectedItemPublic: AIEffectClassifyInfoItem
        get() = selectedItem

    val classifyItems: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>>
        get() = itemsLiveData

    val indexLiveDataPublic: ProtectedUnPeekLiveData<Int>
        get() = indexLiveData

    val saveStateLiveDataPublic: ProtectedUnPeekLiveData<VolcEngineSaveState>
        get() = saveStateLiveData

    val imagePathLiveData: ProtectedUnPeekLiveData<String>
        get() = pathLiveData

    /**
     * Writable view of the same data as `imagePathLiveData`, for code outside this class that must
     * post paths.
     */
    val mutableImagePathLiveData: UnPeekLiveData<String>
        get() = pathLiveData

    val lockTypeLiveDataPublic: ProtectedUnPeekLiveData<Int>
        get() = lockTypeLiveData

    val messageLiveDataPublic: UnPeekLiveData<String>
        get() = messageLiveData

    val loadingLiveDataPublic: UnPeekLiveData<Boolean>
        get() = loadingLiveData

    open fun getLogTag(): String {
        return logTag
    }

    fun isLoading() = loadingLiveData.value == true

    /**
     * Allows a request only after more than 3000 ms: a last request at 10000 with now at 12500
     * gives 2500 and false; now at 13001 gives true, and exactly 3000 is still false.
     */
    fun canRequest() = System.currentTimeMillis() - lastRequestTime > 3000L

    fun getLastRequestTime(): Long {
        return lastRequestTime
    }

    fun setLastRequestTime(time: Long) {
        lastRequestTime = time
    }

    /**
     * Uses `postValue`, so it is callable from the IO request scope.
     */
    fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    fun setSelectedItem(item: AIEffectClassifyInfoItem) {
        selectedItem = item
    }

    private fun markDownloaded(item: AIEffectClassifyInfoItem) {
        downloadedCache[item.classifyUrl] = true
    }

    /**
     * Cancels only when the loading flag is true and the scope is active, then clears the flag
     * itself, because the cancelled block stops before its own `setLoading(false)`.
     */
    fun cancelRequest() {
        if (isLoading() && scope?.isActive == true) {
            scope?.let {
                AppLogger.warn(getLogTag(), StringDecoder.decode("", ""))
                it.cancel()
                loadingLiveData.postValue(false)
            }
        }
    }

    fun showErrorMessage(msg: String) {
        showApiError(ApiError(getSource(), msg))
    }

    fun postSaveState(state: VolcEngineSaveState) {
        saveStateLiveData.postValue(state)
    }

    fun putCachedPath(key: String, value: String) {
        pathCache[key] = value
    }

    fun getCachedPath(key: String): String {
        return pathCache[key] ?: ""
    }

    fun putSaveState(key: String, state: VolcEngineSaveState) {
        saveStateCache[key] = state
    }

    private fun getSaveState(key: String): VolcEngineSaveState {
        return saveStateCache[key] ?: VolcEngineSaveState.FAILED
    }

    /**
     * Compares by `classifyUrl`, not by identity, so a copy of the selected item also counts as
     * selected.
     */
    fun isSelected(item: AIEffectClassifyInfoItem): Boolean {
        return item.classifyUrl == selectedItem.classifyUrl
    }

    fun trackExposure() {
        TrackHelper.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    fun trackPageView() {
        TrackHelper.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    /**
     * The event name is a fixed part plus a success or failure suffix; `failReason` is passed only
     * to tag why.
     */
    fun trackResult(success: Boolean, failReason: String? = null) {
        val result = if (success) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        TrackHelper.trackResultEvent(
            StringDecoder.decode("", "") + result,
            VideoEffectTrackInfo.from(trackInfo),
            failReason
        )
    }

    fun trackSaveResult(success: Boolean, failReason: String? = null) {
        val result = if (success) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        TrackHelper.trackResultEvent(
            StringDecoder.decode("", "") + result,
            VideoEffectTrackInfo.from(trackInfo),
            failReason
        )
    }

    /**
     * Builds `templateType` as category, dash, name: category "cartoon" and name "x" give
     * "cartoon-x". Then it logs an event with the updated info.
     */
    fun setTemplate(category: String, name: String, lockType: Int) {
        trackInfo.templateType = "$category-$name"
        trackInfo.templateCategory = category
        trackInfo.templateName = name
        trackInfo.lockType = lockType
        TrackHelper.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    abstract fun getPageSize(): Int

    open fun getFilePrefix(): String = DEFAULT_FILE_PREFIX

    open fun getSource(): String = StringDecoder.decode("", "")

    /**
     * Returns -1 for an empty list; otherwise `indexOf` uses `equals` and also gives -1 for an
     * absent item.
     */
    private fun getItemIndex(item: AIEffectClassifyInfoItem): Int {
        val data = itemsLiveData.value ?: ArrayList()
        return if (data.isEmpty()) {
            -1
        } else {
            data.indexOf(item)
        }
    }

    /**
     * Resets the throttle to 0 so that moving to another item right after a result is not blocked
     * by `canRequest`.
     */
    fun setCurrentItem(item: AIEffectClassifyInfoItem) {
        currentItem = item
        indexLiveData.postValue(getItemIndex(item))
        selectedItem = item
        lastRequestTime = 0L
    }

    abstract fun createDefaultItem(): AIEffectClassifyInfoItem

    abstract fun getBizType(): String

    abstract suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String

    /**
     * Stores the source image path under a fixed key rather than an item URL and marks it saved;
     * an empty path changes nothing.
     */
    fun onImageSaved(path: String) {
        if (StringUtils2.isEmpty(path)) {
            return
        }
        val cacheKey = KEY_IMAGE_PATH
        putCachedPath(cacheKey, path)
        putSaveState(cacheKey, VolcEngineSaveState.SAVED)
        pathLiveData.setValue(path)
    }

    /**
     * True for any state other than SUCCESS or SAVED, including the FAILED default for an item
     * never saved.
     */
    fun needsSave(): Boolean {
        val saveState = getSaveState(currentItem.classifyUrl)
        return saveState != VolcEngineSaveState.SUCCESS &&
                saveState != VolcEngineSaveState.SAVED
    }

    /**
     * Marks the selected item as unlocked before converting, so the lock check in `canUseItem`
     * passes for it.
     */
    fun refreshSelected() {
        markDownloaded(selectedItem)
        startConvert(selectedItem)
    }

    fun refreshCurrent() {
        startConvert(currentItem)
    }

    /**
     * VIP users pass. Otherwise a locked item (`lockType` not 0) not yet unlocked posts its lock
     * type and is refused.
     */
    private fun canUseItem(item: AIEffectClassifyInfoItem): Boolean {
        if (UserSessionManager.isVip()) {
            return true
        }
        // Locked items stay blocked until they were unlocked once in this session
        if (downloadedCache[item.classifyUrl] != true &&
            item.lockType != 0
        ) {
            lockTypeLiveData.postValue(item.lockType)
            return false
        }
        return true
    }

    /**
     * The order is cache first, then throttle, then lock, so cached results show even within the
     * 3-second window or for locked items.
     */
    fun startConvert(item: AIEffectClassifyInfoItem) {
        val cachedPath = getCachedPath(item.classifyUrl)
        if (StringUtils2.isNotEmpty(cachedPath)) {
            // Cancels any running request first, so its late result cannot replace the cached
            // image now shown.
            cancelRequest()
            AppLogger.info(getLogTag(), StringDecoder.decode("", "") + item.name)
            pathLiveData.postValue(cachedPath)
            setCurrentItem(item)
            return
        }
        if (!canRequest()) {
            AppLogger.warn(getLogTag(), StringDecoder.decode("", ""))
            messageLiveData.postValue(StringDecoder.decode("", ""))
            return
        }
        cancelRequest()
        // Set before the lock check so that, after unlocking, `refreshSelected` converts this same
        // item.
        selectedItem = item
        if (canUseItem(item)) {
            this.scope = requestConvert(item)
        } else {
            AppLogger.warn(getLogTag(), StringDecoder.decode("", "") + item.name)
        }
    }

    /**
     * The time is stamped before the slow `convertImage` call, so the throttle counts from the
     * start of the request.
     */
    open fun requestConvert(item: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            AppLogger.info(getLogTag(), StringDecoder.decode("", ""))
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)
            val path = getCachedPath(StringDecoder.decode("", ""))
            val convertedImage = convertImage(path, item)
            // After the suspending convert, the result is dropped unless the field still holds an
            // active scope; a `cancelRequest` during the call thus leaves no cache entry and no
            // new image.
            if (this@AIEffectCommonViewModel.scope?.isActive != true) {
                AppLogger.warn(getLogTag(), StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            AppLogger.info(getLogTag(), StringDecoder.decode("", "") + item.name)
            // Caching under the item URL lets the next `startConvert` for this item skip the
            // network.
            putCachedPath(item.classifyUrl, convertedImage)
            mutableImagePathLiveData.postValue(convertedImage)
            setCurrentItem(item)
            trackResult(true)
            setLoading(false)
        }.catch { throwable ->
            handleError(throwable)
            setLoading(false)
        }.finally {
            // Runs on success, failure and cancel, so `cancelRequest` ignores a finished request.
            this@AIEffectCommonViewModel.scope = null
        }
    }

    /**
     * Keeps only items with `itemType` 0 and puts a fresh default item first: 5 results, 3 of them
     * type 0, give a list of 4 with the default at index 0.
     */
    fun loadClassifyList() {
        RetrofitHelper.postRequest(
            StringDecoder.decode("", ""),
            AIEffectClassifyInfoRequest(pageSize = getPageSize()),
            object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    AppLogger.info(getLogTag(), StringDecoder.decode("", "") + result.data.size)
                    val filteredList = result.data
                        .filter { it.itemType == 0 }
                        .toList()
                        .toMutableList()
                    filteredList.add(0, createDefaultItem())
                    itemsLiveData.value = filteredList
                }
            },
            { e -> AppLogger.warn(getLogTag(), StringDecoder.decode("", "") + e) }
        )
    }

    /**
     * With no item list in the intent, falls back to the network list and skips preselection.
     */
    fun loadItemsFromIntent(intent: Intent) {
        val items = intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(
            StringDecoder.decode("", "")
        )
        if (items.isNullOrEmpty()) {
            AppLogger.warn(getLogTag(), StringDecoder.decode("", ""))
            loadClassifyList()
            return
        }

        val filteredList = items.toList()
            .filter { it.itemType == 0 }
            .toMutableList()
            .apply {
                add(0, createDefaultItem())
            }

        // `postValue` is asynchronous, so the preselection below searches the local `filteredList`
        // rather than the LiveData.
        itemsLiveData.postValue(filteredList)

        val selectedUrl = intent.getStringExtra(
            StringDecoder.decode("", "")
        )
        // A URL missing from the filtered list, for example one whose `itemType` is not 0, leaves
        // nothing selected.
        if (StringUtils2.isNotEmpty(selectedUrl)) {
            val selectedItem = filteredList.find { it.classifyUrl == selectedUrl }
            if (selectedItem != null) {
                AppLogger.info(
                    getLogTag(),
                    StringDecoder.decode("", "") + selectedUrl +
                            StringDecoder.decode("", "")
                )
                setSelectedItem(selectedItem)
                refreshSelected()
            }
        }
    }

    /**
     * Decodes Base64 with NO_WRAP and writes to a new file named by prefix, underscore, current
     * millis and extension. It asks the media scanner to index the file and returns false instead
     * of throwing on any exception.
     */
    private suspend fun saveBase64File(extension: String, base64Data: String): Boolean {
        return withContext(Dispatchers.IO) {
            FileUtils.createDir(CACHE_DIR)
            val fileName = CACHE_DIR + getFilePrefix() + "_" + System.currentTimeMillis() + extension
            val file = File(fileName)

            try {
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(
                    Base64.decode(base64Data, Base64.NO_WRAP)
                )
                fileOutputStream.flush()
                fileOutputStream.close()
                FileUtils.scanFile(file.absolutePath)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Unlike `saveBase64File`, this does no `withContext` switch, so it runs on the caller's
     * dispatcher; it returns the full path and rethrows write errors.
     */
    suspend fun saveBase64ToFile(extension: String, base64Data: String): String {
        val fileName = BASE_DIR_PATH + getFilePrefix() + "_" + System.currentTimeMillis() + extension
        val file = File(fileName)
        file.createNewFile()

        try {
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(
                Base64.decode(base64Data, Base64.NO_WRAP)
            )
            fileOutputStream.flush()
            fileOutputStream.close()
            return fileName
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Each outcome is both posted to the screen and sent to tracking, and the cache is checked
     * before any disk work.
     */
    fun saveCacheImage() {
        val classifyUrl = currentItem.classifyUrl
        val imagePath = getCachedPath(classifyUrl)
        val imageSaveState = getSaveState(classifyUrl)

        // An item already saved is not written twice; the screen sees SAVED while tracking logs a
        // failed save with a reason.
        if (imageSaveState == VolcEngineSaveState.SUCCESS ||
            imageSaveState == VolcEngineSaveState.SAVED
        ) {
            postSaveState(VolcEngineSaveState.SAVED)
            trackSaveResult(false, StringDecoder.decode("", ""))
            return
        }

        // With no cached result there is nothing to write, so FAILED is stored for this URL and
        // `needsSave` stays true.
        if (StringUtils2.isEmpty(imagePath)) {
            val state = VolcEngineSaveState.FAILED
            postSaveState(state)
            trackSaveResult(false, StringDecoder.decode("", ""))
            putSaveState(classifyUrl, state)
            return
        }

        // Runs on `viewModelScope`, while the file work moves to IO inside `saveBase64File`. The
        // state is stored under the URL read before launch, even if the current item changes
        // meanwhile.
        viewModelScope.launch {
            val success = saveBase64File(getBizType(), imagePath)
            val state = if (success) {
                VolcEngineSaveState.SUCCESS
            } else {
                VolcEngineSaveState.FAILED
            }
            postSaveState(state)
            putSaveState(classifyUrl, state)
            trackSaveResult(
                success,
                if (success) {
                    null
                } else {
                    StringDecoder.decode("", "")
                }
            )
        }
    }

    /**
     * All error entry points parse their input into an `ApiError` through a helper, then share
     * `showApiError`.
     */
    fun handleError(throwable: Throwable) {
        showApiError(VolcNetHelper.parseError(throwable, getSource()))
    }

    fun handleVisualError(error: TCVisualError) {
        showApiError(TCNetHelper.parseVisualError(error, getSource()))
    }

    /**
     * Logs the reason, posts the user message, re-shows the current item and tracks a failed
     * result with the reason.
     */
    private fun showApiError(error: ApiError) {
        Logger.log(
            Log.ERROR,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + error.reason,
            null
        )
        messageLiveData.postValue(error.message)
        refreshCurrent()
        trackResult(false, error.reason)
    }

    fun handleTcError(throwable: Throwable) {
        showApiError(TCNetHelper.parseThrowable(throwable, getSource()))
    }

    /**
     * Drops the path and save-state caches when the owner scope ends.
     */
    override fun onCleared() {
        super.onCleared()
        pathCache.clear()
        saveStateCache.clear()
    }
}
