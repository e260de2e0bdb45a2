/*
 * Backs a face-swap template detail page: it loads one template by videoId, gates making it behind
 * VIP, free-use, sign-count and ad checks, and packs the chosen faces into a JSON parameter for
 * the maker. Network and database work runs in viewModelScope on AppDispatchers.background(), and
 * results reach observers through postValue. getDetail must run first: VideoDetailCallback stores
 * detailResponse, which every template-type check, cover-url build, play-auth request and making
 * JSON reads. After the detail arrives, single-face templates start observing the saved faces in
 * the database, while two-face (create or preview) templates signal specialTemplateLoaded and post
 * one cover url for each template face.
 */
package com.quaronia.finevideo.module.detail.face.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserRepository
import unnamed.AppDispatchers
import unnamed.FaceModel
import unnamed.HttpCallback
import unnamed.PreferenceStore
import unnamed.StringCipher
import unnamed.TemplateChecker
import unnamed.TextUtil
import unnamed.TrackHelper
import unnamed.UserFlagManager
import unnamed.UserSessionManager

class FaceDetailVM : ViewModel() {

    /**
     * Gets the detail on success, and null when the detail request fails, so observers must expect
     * null despite the declared type.
     */
    private val _videoDetail = MutableLiveData<VideoDetailResponse>()
    val videoDetail: LiveData<VideoDetailResponse> = _videoDetail

    /**
     * Receives true after each successful collect toggle; observers read collected for the new
     * state.
     */
    private val _collect = MutableLiveData<Boolean>()
    val collectState: LiveData<Boolean> = _collect

    private val _playAuth = MutableLiveData<PlayResponse>()
    val playAuth: LiveData<PlayResponse> = _playAuth

    /**
     * Holds only the saved faces whose files still exist on disk.
     */
    private val _localFaces = MutableLiveData<List<FaceModel>>()
    val localFaces: LiveData<List<FaceModel>> = _localFaces

    private val _specialTemplateLoaded = MutableLiveData<Boolean>()
    private val _coverUrls = MutableLiveData<List<String>>()
    private val _showTip = MutableLiveData<Boolean>()

    val specialTemplateLoaded: LiveData<Boolean> = _specialTemplateLoaded
    val coverUrls: LiveData<List<String>> = _coverUrls
    val showTip: LiveData<Boolean> = _showTip

    /**
     * Two-face templates use this pair of file paths; hasFacePairFiles treats an empty path as not
     * chosen.
     */
    var facePaths: Pair<String, String> = "" to ""
    var imagePaths = arrayListOf<String>()
    var firstShow = true
    /**
     * Width and height passed on as templateWidthHeightPair in the making JSON; setCoverSize
     * writes it.
     */
    var faceSize = 0 to 0
    var selectedIndex = 0
    var selectedFace: FaceModel? = null
    var videoId: String? = null
    var collected = false
    var extraInfo: String? = null
    var detailResponse: VideoDetailResponse? = null
    /**
     * Set by tryUnlockByWatchAdDirectly and cleared once by
     * checkConsumeUnlockByWatchAdDirectlyTimes.
     */
    var unlockByWatchAdDirectly = false
    var adUnlocked = false
    var tipShown = false

    /**
     * Nothing is logged when TrackHelper has no current info.
     */
    fun reportTrack(action: String, source: String = "") {
        TrackHelper.currentInfo()?.let {
            TrackHelper.logTrack(action, it, source)
        }
    }

    /**
     * Two-face templates need both pair files on disk; other templates need a selected face whose
     * file exists.
     */
    fun hasLocalVideo(): Boolean {
        return if (isSpecialTemplate()) {
            hasFacePairFiles()
        } else {
            selectedFace != null && FileUtils.isFileExists(selectedFace?.path)
        }
    }

    /**
     * The flag is cleared before consuming, so only the first call after an unlock consumes a
     * local video ad and returns true.
     */
    suspend fun checkConsumeUnlockByWatchAdDirectlyTimes(): Boolean {
        if (!unlockByWatchAdDirectly) return false
        unlockByWatchAdDirectly = false
        UserSessionManager.consumeLocalVideoAd()
        return true
    }

    /**
     * Emptiness is checked before touching the file system, so an unset path never reaches
     * FileUtils.
     */
    fun hasFacePairFiles(): Boolean {
        val text1 = facePaths.first
        val text2 = facePaths.second
        return TextUtil.isNotEmpty(text1) && TextUtil.isNotEmpty(text2) && FileUtils.isFileExists(text1) && FileUtils.isFileExists(
            text2
        )
    }

    /**
     * Before the detail loads, -1 is passed for both types, so the answer for that case comes from
     * TemplateChecker.
     */
    fun isSpecialTemplate(): Boolean {
        return TemplateChecker.isCreateTemplate(
            detailResponse?.templateType ?: -1,
            detailResponse?.videoType ?: -1
        ) || TemplateChecker.isPreviewTemplate(
            detailResponse?.templateType ?: -1,
            detailResponse?.videoType ?: -1
        )
    }

    /**
     * The argument is parsed as JSON array text, not fetched; null, empty, malformed or non-array
     * input gives an empty list.
     */
    private fun parseFaceTemplateInfo(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        if (extraJsonUrl.isNullOrEmpty()) return emptyList()
        return try {
            val json = JsonParser.parseString(extraJsonUrl).asJsonArray
            val type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Two-face entries are stamped with the current time and are not checked for existence here;
     * callers gate on hasLocalVideo.
     */
    private fun buildFaceList(): List<FaceModel> {
        return if (isSpecialTemplate()) {
            // Two-face templates use the face pair instead of a single selected face
            val text1 = facePaths.first
            val text2 = facePaths.second
            listOf(
                FaceModel(path = text1, lastUseTime = System.currentTimeMillis()),
                FaceModel(path = text2, lastUseTime = System.currentTimeMillis())
            )
        } else {
            selectedFace?.let { listOf(it) } ?: emptyList()
        }
    }

    /**
     * Order matters: a VIP gets no message even when free-use material or a sign count is
     * available.
     */
    fun getPromptMessage(): String? {
        return when {
            UserSessionManager.hasVipPrivilege() -> null
            hasFreeUseMaterial() -> StringCipher.decode("", "")
            UserSessionManager.hasSignCount() -> StringCipher.decode("", "")
            else -> null
        }
    }

    /**
     * One url per template face: the cover url followed by that face's x, y, width and height,
     * each preceded by a decoded separator. With no detail nothing is posted; with no face info an
     * empty list is.
     */
    private fun buildCoverUrls() {
        val detail = detailResponse ?: return
        val list = parseFaceTemplateInfo(detail.extraJsonUrl).map {
            detail.coverUrl + StringCipher.decode("", "") + it.faceInfo.x +
                    StringCipher.decode("", "") + it.faceInfo.y +
                    StringCipher.decode("", "") + it.faceInfo.width +
                    StringCipher.decode("", "") + it.faceInfo.height
        }
        _coverUrls.postValue(list)
    }

    fun isSharedTemplate(): Boolean {
        val detail = detailResponse ?: return false
        return TemplateChecker.isSharedTemplate(
            detail.templateType,
            detail.videoType
        )
    }

    /**
     * Only marks the unlock; the sign count is consumed later by
     * checkConsumeUnlockByWatchAdDirectlyTimes.
     */
    fun tryUnlockByWatchAdDirectly(): Boolean {
        if (UserSessionManager.hasSignCount()) {
            unlockByWatchAdDirectly = true
            return true
        }
        return false
    }

    /**
     * Lock types 0 and 1 are excluded, so a non-VIP with no free use, a remaining sign count and
     * lockType 2 gets true.
     */
    fun canUnlockByWatchAd(lockType: Int): Boolean {
        if (UserSessionManager.hasVipPrivilege()) return false
        if (hasFreeUseMaterial()) return false
        if (!UserSessionManager.hasSignCount()) return false
        return lockType != 0 && lockType != 1
    }

    /**
     * Also sets unlockByWatchAdDirectly as a side effect when a sign count remains. Example: a
     * non-VIP with no free use, no ad unlock, no sign count and lockType 2 gets true; with a sign
     * count it gets false and the flag is set.
     */
    fun canAutoShow(): Boolean {
        if (!UserSessionManager.hasVipPrivilege() && !hasFreeUseMaterial() && !adUnlocked) {
            if (!tryUnlockByWatchAdDirectly()) {
                val lockType = detailResponse?.lockType
                if (lockType != null && lockType == 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each check runs in order and the first match returns false; only a new active user who has
     * neither seen nor closed the tip gets a posted true.
     */
    fun showNewUserTip(): Boolean {
        if (tipShown) return false
        if (UserFlagManager.hasShownTip()) return false
        if (UserFlagManager.hasClosedTip()) return false
        if (!UserSessionManager.isNewUserActive()) return false
        _showTip.postValue(true)
        return true
    }

    /**
     * Returns an empty string before the detail loads. localFaceList comes from buildFaceList, so
     * it depends on the template type and current selection.
     */
    fun buildFaceMakingInfoJson(): String {
        val detail = detailResponse ?: return ""
        val faceList = parseFaceTemplateInfo(detail.extraJsonUrl)
        // Local copy of the property, read once for the info object.
        val faceSize = faceSize
        val models = buildFaceList()
        val isShared = isSharedTemplate()
        val needShowDialog = !UserSessionManager.hasVipPrivilege()

        val info = FaceMakingInfo(
            templateName = detail.name ?: "",
            templateId = detail.id ?: "",
            templateType = detail.templateType,
            lockType = detail.lockType,
            videoType = detail.videoType,
            modelId = detail.uiJsonUrl ?: "",
            projectId = detail.configJsonUrl ?: "",
            coverImg = detail.coverUrl ?: "",
            coverGifImg = detail.coverGifUrl ?: "",
            videoId = detail.videoId ?: "",
            id = detail.id ?: "",
            templateFaceId = detail.extraJsonUrl ?: "",
            templateInfoList = faceList,
            templateWidthHeightPair = faceSize,
            localFaceList = models,
            isVideo = isShared,
            privateOutputFilePath = "",
            publicOutputFilePath = "",
            importFreeForVip = needShowDialog
        )
        return Gson().toJson(info)
    }

    /**
     * Fire-and-forget; nothing is sent while videoId is null or empty.
     */
    fun addPreviewNum(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            val id = videoId
            if (TextUtil.isEmpty(id)) return@launch
            RetrofitHelper.getInstance().send(
                StringCipher.decode("", ""),
                AddPreviewNumRequest(id!!)
            )
        }
    }

    fun addClickMakeNum(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            val id = videoId
            if (TextUtil.isEmpty(id)) return@launch
            RetrofitHelper.getInstance().send(
                StringCipher.decode("", ""),
                AddPreviewNumRequest(id!!)
            )
        }
    }

    /**
     * collectLatest keeps collecting the database flow for the scope's lifetime, so every change,
     * including deleteLocalFace, reposts a filtered list.
     */
    private fun getLocalFaceList(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            NiceDatabase.getDatabase().faceDao().getAllFaces().collectLatest { list ->
                _localFaces.postValue(list.filter { FileUtils.isFileExists(it.path) }.toMutableList())
            }
        }
    }

    fun deleteLocalFace(localFace: FaceModel): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            NiceDatabase.getDatabase().faceDao().delete(localFace)
        }
    }

    /**
     * The failure lambda posts null so the page can react to a failed load; success is handled by
     * VideoDetailCallback.
     */
    fun getDetail(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            val id = videoId
            if (TextUtil.isEmpty(id)) return@launch
            RetrofitHelper.getInstance().request(
                StringCipher.decode("", ""),
                VideoDetailRequest(id!!, 1),
                VideoDetailCallback(this@FaceDetailVM),
                { _videoDetail.postValue(null) }
            )
        }
    }

    /**
     * Needs the loaded detail; both ids are checked before the non-null assertion.
     */
    fun getAliyunPlayAuth(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            if (TextUtil.isEmpty(detailResponse?.videoId)) return@launch
            if (TextUtil.isEmpty(detailResponse?.id)) return@launch
            RetrofitHelper.getInstance().requestPlayAuth(
                StringCipher.decode("", ""),
                PlayRequest(
                    detailResponse?.videoId!!,
                    detailResponse?.id,
                    1
                ),
                AliyunPlayAuthCallback(this@FaceDetailVM)
            )
        }
    }

    /**
     * Sends the current collected value; CollectStatusCallback flips it on success. Example:
     * collected false sends 0, and success makes it true.
     */
    fun updateCollectStatus(): Job {
        return viewModelScope.launch(AppDispatchers.background()) {
            val id = videoId
            if (TextUtil.isEmpty(id)) return@launch
            RetrofitHelper.getInstance().request(
                StringCipher.decode("", ""),
                CollectRequest(
                    id!!,
                    if (collected) 1 else 0
                ),
                CollectStatusCallback(this@FaceDetailVM),
                Throwable::printStackTrace
            )
        }
    }

    /**
     * With no wheel config the count is taken as 0, giving false.
     */
    fun hasFreeUseMaterial(): Boolean {
        return (AdFocusedUserRepository.getActivityWheelConfig()?.freeUseMaterial ?: 0) > 0
    }

    /**
     * Play auth is posted only when its playAuth string is non-empty; otherwise observers hear
     * nothing.
     */
    class AliyunPlayAuthCallback(private val vm: FaceDetailVM) :
        HttpCallback<HttpResult<PlayResponse>>() {
        override fun onSuccess(data: HttpResult<PlayResponse>) {
            if (TextUtil.isNotEmpty(data.data.playAuth)) {
                vm._playAuth.postValue(data.data)
            }
        }
    }

    /**
     * detailResponse is assigned before isSpecialTemplate, which reads it to choose which branch
     * follows.
     */
    class VideoDetailCallback(private val vm: FaceDetailVM) :
        HttpCallback<HttpResult<VideoDetailResponse>>() {
        override fun onSuccess(data: HttpResult<VideoDetailResponse>) {
            vm.collected = data.data.isCollect
            vm.detailResponse = data.data
            vm._videoDetail.postValue(data.data)

            if (!vm.isSpecialTemplate()) {
                vm.getLocalFaceList()
            } else {
                vm._specialTemplateLoaded.postValue(true)
                vm.buildCoverUrls()
            }
        }
    }

    /**
     * The local flag changes only on success, so a failed request leaves collected as it was.
     */
    class CollectStatusCallback(private val vm: FaceDetailVM) :
        HttpCallback<HttpResult<*>>() {
        override fun onSuccess(data: HttpResult<*>) {
            vm.collected = !vm.collected
            vm._collect.postValue(true)
        }
    }

    // region the detail pages' state, as FaceDetailActivity and FaceDetailFragment read and set it
    /** The pager's page, the category the templates came from and the templates' ids (FaceDetailActivity). */
    var position: Int = -1
    /**
     * faceId and portraits are plain holders that the pages read and write directly.
     */
    var faceId: String = ""
    var portraits: ArrayList<String> = arrayListOf()
    /**
     * Set by selectPortrait to the template of the page in view.
     */
    private var currentPortrait: String? = null

    private var categoryName: String? = null
    private var pageVisible = false
    private var clickedMake = false
    private var pendingMake = false
    private var remainShown = false
    /**
     * Receives true at most once per ViewModel, guarded by remainShown.
     */
    private val _showRemainDialog = MutableLiveData<Boolean>()

    fun selectPortrait(templateId: String) {
        currentPortrait = templateId
    }

    /** The template of the page shown; its fragment resumes its video when told this id. */
    fun getCurrentFace(): String? = currentPortrait

    /**
     * Aliases videoId, which every request in this class reads.
     */
    fun setTemplateId(templateId: String?) {
        videoId = templateId
    }

    fun getTemplateId(): String? = videoId

    fun setCategoryName(name: String?) {
        categoryName = name
    }

    fun getCategoryName(): String? = categoryName

    /** Where the page was entered from, for the track info: the category it was opened with. */
    fun getFrom(): String = categoryName.orEmpty()

    /**
     * Thin public names for the request and state methods above; behaviour lives in the wrapped
     * methods.
     */
    fun loadVideoDetail(): Job = getDetail()

    fun loadLocalFaces(): Job = getLocalFaceList()

    fun getVideoDetail(): VideoDetailResponse? = detailResponse

    fun getVideoDetailLiveData(): LiveData<VideoDetailResponse> = videoDetail

    fun getPlayAuthLiveData(): LiveData<PlayResponse> = playAuth

    fun requestPlayAuth(): Job = getAliyunPlayAuth()

    fun getCollectLiveData(): LiveData<Boolean> = collectState

    fun isCollected(): Boolean = collected

    fun toggleCollect(): Job = updateCollectStatus()

    fun getLocalFacesLiveData(): LiveData<List<FaceModel>> = localFaces

    /**
     * The JVM name avoids a clash with the setter generated for the selectedFace property, which
     * has the same signature; Java callers use selectFace.
     */
    @JvmName("selectFace")
    fun setSelectedFace(face: FaceModel?) {
        selectedFace = face
    }

    fun removeFace(face: FaceModel): Job = deleteLocalFace(face)

    /** Two-face templates: the loaded signal and the example crops of the template's faces. */
    fun getDualFaceLiveData(): LiveData<Boolean> = specialTemplateLoaded

    fun getDualFaceExamplesLiveData(): LiveData<List<String>> = coverUrls

    fun setDualFacePaths(paths: Pair<String, String>) {
        facePaths = paths
    }

    fun getDualFacePaths(): Pair<String, String> = facePaths

    fun setCoverSize(size: Pair<Int, Int>) {
        faceSize = size
    }

    fun getMakingParam(): String = buildFaceMakingInfoJson()

    fun trackClick(name: String) = reportTrack(name)

    fun recordAction(name: String) = reportTrack(name)

    /**
     * Template type 1 is taken as a video template; false before the detail loads.
     */
    fun isVideoTemplate(): Boolean = detailResponse?.templateType == 1

    /**
     * Uses hasActiveVip, while the unlock checks above use hasVipPrivilege.
     */
    fun isSubscribed(): Boolean = UserSessionManager.hasActiveVip()

    /** Unlocked by a watched ad on this page. */
    fun isDailyUnlocked(): Boolean = adUnlocked

    fun hasFreeUse(): Boolean = hasFreeUseMaterial()

    /** The reward ad is loaded ahead when this lock type can be unlocked by it. */
    fun needPreloadAd(lockType: Int): Boolean = canUnlockByWatchAd(lockType)

    /** Whether the ad unlocks the template straight away (unlocks by ad left). */
    fun canShowAdDirectly(): Boolean = tryUnlockByWatchAdDirectly()

    /** Whether the template needs the VIP-or-ad unlock page before the portrait is added. */
    fun needUnlockPage(): Boolean = canAutoShow()

    /**
     * Same check as isReadyToMake; both delegate to hasLocalVideo.
     */
    fun hasSelectedFace(): Boolean = hasLocalVideo()

    fun isReadyToMake(): Boolean = hasLocalVideo()

    /** The portraits kept reach the most the face camera keeps (it drops the oldest beyond 5). */
    fun isPortraitLimitReached(): Boolean = (localFaces.value?.size ?: 0) >= 5

    /** The user's portraits are still being read. */
    fun isProcessing(): Boolean = !isSpecialTemplate() && localFaces.value == null

    /**
     * A set click suppresses the remain dialog in shouldInterceptBack.
     */
    fun setClickedMake(clicked: Boolean) {
        clickedMake = clicked
    }

    fun onMakeClicked(): Job = addClickMakeNum()

    /**
     * A pending make also suppresses the remain dialog.
     */
    fun setPendingMake(pending: Boolean) {
        pendingMake = pending
    }

    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
    }

    /** The video starts by itself only while the page is in front. */
    fun isAutoPlay(): Boolean = pageVisible

    fun getShowRemainDialogLiveData(): LiveData<Boolean> = _showRemainDialog

    /**
     * Leaving the page before making anything keeps the user once: the remain dialog is asked for (not for a VIP,
     * nor when its reward was taken before) and the back press is held.
     */
    fun shouldInterceptBack(): Boolean {
        // No interception once shown, after a make click or pending make, or before the detail
        // loads. Example: first back with detail loaded, no make, no VIP and the stored flag false
        // posts the dialog and returns true; a second back returns false.
        if (remainShown || clickedMake || pendingMake || detailResponse == null) return false
        if (UserSessionManager.hasActiveVip()) return false
        // A stored true for this preference skips the dialog.
        if (PreferenceStore.getBoolean(StringCipher.decode("", ""), false)) return false
        // Marked before posting so repeated back presses never queue a second dialog.
        remainShown = true
        _showRemainDialog.postValue(true)
        return true
    }
    // endregion
}
