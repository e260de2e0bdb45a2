/*
 * Holds the state of the finished-video result page and runs its follow-up work. initFromIntent
 * reads boolean flags and a JSON FaceMakingInfo from the launching Intent, then updateShareTexts
 * derives the share text and title from the restored flag and the export type. Setters let the
 * page override any of these values later. The launch methods run on viewModelScope with
 * Dispatchers.IO: they report a make to the server through addMakeNumSuspend, save the public
 * output as an UploadVideo record, or refresh business data. loadRecommendList fills the shared
 * video lists and signals through recommendLiveData whether any items arrived.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddMakeNumRequest
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils

import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import unnamed.AdFocusedUserRepository
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateChecker
import unnamed.TrackHelper
import unnamed.UserSessionManager
import kotlinx.coroutines.Dispatchers

class CompletedVM : ViewModel() {

    private var isShareMode = false
    private var isRestored = false
    private var isSaveToLibrary = false
    private var isAutoConsume = false
    /**
     * The raw JSON is kept exactly as received, so getFaceMakingInfoJson can hand it on unchanged
     * even when parsing failed and faceMakingInfo stayed null.
     */
    private var faceMakingInfoJson: String = ""
    private var isFreeUseConsumed = false
    private var shareText: String = StringDecoder.decode("", "")
    private var shareTitle: String = ""
    private var faceMakingInfo: FaceMakingInfo? = null
    /**
     * Filled only by loadRecommendList, and it holds every returned item, ad items included.
     */
    private val videoItems: ArrayList<VideoItem> = arrayListOf()
    /**
     * Holds only the non-ad items whose itemType is 1 or 3, each converted with
     * exchangeByVideoItem.
     */
    private val videoTemplateItems: ArrayList<VideoTemplateItem> = arrayListOf()
    private var isPrivateMode = false

    /**
     * Each flag defaults to false when its extra is absent. A missing or empty JSON extra leaves
     * faceMakingInfo as it was, which is null on a fresh instance.
     */
    fun initFromIntent(intent: Intent) {
        isShareMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isRestored = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isSaveToLibrary = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isAutoConsume = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isFreeUseConsumed = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // Parse errors are caught and printed, so malformed JSON leaves faceMakingInfo unchanged
        // while faceMakingInfoJson still holds the raw string.
        try {
            faceMakingInfoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            if (faceMakingInfoJson.isNotEmpty()) {
                faceMakingInfo = Gson().fromJson(faceMakingInfoJson, FaceMakingInfo::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The share texts depend on both isRestored and faceMakingInfo, so they are computed only
        // after both have been set.
        updateShareTexts()
    }

    /**
     * Picks one of five text and title pairs. The restored flag wins over everything, then a
     * missing info, then the export type, and every type other than SHARE and SET_WALLPAPER falls
     * into the last pair. Calling this again overwrites anything stored through setShareText or
     * setShareTitle.
     */
    fun updateShareTexts() {
        if (isRestored) {
            shareText = StringDecoder.decode("", "")
            shareTitle = StringDecoder.decode("", "")
            return
        }
        val info = faceMakingInfo
        if (info == null) {
            shareText = StringDecoder.decode("", "")
            shareTitle = StringDecoder.decode("", "")
            return
        }
        
        when (info.exportType) {
            FaceMakingExportType.SHARE -> {
                shareText = StringDecoder.decode("", "")
                shareTitle = StringDecoder.decode("", "")
            }
            FaceMakingExportType.SET_WALLPAPER -> {
                shareText = StringDecoder.decode("", "")
                shareTitle = StringDecoder.decode("", "")
            }
            else -> {
                shareText = StringDecoder.decode("", "")
                shareTitle = StringDecoder.decode("", "")
            }
        }
    }

    fun getFaceMakingInfo(): FaceMakingInfo? = faceMakingInfo
    fun getFaceMakingInfoJson(): String = faceMakingInfoJson
    fun getVideoItems(): ArrayList<VideoItem> = videoItems
    fun getVideoTemplateItems(): ArrayList<VideoTemplateItem> = videoTemplateItems
    fun isShareMode(): Boolean = isShareMode
    fun isRestored(): Boolean = isRestored
    fun isSaveToLibrary(): Boolean = isSaveToLibrary
    fun isAutoConsume(): Boolean = isAutoConsume
    fun isFreeUseConsumed(): Boolean = isFreeUseConsumed
    fun isPrivateMode(): Boolean = isPrivateMode
    fun getShareText(): String = shareText
    fun getShareTitle(): String = shareTitle
    fun getPublicOutputPath(): String = faceMakingInfo?.publicOutputFilePath ?: ""
    fun getPrivateOutputPath(): String = faceMakingInfo?.privateOutputFilePath ?: ""
    fun getTemplateId(): String = faceMakingInfo?.templateId ?: ""

    /** JSON of a copy of the current info, switched to the matching remove-watermark export type. */
    fun getRemoveWatermarkInfoJson(): String {
        if (faceMakingInfo == null) {
            return ""
        }
        var json = ""
        // SHARE maps to SHARE_AFTER_REMOVE_WATERMARK, and every other type, SET_WALLPAPER
        // included, maps to REMOVE_WATERMARK.
        val exportType = if (faceMakingInfo?.exportType == FaceMakingExportType.SHARE) {
            FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK
        } else {
            FaceMakingExportType.REMOVE_WATERMARK
        }
        try {
            // If serialization throws, the caller gets an empty string, the same result as when no
            // info is set.
            json = Gson().toJson(faceMakingInfo?.clone(exportType, false))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return json
    }

    /**
     * Returns true only when all three conditions hold: a private output path exists, the template
     * and video type pair passes either TemplateChecker test, and the info has hasWatermark set.
     */
    fun shouldRemoveWatermark(): Boolean {
        val info = faceMakingInfo ?: return false
        if (StringUtils2.isEmpty(info.privateOutputFilePath)) {
            return false
        }
        val templateType = info.templateType
        // A null videoType is passed to the checkers as -1.
        val videoType = faceMakingInfo?.videoType ?: -1
        if (!TemplateChecker.isWatermarkTemplate(templateType, videoType) &&
            !TemplateChecker.isWatermarkVideoTemplate(templateType, videoType)
        ) {
            return false
        }
        return info.hasWatermark
    }

    fun setShareMode(share: Boolean) {
        isShareMode = share
    }

    fun setRestored(restored: Boolean) {
        isRestored = restored
    }

    fun setSaveToLibrary(save: Boolean) {
        isSaveToLibrary = save
    }

    fun setAutoConsume(auto: Boolean) {
        isAutoConsume = auto
    }

    fun setFreeUseConsumed(consumed: Boolean) {
        isFreeUseConsumed = consumed
    }

    fun setPrivateMode(privateMode: Boolean) {
        isPrivateMode = privateMode
    }

    fun setShareText(text: String) {
        shareText = text
    }

    fun setShareTitle(title: String) {
        shareTitle = title
    }

    /**
     * This does not refresh the share texts, so call updateShareTexts afterwards if they should
     * follow the new info.
     */
    fun setFaceMakingInfo(info: FaceMakingInfo?) {
        faceMakingInfo = info
    }

    /**
     * Nothing is sent when TrackHelper has no current effect track info.
     */
    fun applyEffectTrack(trackPageName: String) {
        TrackHelper.getVideoEffectTrackInfo()?.let { effectTrack ->
            TrackHelper.trackEffectEvent(StringDecoder.decode("", ""), effectTrack, trackPageName)
        }
    }

    /**
     * Bridges the callback API into a coroutine: onSuccess resumes with true and the failure
     * lambda resumes with false. The caller stays suspended until one of the two fires.
     */
    suspend fun addMakeNumSuspend(useFreeUseMaterialTime: Boolean): Boolean = suspendCoroutine { cont ->
        RetrofitHelper.postRequest(
            StringDecoder.decode("", ""),
            AddMakeNumRequest(getTemplateId(), useFreeUseMaterialTime),
            object : HttpCallback<HttpResult<Unit>>() {
                override fun onSuccess(result: HttpResult<Unit>) {
                    cont.resume(true)
                }
            },
            { cont.resume(false) }
        )
    }

    /**
     * The make counts as free only when auto-consume was requested, the free use is not yet
     * consumed and the user has no active VIP. For example, autoConsume true, consumed false and
     * no VIP gives true. The wheel config is refetched only in that case, after the request
     * returns, whatever its result.
     */
    fun launchAddMakeNum() = viewModelScope.launch(Dispatchers.IO) {
        val isFree = isAutoConsume() && !isFreeUseConsumed() && !UserSessionManager.hasActiveVip()
        addMakeNumSuspend(isFree)
        if (isFree) AdFocusedUserRepository.fetchWheelConfig()
    }

    /**
     * Sends the share text and title that updateShareTexts or the setters last stored.
     */
    fun exportVideo(trackPageName: String) {
        TrackHelper.trackExportEvent(
            shareText,
            trackPageName,
            null,
            shareTitle,
            TrackHelper.getVideoEffectTrackInfo()
        )
    }

    /**
     * Returns without doing anything when no info is set or the public output file does not exist.
     */
    fun launchSaveUploadVideo() = viewModelScope.launch(Dispatchers.IO) {
        if (getFaceMakingInfo() == null) return@launch
        getFaceMakingInfo()?.let { info ->
            val path = info.publicOutputFilePath
            if (!FileUtils.isFileExists(path)) return@launch
            UploadVideo().apply {
                title = info.templateName
                templateId = info.templateId
                // The creation type is 2000 for video output and 2002 otherwise.
                creationType = if (info.isVideo) 2000 else 2002
                // Keeps the part after the first match of the decoded string. With no match,
                // indexOf returns -1, so +1 gives 0 and the whole path is kept.
                fileName = path.substring(path.indexOf(StringDecoder.decode("", "")) + 1)
                filePath = info.publicOutputFilePath
                faceMakingInfoJson = Gson().toJson(this@CompletedVM.getFaceMakingInfo())
                createDate = Date()
                // The event with code 10010 is posted inside apply, before save runs.
                EventBus2.getDefault().post(EventMessage<Any>(10010))
            }.save()
        }
    }

    /**
     * Unlike launchAddMakeNum, this always counts the make as a free use, then refreshes business
     * info whatever the request returned.
     */
    fun launchConsumeFreeUse() = viewModelScope.launch(Dispatchers.IO) {
        addMakeNumSuspend(true)
        AdFocusedUserRepository.fetchBusinessInfo()
    }

    /**
     * A value is posted only from the success callback, because the failure lambda is empty, so
     * observers receive nothing when the request fails.
     */
    private val recommendLiveData = MutableLiveData<Boolean>()
    fun getRecommendLiveData(): LiveData<Boolean> = recommendLiveData

    /**
     * Requests page 1 with 10 items for the current template.
     */
    fun loadRecommendList() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.postRequest(
            StringDecoder.decode("", ""),
            VideoListRequest(1, 10, getTemplateId()),
            object : HttpCallback<HttpResult<RecommendVideoResponse>>() {
                override fun onSuccess(result: HttpResult<RecommendVideoResponse>) {
                    val response = result.data
                    if (response.videos.isNotEmpty()) {
                        response.videos.forEach { child ->
                            if (!child.videoTemplates.isNullOrEmpty()) {
                                // The lists are cleared inside the loop for each child that has
                                // templates, so they end up holding only the last such child's
                                // items.
                                getVideoItems().clear()
                                getVideoTemplateItems().clear()
                                child.videoTemplates.forEach { videoItem ->
                                    getVideoItems().add(videoItem)
                                    if (!videoItem.isAdItemType) {
                                        if (videoItem.itemType == 1 || videoItem.itemType == 3) {
                                            getVideoTemplateItems().add(VideoTemplateItem().apply {
                                                exchangeByVideoItem(videoItem)
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // postValue can be called from any thread. Observers get true when at least
                    // one item was stored, even if that item is an ad.
                    recommendLiveData.postValue(getVideoItems().isNotEmpty())
                }
            },
            {}
        )
    }

    // The result page reads these as properties
    val isShareModeFlag: Boolean
        get() = isShareMode

    val isRestoredFlag: Boolean
        get() = isRestored

    val isSaveToLibraryFlag: Boolean
        get() = isSaveToLibrary

    /**
     * The JvmName keeps this getter's JVM signature from clashing with the getPublicOutputPath
     * function.
     */
    val publicOutputPath: String
        @JvmName("publicOutputPathValue") get() = getPublicOutputPath()

    val privateOutputPath: String
        /**
         * The JvmName is needed for the same reason, to avoid a clash with getPrivateOutputPath.
         */
        @JvmName("privateOutputPathValue") get() = getPrivateOutputPath()
}
