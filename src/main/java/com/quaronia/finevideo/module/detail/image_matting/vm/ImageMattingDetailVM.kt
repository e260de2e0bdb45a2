/*
 * Holds the state of a picture cut-out detail page and loads its data: template detail, category
 * tabs and each tab's template list come from network requests on the IO dispatcher, and the
 * callback classes write results back into this view model's fields and internal LiveData. Tab
 * lists are read from a cached JSON first and fetched from the network only when that cache is
 * missing, empty or unreadable. A picture is cut out by sending it Base64-encoded, saving the
 * returned image to the cache directory and posting its path through the title LiveData. Failures
 * become toasts and tracking events, and many plain setters and getters expose page state to the
 * screen that drives it.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppLogger
import unnamed.ConfigCache
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

class ImageMattingDetailVM : ViewModel() {
    /**
     * Set by DetailCallback on success; buildDetailJson returns an empty string while it is null.
     */
    var videoDetail: VideoDetailResponse? = null
    /**
     * Seeded from the detail response; updateCollectStatus sends its current value as 1 or 0, and
     * only a successful request toggles it through CollectStatusCallback.
     */
    var collected: Boolean = false
    var downloaded: Boolean = false
    var favorite: Boolean = false
    var styleName: String? = null
    var coverImage: String? = null
    var completed: Boolean = false
    var customStyle: Boolean = false
    /**
     * Key sent in the collect request; updateCollectStatus returns without a request while
     * StringUtils2 reports it empty.
     */
    var imagePath: String? = null
    var currentVideo: VideoItem? = null
    var tabIndex: Int = 0
    /**
     * Written through setVideoId; requestData loads the detail for it and VideoListCallback pins
     * it at the top of the first page of tab 0.
     */
    var templateId: String? = null
    var cacheKey: String? = null

    var templateName: String? = null
    var templateTypeTitle: String? = null
    val placeholder: String = StringCipher.decrypt("", "")
    var searchKeyword: String = ""
    var firstLoad = true
    /**
     * Shared buffer rebuilt by loadLocalTabList and TabListCallback; the list instance itself is
     * posted, so observers hold a reference to this same ArrayList.
     */
    val tabItems = ArrayList<ImageMattingTabItem>()
    /**
     * Cleared and refilled by VideoListCallback on every successful list load, so a later page
     * replaces earlier items instead of appending to them.
     */
    val videoItems = ArrayList<VideoItem>()
    /**
     * Sent with each list request; VideoListCallback pins the current template only when this is 1
     * and selectedTab is 0.
     */
    var pageNumber = 1
    val pageSize = 100
    /**
     * Internal so the callback classes in this package can post to it; screens observe the
     * read-only property below.
     */
    internal val _videoDetailLiveData = MutableLiveData<VideoDetailResponse>()
    val videoDetailLiveData: LiveData<VideoDetailResponse>
        get() = _videoDetailLiveData
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    internal val _collectLiveData = MutableLiveData<Boolean>()
    val collectLiveData: LiveData<Boolean>
        get() = _collectLiveData
    internal val _tabListLiveData = MutableLiveData<List<ImageMattingTabItem>>()
    val tabListLiveData: LiveData<List<ImageMattingTabItem>>
        get() = _tabListLiveData
    internal val _videoListLiveData = MutableLiveData<List<VideoItem>>()
    val videoListLiveData: LiveData<List<VideoItem>>
        get() = _videoListLiveData
    private val _titleLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String>
        get() = _titleLiveData
    private val _toastLiveData = UnPeekLiveData("")
    /**
     * Typed as the protected variant, so screens can observe toasts but cannot post them.
     */
    val toastLiveData: ProtectedUnPeekLiveData<String>
        get() = _toastLiveData
    var localOnly: Boolean = false
    /**
     * When set, both tab loaders insert it at index 0, ahead of the loaded categories.
     */
    var selectedTabItem: ImageMattingTabItem? = null
    var tabLoaded = false
    var selectedTab = 0
    var loading: Boolean = false
    /**
     * Template ids unlocked on this page; a set ignores duplicate adds, and the helpers below
     * ignore null ids.
     */
    private var selectedTemplateIds: HashSet<String> = hashSetOf()
    var templateTitle: String? = null
    var templateVideoUrl: String? = null
    var templateSelectIds: String? = null

    /**
     * Requests page pageNumber of pageSize templates for category id; VideoListCallback fills
     * videoItems on success, and the trailing block passed to RetrofitHelper.request posts an
     * empty list.
     */
    fun loadVideoListByClassId(id: String) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            VideoListRequest(pageNumber, pageSize, id, false),
            VideoListCallback(this@ImageMattingDetailVM)
        ) {
            _videoListLiveData.postValue(emptyList())
        }
    }

    /**
     * Returns without a request when StringUtils2 reports the id empty; the !! below relies on
     * that check also covering null. The trailing block posts null to the detail LiveData.
     */
    fun loadDetail(templateId: String?) = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(templateId)) {
            return@launch
        }
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            VideoDetailRequest(templateId!!, 1),
            DetailCallback(this@ImageMattingDetailVM)
        ) {
            _videoDetailLiveData.postValue(null)
        }
    }

    /**
     * Network source for the tab list; TabListCallback rebuilds tabItems, and the trailing block
     * posts an empty list.
     */
    private fun loadImageMattingTabList() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            ImageMattingTabRequest(),
            TabListCallback(this@ImageMattingDetailVM)
        ) {
            _tabListLiveData.postValue(mutableListOf())
        }
    }

    /**
     * Cache-first loader. Any of these falls back to loadImageMattingTabList, which starts its own
     * coroutine: an empty stored string, a null or empty parse result, or any exception while
     * reading or parsing.
     */
    fun loadLocalTabList() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val json = ConfigCache.getString(StringCipher.decrypt("", ""))
            if (StringUtils2.isEmpty(json)) {
                loadImageMattingTabList()
                return@launch
            }
            // TypeToken keeps the generic element type at runtime, so Gson builds
            // ImageMattingTabItem objects instead of maps.
            val type = object : TypeToken<List<ImageMattingTabItem>>() {}.type
            val localList = Gson().fromJson<List<ImageMattingTabItem>>(json, type)
            if (localList.isNullOrEmpty()) {
                loadImageMattingTabList()
                return@launch
            }
            tabItems.clear()
            tabItems.addAll(localList)
            // Example: cached categories A and B with a selected custom tab C give the posted list
            // C, A, B.
            val firstItem = selectedTabItem
            if (firstItem != null) {
                tabItems.add(0, firstItem)
            }
            _tabListLiveData.postValue(tabItems)
        } catch (e: Exception) {
            loadImageMattingTabList()
        }
    }

    /**
     * Does nothing without an imagePath; the trailing block only prints the throwable, so
     * collected stays unchanged on failure.
     */
    fun updateCollectStatus() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(imagePath)) {
            return@launch
        }
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            CollectRequest(imagePath!!, if (collected) 1 else 0),
            CollectStatusCallback(this@ImageMattingDetailVM)
        ) {
            it.printStackTrace()
        }
    }

    /**
     * False for a null id, otherwise membership in selectedTemplateIds.
     */
    fun isTemplateSelected(templateId: String?): Boolean {
        return templateId?.let { selectedTemplateIds?.contains(it) } ?: false
    }

    fun removeSelectedTemplateId(templateId: String?) {
        templateId?.let { selectedTemplateIds.remove(it) }
    }

    fun addSelectedTemplateId(templateId: String?) {
        templateId?.let { selectedTemplateIds.add(it) }
    }

    /**
     * Runs on the IO dispatcher in a Net library scope. The file is Base64-encoded and sent to
     * TCNetHelper.segmentPortraitPic; a returned image is saved and its path is posted through
     * _titleLiveData. A thrown exception goes to handleError, and the finally block posts false to
     * loading in every case.
     */
    fun requestSegmentPortraitPic(filePath: String): AndroidScope = scopeNetLife(Dispatchers.IO) {
        val base64Str = encodeFileToBase64(filePath)
        val result = TCNetHelper.segmentPortraitPic(base64Str).response
        // The elvis operator applies to the let result, and let returns Unit here, so the error
        // branch runs only when resultImage is null; if both image and error are null, only the
        // final loading reset is posted.
        result.resultImage?.let {
            val path = saveFileFromBase64(it)
            _titleLiveData.postValue(path)
        } ?: result.error?.let {
            AppLogger.log(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + "${it.code}${StringCipher.decrypt("", "")}${it.message}"
            )
            // The raw code and message are logged first, then handleVisualError maps them to an
            // ApiError for the toast and tracking.
            handleVisualError(it)
            _loadingLiveData.postValue(false)
        }
    }.`catch` {
        // Backquoted because catch and finally are Kotlin keywords; they are the scope's handler
        // methods.
        handleError(it)
    }.`finally` {
        _loadingLiveData.postValue(false)
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decrypt("", "")
    }

    /**
     * Serializes the loaded detail into FaceMakingInfo JSON, with filePath in both path slots.
     * Returns an empty string when no detail is loaded; if building or serializing throws, it also
     * returns an empty string and posts a toast.
     */
    fun buildDetailJson(filePath: String): String {
        val detail = videoDetail ?: return ""
        return try {
            val importFreeForVip = !UserSessionManager.hasActiveVip()
            val cacheData = FaceMakingInfo(
                detail.name ?: "",
                detail.id ?: "",
                3,
                detail.lockType,
                detail.videoType,
                "",
                "",
                detail.coverUrl ?: "",
                detail.coverGifUrl ?: "",
                detail.videoId ?: "",
                detail.id ?: "",
                "",
                arrayListOf(),
                Pair(0, 0),
                arrayListOf(),
                false,
                filePath,
                filePath,
                importFreeForVip = importFreeForVip
            )
            Gson().toJson(cacheData)
        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(StringCipher.decrypt("", ""))
            ""
        }
    }

    /**
     * The file name includes the current time in milliseconds, so repeated cut-outs get distinct
     * files unless two land in the same millisecond. Returns the full path, or an empty string if
     * opening, decoding or writing throws; requestSegmentPortraitPic posts whichever comes back.
     */
    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        val cacheDir = FileUtils.imageCacheDir()
        val fileName = cacheDir + File.separator + StringCipher.decrypt("", "") + System.currentTimeMillis() + StringCipher.decrypt("", "")
        val file = File(fileName)
        try {
            val fos = FileOutputStream(file)
            val byteArray = Base64.decode(base64Str, Base64.NO_WRAP)
            fos.write(byteArray)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ""
        }
        fileName
    }

    /**
     * Reads the whole file into memory through a file Uri; NO_WRAP keeps the encoded string free
     * of line breaks.
     */
    private fun encodeFileToBase64(filePath: String): String {
        val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Both error entry points convert their input to an ApiError with TCNetHelper, labelled with
     * defaultLabel, and then share the log, track and toast path below.
     */
    private fun handleError(e: Throwable) {
        handleNetResult(TCNetHelper.parseThrowable(e, defaultLabel()))
    }

    private fun handleVisualError(error: TCVisualError) {
        handleNetResult(TCNetHelper.parseVisualError(error, defaultLabel()))
    }

    private fun handleNetResult(netError: ApiError) {
        AppLogger.log(TAG, StringCipher.decrypt("", "") + netError.errorMessage())
        handleErrorResult(netError)
    }

    /**
     * The toast is posted between two tracking calls, and each tracking call is skipped when
     * TrackHelper.currentTrackInfo is null.
     */
    private fun handleErrorResult(netError: ApiError) {
        trackEventWithExtra(StringCipher.decrypt("", ""), netError.errorMessage())
        _toastLiveData.postValue(netError.toastMessage())
        TrackHelper.currentTrackInfo()?.let { trackInfo ->
            TrackHelper.trackError(StringCipher.decrypt("", ""), trackInfo, netError.errorMessage())
        }
    }

    /**
     * Track info is read twice, so the type and template come from separate reads; with no track
     * info the event is still sent, with nulls for both.
     */
    fun trackEvent(eventName: String, subName: String? = null) {
        val templateType = TrackHelper.currentTrackInfo()?.templateType
        TrackHelper.track(
            eventName,
            templateType,
            TrackHelper.currentTrackInfo()?.template,
            AdProductIdConst.currentProductId(),
            subName
        )
    }

    /**
     * Unlike trackEvent, this sends nothing when there is no current track info.
     */
    fun trackEventWithExtra(eventName: String, errorReason: String = "", subName: String? = null) {
        TrackHelper.currentTrackInfo()?.let { trackInfo ->
            TrackHelper.trackWithInfo(eventName, trackInfo, errorReason, subName)
        }
    }

    fun defaultLabel(): String {
        return StringCipher.decrypt("", "")
    }

    /**
     * Returns one of three fixed strings: one with no selected tab, one when styleName equals the
     * selected tab's name, and the third otherwise.
     */
    fun computeTabTitle(): String {
        val currentTabItem = selectedTabItem ?: return StringCipher.decrypt("", "")
        return if (styleName == currentTabItem.name) {
            StringCipher.decrypt("", "")
        } else {
            StringCipher.decrypt("", "")
        }
    }

    // region the detail page's state, as ImageMattingDetailActivity reads and sets it
    private var fromVip = false
    /**
     * Read only by isSkipFirstItem.
     */
    private var autoShow = false
    private var entryId: String? = null
    private var tabId: String? = null
    private var action: String = ""
    private var originVideoId: String? = null
    private var lastVideoId: String? = null
    private var source: String? = null
    private var templateUrl: String? = null
    private var title: String? = null
    private var extraJson: String? = null
    private var tabName: String? = null
    private var selectedPosition = 0
    private var waitingResult = false
    private var userImageSet = false

    fun setFromVip(fromVip: Boolean) { this.fromVip = fromVip }
    fun setAutoShow(autoShow: Boolean) { this.autoShow = autoShow }
    fun setEntryId(entryId: String?) { this.entryId = entryId }
    /**
     * Writes templateId, the same field that requestData and VideoListCallback read.
     */
    fun setVideoId(videoId: String?) { templateId = videoId }
    fun getVideoId(): String? = templateId
    fun setOriginVideoId(videoId: String?) { originVideoId = videoId }
    fun setLastVideoId(videoId: String?) { lastVideoId = videoId }
    fun setTabId(tabId: String?) { this.tabId = tabId }
    fun getTabId(): String? = tabId
    fun setAction(action: String) { this.action = action }
    fun getAction(): String = action
    fun setSource(source: String?) { this.source = source }
    fun setTemplateUrl(templateUrl: String?) { this.templateUrl = templateUrl }
    fun setTitle(title: String?) { this.title = title }
    fun getPageTitle(): String? = title
    fun setExtraJson(extraJson: String?) { this.extraJson = extraJson }

    /** The template's background picture (its video url field), its foreground (ui json url) and the picture put on it (extra json url). */
    fun getBackgroundUrl(): String? = source
    fun getForegroundUrl(): String? = title
    fun getElementUrl(): String? = extraJson

    /**
     * Becomes the tab that both tab loaders put first.
     */
    fun setCustomTab(tab: ImageMattingTabItem) { selectedTabItem = tab }
    fun setTabName(name: String?) { tabName = name }
    fun getCategoryName(): String? = tabName
    /**
     * Writes selectedTab, which VideoListCallback checks for tab 0.
     */
    fun setTabPosition(position: Int) { selectedTab = position }
    fun getTabPosition(): Int = selectedTab
    /**
     * Writes pageNumber for the next list request; VideoListCallback still replaces the list
     * rather than appending to it.
     */
    fun setPage(page: Int) { pageNumber = page }
    fun getPage(): Int = pageNumber
    /**
     * The pageSize property already generates getPageSize on the JVM, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("pageSizeValue")
    fun getPageSize(): Int = pageSize
    fun setSelectedPosition(position: Int) { selectedPosition = position }
    fun getSelectedPosition(): Int = selectedPosition
    fun setSelectedItem(item: VideoItem?) { currentVideo = item }
    fun getSelectedItem(): VideoItem? = currentVideo
    fun setLoadingDetail(loading: Boolean) { this.loading = loading }
    /**
     * Renamed for the same clash, this time with the var's generated setter; the other marked
     * setters below follow the same pattern.
     */
    @JvmName("markLocalOnly")
    fun setLocalOnly(localOnly: Boolean) { this.localOnly = localOnly }
    fun isLocalOnly(): Boolean = localOnly
    @JvmName("markCustomStyle")
    fun setCustomStyle(customStyle: Boolean) { this.customStyle = customStyle }
    fun isCustomStyle(): Boolean = customStyle
    @JvmName("markDownloaded")
    fun setDownloaded(downloaded: Boolean) { this.downloaded = downloaded }
    fun isDownloaded(): Boolean = downloaded
    @JvmName("markTemplateTypeTitle")
    fun setTemplateTypeTitle(title: String?) { templateTypeTitle = title }
    @JvmName("markTabLoaded")
    fun setTabLoaded(loaded: Boolean) { tabLoaded = loaded }

    /** Whether the page's ad has loaded and waits to be shown. */
    fun isAdReady(): Boolean = tabLoaded
    fun isCollected(): Boolean = collected
    fun setWaitingResult(waiting: Boolean) { waitingResult = waiting }

    /** Whether the user's own picture is on the canvas (then a template switch keeps it). */
    fun isUserImageSet(): Boolean = userImageSet

    /** A new picture replaces the selected one (a changed style) instead of clearing the canvas. */
    fun isReplaceElement(): Boolean = customStyle

    /** The first template of a list is passed over when the page was opened to show one by itself. */
    fun isSkipFirstItem(): Boolean = autoShow

    /** A locked template is unlocked (by an ad) for the next save. */
    fun isUnlocked(templateId: String?): Boolean = isTemplateSelected(templateId)
    /**
     * Only records the id, so isUnlocked stays true for it for the life of this view model.
     */
    fun unlockTemplate(templateId: String?) { addSelectedTemplateId(templateId) }

    /**
     * Java callers see this as detailLiveData().
     */
    @JvmName("detailLiveData")
    fun getDetailLiveData(): LiveData<VideoDetailResponse> = videoDetailLiveData
    @JvmName("templateListLiveData")
    fun getTemplateListLiveData(): LiveData<List<VideoItem>> = videoListLiveData
    @JvmName("mattingResultLiveData")
    fun getMattingResultLiveData(): LiveData<String> = titleLiveData
    /**
     * Would clash with the loadingLiveData property's generated getter; the collect, tab list and
     * toast getters below clash the same way.
     */
    @JvmName("loadingLiveDataValue")
    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData
    @JvmName("collectLiveDataValue")
    fun getCollectLiveData(): LiveData<Boolean> = collectLiveData
    @JvmName("tabListLiveDataValue")
    fun getTabListLiveData(): LiveData<List<ImageMattingTabItem>> = tabListLiveData
    @JvmName("toastLiveDataValue")
    fun getToastLiveData(): ProtectedUnPeekLiveData<String> = toastLiveData

    /** Loads the template's detail and the cut-out categories. */
    fun requestData() {
        // Starts two independent coroutines, so the detail and tab results may arrive in either
        // order.
        loadDetail(templateId)
        loadLocalTabList()
    }

    fun loadTemplates(tabId: String) {
        loadVideoListByClassId(tabId)
    }

    /** Sends the picture at [filePath] to the cut-out; the cut-out's path comes through the matting result. */
    fun startMatting(filePath: String) {
        // Flags and loading are set before the request starts; requestSegmentPortraitPic posts
        // false to loading when it ends.
        userImageSet = true
        waitingResult = true
        _loadingLiveData.postValue(true)
        requestSegmentPortraitPic(filePath)
    }

    /** What the result page gets: the making info of the saved picture at [imagePath]. */
    fun buildCompletedInfo(imagePath: String): String = buildDetailJson(imagePath)

    /**
     * Tracking values: the select config is templateId, the source is the default label, and the
     * extra is the category name or an empty string.
     */
    fun getSelectConfig(): String? = templateId
    fun getTrackSource(): String = defaultLabel()
    fun getTrackExtra(): String = tabName ?: ""

    /**
     * Passes selectConfig as the sub name with no error reason; like trackEventWithExtra, it sends
     * nothing without current track info.
     */
    fun trackPageEvent(eventName: String, selectConfig: String? = null) {
        trackEventWithExtra(eventName, "", selectConfig)
    }
    // endregion
}
