/*
 * Holds the state of a photo-sing template detail page and drives its network calls and unlock
 * decisions. fetchVideoDetail loads the detail for photoId, stores it in videoDetail and the
 * collect flag, and posts it on a LiveData. requestPlay, faceModelJson, isTemplateSupported and
 * the lock checks all read that stored detail, so they return early or fall back to empty values
 * until it has arrived. Unlock checks combine VIP status and remaining sign counts from
 * UserSessionManager with the free-material count of the cached wheel config. The chosen portrait
 * is kept as one FaceModel and serialized with the detail into JSON for the making page.
 */
package com.quaronia.finevideo.module.photosing.detail.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.AdFocusedUserRepository
import unnamed.FaceModel
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateChecker
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.PortraitImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 详情页 ViewModel。
 *
 * 负责：视频详情请求、收藏、播放授权、解锁判断。
 */
class PhotoSingDetailVM : ViewModel() {
    /**
     * Private mutable holders; the page observes them through the read-only properties below or
     * the matching functions further down, which return the same objects.
     */
    private val videoDetailLiveData = MutableLiveData<VideoDetailResponse>()
    private val collectLiveData = MutableLiveData<Boolean>()
    private val playLiveData = MutableLiveData<PlayResponse>()

    val videoDetailData: LiveData<VideoDetailResponse> get() = videoDetailLiveData
    val collectData: LiveData<Boolean> get() = collectLiveData
    val playData: LiveData<PlayResponse> get() = playLiveData

    /**
     * Set by a successful fetchVideoDetail and null before it, which is why the readers below
     * check it first.
     */
    var videoDetail: VideoDetailResponse? = null
    var initialized = false
    /** 收藏状态（本地） */
    var collected = false

    var pairInfo = Pair("", "")
    var selectedTags = ArrayList<String>()
    var faceModel: FaceModel? = null
    var progress: Int = 0

    var tempPath: String? = null
    var photoId: String? = null
    var canPreview = true
    /** 为 true 时跳过锁定检查 */
    var previewMode = false
    /** 已通过剩余次数解锁 */
    var freeUseUnlocked = false

    /** 构建 FaceMakingInfo 的 Gson 序列化字符串 */
    val faceModelJson: String
        get() {
            // Without a detail there is nothing to describe, so an empty string is returned
            // instead of JSON.
            val detail = videoDetail ?: return ""
            // Null detail strings become empty strings, id fills both id and templateId, uiJsonUrl
            // goes to modelId and configJsonUrl to projectId, while templateFaceId, the size pair
            // and isVideo are fixed values.
            val temp = FaceMakingInfo(
                templateName = detail.name ?: "",
                id = detail.id ?: "",
                templateType = detail.templateType,
                lockType = detail.lockType,
                videoType = detail.videoType,
                modelId = detail.uiJsonUrl ?: "",
                projectId = detail.configJsonUrl ?: "",
                coverImg = detail.coverUrl ?: "",
                coverGifImg = detail.coverGifUrl ?: "",
                videoId = detail.videoId ?: "",
                templateId = detail.id ?: "",
                templateFaceId = "",
                templateInfoList = parseFaceTemplates(detail.extraJsonUrl),
                templateWidthHeightPair = Pair(0, 0),
                localFaceList = faceModelList,
                isVideo = false
            )
            // Gson takes the JSON keys from the FaceMakingInfo field names unless they are
            // annotated, so renaming a field changes what the making page receives.
            return Gson().toJson(temp)
        }

    val faceModelList: List<FaceModel>
        get() {
            val model = faceModel
            // At most one portrait is held, so the list has zero or one element.
            return if (model != null) listOf(model) else emptyList()
        }

    val hasFaceFile: Boolean
        get() {
            val model = faceModel
            // A model whose file is gone from disk counts as no portrait; both a set model and an
            // existing file are needed.
            return model != null && FileUtils.isFileExists(model.path)
        }

    /**
     * The checks short-circuit in order, and tryUnlockFree sets freeUseUnlocked as a side effect:
     * for a non-VIP user without free material, outside preview, with a sign count left, this
     * marks the template unlocked and returns false. Only lockType 2 shows the unlock; a missing
     * detail hides it.
     */
    fun shouldShowUnlock(): Boolean {
        if (UserSessionManager.hasActiveVip()) return false
        if (hasFreeMaterial()) return false
        if (previewMode) return false
        if (tryUnlockFree()) return false
        val detail = videoDetail ?: return false
        return detail.lockType == 2
    }

    /**
     * Null for VIP users or when neither free material nor a sign count is left; free material is
     * checked before the sign count.
     */
    val lockTip: String?
        get() {
            if (UserSessionManager.hasActiveVip()) return null
            if (hasFreeMaterial()) return StringDecoder.decode("", "")
            if (UserSessionManager.hasRemainingSignCount()) return StringDecoder.decode("", "")
            return null
        }

    /** 有剩余次数时标记为已解锁 */
    fun tryUnlockFree(): Boolean {
        // The flag is only ever set to true here, never cleared.
        if (UserSessionManager.hasRemainingSignCount()) {
            freeUseUnlocked = true
            return true
        }
        return false
    }

    /** 非会员、无免费素材且有剩余次数时，锁定类型不为 0/1 的模板需消耗次数 */
    fun shouldUseSignCount(lockType: Int): Boolean {
        if (UserSessionManager.hasActiveVip()) return false
        if (hasFreeMaterial()) return false
        if (!UserSessionManager.hasRemainingSignCount()) return false
        // Example: non-VIP, no free material, count left, lockType 2 gives true; lockType 0 or 1
        // gives false.
        return lockType != 0 && lockType != 1
    }

    fun clearFaceModel() {
        faceModel = null
    }

    /** 判断模板是否被客户端支持 */
    fun isTemplateSupported(): Boolean {
        val detail = videoDetail ?: return false
        // False while the detail has not loaded.
        return TemplateChecker.isSupported(detail.templateType, detail.videoType)
    }

    fun hasFreeMaterial(): Boolean {
        // Example: freeUseMaterial 3 gives true; 0 or no cached config gives false.
        val wheelConfig = AdFocusedUserRepository.getCachedWheelConfig()
        return wheelConfig != null && wheelConfig.freeUseMaterial > 0
    }

    fun fetchVideoDetail() {
        // The photoId!! below depends on this guard.
        if (StringUtils2.isEmpty(photoId)) return
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoDetailRequest(photoId!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    // collected and videoDetail are updated before posting, so observers reading
                    // them see the new detail.
                    val detail = result.data
                    collected = detail.isCollect
                    videoDetail = detail
                    videoDetailLiveData.postValue(detail)
                }
            },
            {
                // On failure observers receive null and must handle a missing detail.
                videoDetailLiveData.postValue(null)
            })
    }

    fun toggleCollect() {
        if (StringUtils2.isEmpty(photoId)) return
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            CollectRequest(photoId!!, if (collected) 1 else 0),
            object : HttpCallback<HttpResult<Any?>>() {
                override fun onSuccess(response: HttpResult<Any?>) {
                    collected = !collected
                    // true is only a signal; the new state is read through isCollected. Failures
                    // just print the stack trace and post nothing.
                    collectLiveData.postValue(true)
                }
            },
            { throwable -> throwable.printStackTrace() })
    }

    fun addPreviewNum() {
        if (StringUtils2.isEmpty(photoId)) return
        // Posted without a callback, so its result is not observed.
        RetrofitHelper.post(StringDecoder.decode("", ""), AddPreviewNumRequest(photoId!!))
    }

    fun addPreviewNumAgain() {
        if (StringUtils2.isEmpty(photoId)) return
        RetrofitHelper.post(StringDecoder.decode("", ""), AddPreviewNumRequest(photoId!!))
    }

    fun requestPlay() {
        // Needs the detail with both videoId and id before building the request.
        if (videoDetail == null || StringUtils2.isEmpty(videoDetail!!.videoId) || StringUtils2.isEmpty(videoDetail!!.id)) return
        RetrofitHelper.enqueue(
            StringDecoder.decode("", ""),
            PlayRequest(videoDetail!!.videoId!!, videoDetail!!.id, 1),
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(response: HttpResult<PlayResponse>) {
                    // Responses without playAuth are dropped, so observers get only usable auth;
                    // no failure handler is given.
                    if (StringUtils2.isNotEmpty(response.data.playAuth)) {
                        playLiveData.postValue(response.data)
                    }
                }
            }
        )
    }

    /** 根据 Gson 字符串解析模板信息列表 */
    fun parseFaceTemplates(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        // Null or empty input returns an empty list without parsing.
        if (extraJsonUrl == null || extraJsonUrl.isEmpty()) return emptyList()
        return try {
            // asJsonArray throws when the top level is not an array; the catch turns that and
            // malformed JSON into an empty list.
            val jsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            val type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {
            }.type
            Gson().fromJson<List<FuseFaceTemplateInfoItem>>(jsonArray, type)
        } catch (e: Exception) {
            emptyList<FuseFaceTemplateInfoItem>()
        }
    }

    /** 上报当前追踪信息对应的事件 */
    fun reportEvent(eventId: String, extraMsg: String = "") {
        // No event is sent when there is no current track info.
        val videoInfo = TrackHelper.getCurrentTrackInfo()
        if (videoInfo != null) {
            TrackHelper.trackEvent(eventId, videoInfo, extraMsg)
        }
    }

    // members the photo-sing detail page calls
    private var categoryNameValue: String? = null
    private var makeClicked = false
    private var pageResumed = false
    private var unlockedForMaking = false

    /**
     * The template id and photoId are the same field.
     */
    fun templateId(): String? = photoId

    fun updateTemplateId(templateId: String?) {
        photoId = templateId
    }

    fun categoryName(): String? = categoryNameValue

    fun updateCategoryName(name: String?) {
        categoryNameValue = name
    }

    /** The page the template was opened from, for the track info. */
    fun trackSource(): String = TrackHelper.getTrackTemplateSource() ?: ""

    fun loadVideoDetail() = fetchVideoDetail()

    /** The collect state comes with the detail; this takes it over again when the detail is there. */
    fun loadCollectState() {
        // Makes no request; does nothing before the detail arrives and otherwise overwrites any
        // local toggle with the loaded value.
        videoDetail?.let { collected = it.isCollect }
    }

    fun videoDetailData(): LiveData<VideoDetailResponse> = videoDetailLiveData

    fun playAuthData(): LiveData<PlayResponse> = playLiveData

    fun collectResultData(): LiveData<Boolean> = collectLiveData

    fun isCollected(): Boolean = collected

    /** Whether the template has a video to play. */
    fun isVideoTemplate(): Boolean = !videoDetail?.videoId.isNullOrEmpty()

    fun requestPlayAuth() = requestPlay()

    /** Whether a reward ad should be loaded ahead for a template of [lockType] (an ad may unlock it). */
    fun needPreloadAd(lockType: Int): Boolean =
        (lockType == 2 || lockType == 4) && !UserSessionManager.hasActiveVip() && !hasFreeUse() && canUnlockByAd()

    /** Reports that the ad path of the page was left ([reason] names where). */
    fun killAd(reason: String) = reportEvent(reason)

    /** Takes [image] as the portrait of the making. */
    fun addPortrait(image: PortraitImage) {
        // Replaces any earlier portrait; lastUseTime starts equal to createTime.
        faceModel = FaceModel(path = image.path, createTime = image.createTime, lastUseTime = image.createTime)
    }

    fun hasPortrait(): Boolean = hasFaceFile

    fun updateUnlockState(unlocked: Boolean) {
        unlockedForMaking = unlocked
    }

    fun isVipUnlocked(): Boolean = UserSessionManager.hasActiveVip()

    fun hasFreeUse(): Boolean = hasFreeMaterial()

    /** Whether a locked template may be unlocked by watching an ad instead of buying VIP. */
    fun canUnlockByAd(): Boolean = !UserSessionManager.isVipDialogEnabled()

    fun setMakeClicked(clicked: Boolean) {
        makeClicked = clicked
    }

    /** Counts a making start of the template. */
    fun onMakeClicked() = addPreviewNumAgain()

    fun setPageResumed(resumed: Boolean) {
        pageResumed = resumed
    }

    /** The making task handed to the making page: the template and the portrait as JSON ("" without a portrait). */
    suspend fun makingTaskId(): String = withContext(Dispatchers.Default) {
        // Runs on the Default dispatcher because it checks a file on disk and serializes with
        // Gson; without a portrait file, or without a detail, the result is an empty string.
        if (hasPortrait()) faceModelJson else ""
    }

    fun resetMakingState() {
        // Only the click flag is reset; the resume and unlock flags keep their values.
        makeClicked = false
    }

    companion object {
        /**
         * Decoded once, when the companion object is first initialized.
         */
        val defaultKey: String = StringDecoder.decode("", "")
    }
}
