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
import unnamed.StringCipher
import unnamed.TemplateChecker
import unnamed.TextUtil
import unnamed.TrackHelper
import unnamed.UserFlagManager
import unnamed.UserSessionManager

class FaceDetailVM : ViewModel() {

    private val _videoDetail = MutableLiveData<VideoDetailResponse>()
    val videoDetail: LiveData<VideoDetailResponse> = _videoDetail

    private val _collect = MutableLiveData<Boolean>()
    val collectState: LiveData<Boolean> = _collect

    private val _playAuth = MutableLiveData<PlayResponse>()
    val playAuth: LiveData<PlayResponse> = _playAuth

    private val _localFaces = MutableLiveData<List<FaceModel>>()
    val localFaces: LiveData<List<FaceModel>> = _localFaces

    private val _specialTemplateLoaded = MutableLiveData<Boolean>()
    private val _coverUrls = MutableLiveData<List<String>>()
    private val _showTip = MutableLiveData<Boolean>()

    val specialTemplateLoaded: LiveData<Boolean> = _specialTemplateLoaded
    val coverUrls: LiveData<List<String>> = _coverUrls
    val showTip: LiveData<Boolean> = _showTip

    var facePaths: Pair<String, String> = "" to ""
    var imagePaths = arrayListOf<String>()
    var firstShow = true
    var faceSize = 0 to 0
    var selectedIndex = 0
    var selectedFace: FaceModel? = null
    var videoId: String? = null
    var collected = false
    var extraInfo: String? = null
    var detailResponse: VideoDetailResponse? = null
    var unlockByWatchAdDirectly = false
    var adUnlocked = false
    var tipShown = false

    fun reportTrack(action: String, source: String = "") {
        TrackHelper.currentInfo()?.let {
            TrackHelper.logTrack(action, it, source)
        }
    }

    fun hasLocalVideo(): Boolean {
        return if (isSpecialTemplate()) {
            hasFacePairFiles()
        } else {
            selectedFace != null && FileUtils.isFileExists(selectedFace?.path)
        }
    }

    suspend fun checkConsumeUnlockByWatchAdDirectlyTimes(): Boolean {
        if (!unlockByWatchAdDirectly) return false
        unlockByWatchAdDirectly = false
        UserSessionManager.consumeLocalVideoAd()
        return true
    }

    fun hasFacePairFiles(): Boolean {
        val text1 = facePaths.first
        val text2 = facePaths.second
        return TextUtil.isNotEmpty(text1) && TextUtil.isNotEmpty(text2) && FileUtils.isFileExists(text1) && FileUtils.isFileExists(
            text2
        )
    }

    fun isSpecialTemplate(): Boolean {
        return TemplateChecker.isCreateTemplate(
            detailResponse?.templateType ?: -1,
            detailResponse?.videoType ?: -1
        ) || TemplateChecker.isPreviewTemplate(
            detailResponse?.templateType ?: -1,
            detailResponse?.videoType ?: -1
        )
    }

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

    fun getPromptMessage(): String? {
        return when {
            UserSessionManager.hasVipPrivilege() -> null
            hasFreeUseMaterial() -> StringCipher.decode("", "")
            UserSessionManager.hasSignCount() -> StringCipher.decode("", "")
            else -> null
        }
    }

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

    fun tryUnlockByWatchAdDirectly(): Boolean {
        if (UserSessionManager.hasSignCount()) {
            unlockByWatchAdDirectly = true
            return true
        }
        return false
    }

    fun canUnlockByWatchAd(lockType: Int): Boolean {
        if (UserSessionManager.hasVipPrivilege()) return false
        if (hasFreeUseMaterial()) return false
        if (!UserSessionManager.hasSignCount()) return false
        return lockType != 0 && lockType != 1
    }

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

    fun showNewUserTip(): Boolean {
        if (tipShown) return false
        if (UserFlagManager.hasShownTip()) return false
        if (UserFlagManager.hasClosedTip()) return false
        if (!UserSessionManager.isNewUserActive()) return false
        _showTip.postValue(true)
        return true
    }

    fun buildFaceMakingInfoJson(): String {
        val detail = detailResponse ?: return ""
        val faceList = parseFaceTemplateInfo(detail.extraJsonUrl)
        val faceSize = faceSize
        val models = buildFaceList()
        val isShared = isSharedTemplate()
        val needShowDialog = !UserSessionManager.hasVipPrivilege()

        val info = FaceMakingInfo(
            name = detail.name ?: "",
            videoId = detail.id ?: "",
            templateType = detail.templateType,
            lockType = detail.lockType,
            videoType = detail.videoType,
            uiJsonUrl = detail.uiJsonUrl ?: "",
            configJsonUrl = detail.configJsonUrl ?: "",
            coverUrl = detail.coverUrl ?: "",
            coverGifUrl = detail.coverGifUrl ?: "",
            videoTitle = detail.videoId ?: "",
            shareUrl = detail.id ?: "",
            extraJsonUrl = detail.extraJsonUrl ?: "",
            faceInfo = faceList,
            faceSize = faceSize,
            faceModels = models,
            isShareTemplate = isShared,
            gifUrl = "",
            imageUrl = "",
            needShowBuyDialog = needShowDialog
        )
        return Gson().toJson(info)
    }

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

    fun hasFreeUseMaterial(): Boolean {
        return (AdFocusedUserRepository.getActivityWheelConfig()?.freeUseMaterial ?: 0) > 0
    }

    class AliyunPlayAuthCallback(private val vm: FaceDetailVM) :
        HttpCallback<HttpResult<PlayResponse>>() {
        override fun onSuccess(data: HttpResult<PlayResponse>) {
            if (TextUtil.isNotEmpty(data.data.playAuth)) {
                vm._playAuth.postValue(data.data)
            }
        }
    }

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

    class CollectStatusCallback(private val vm: FaceDetailVM) :
        HttpCallback<HttpResult<*>>() {
        override fun onSuccess(data: HttpResult<*>) {
            vm.collected = !vm.collected
            vm._collect.postValue(true)
        }
    }
}
