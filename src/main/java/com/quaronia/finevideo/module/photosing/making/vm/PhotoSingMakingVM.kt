package com.quaronia.finevideo.module.photosing.making.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.HttpCallback
import unnamed.StringCipher
import unnamed.TrackHelper

/**
 * The photo-sing making page's model. It reads the making info (template and the user's portrait) from the
 * page's intent, shows the portrait while it works, plays the template's video when it has one, and sends the
 * portrait to the cloud AI service to be merged into the template. The result is written to a file in the
 * app's cache folder and its path posted to [videoPathLiveData]; a failure's message goes to [toastLiveData].
 * Leaving the page stops the job ([cancelFaceFusionJob]) and posts [exitLiveData].
 */
class PhotoSingMakingVM : ViewModel() {

    var faceMakingInfo: FaceMakingInfo? = null
    var needReload: Boolean = false
    var isDraft: Boolean = false
    var exportLater: Boolean = false

    /** The index of the making hint shown now. */
    var videoQuality: Int = 0

    /** The hints the page shows in turn while it makes. */
    val hints: List<String> = listOf(
        AppContext.getContext().getString(R.string.photo_sing_making),
        AppContext.getContext().getString(R.string.photo_sing_making_hint_face),
        AppContext.getContext().getString(R.string.photo_sing_making_hint_wait),
    )

    private val _playResponseLiveData = MutableLiveData<PlayResponse>()
    private val _convertedPathLiveData = MutableLiveData<String>()
    private val _videoPathLiveData = MutableLiveData<String>()
    private val _exitLiveData = MutableLiveData<Boolean>()
    private val _toastLiveData = MutableLiveData<String>()

    val playResponseLiveData: LiveData<PlayResponse> get() = _playResponseLiveData
    val convertedPathLiveData: LiveData<String> get() = _convertedPathLiveData
    val videoPathLiveData: LiveData<String> get() = _videoPathLiveData
    val exitLiveData: LiveData<Boolean> get() = _exitLiveData
    val toastLiveData: LiveData<String> get() = _toastLiveData

    private var makingJob: Job? = null

    /** Reads the making info from [intent] (as PhotoSingMakingActivity.start puts it) and starts the making. */
    fun handleIntent(intent: Intent) {
        try {
            val infoJson = intent.getStringExtra(StringCipher.decode("", "")) ?: ""
            needReload = intent.getBooleanExtra(StringCipher.decode("", ""), false)
            isDraft = intent.getBooleanExtra(StringCipher.decode("", ""), false)
            exportLater = intent.getBooleanExtra(StringCipher.decode("", ""), false)
            val info = Gson().fromJson(infoJson, FaceMakingInfo::class.java)
            if (info == null) {
                _toastLiveData.postValue(AppContext.getContext().getString(R.string.photo_sing_making_failed))
                return
            }
            faceMakingInfo = info
            info.localFaceList.firstOrNull()?.path?.let { _convertedPathLiveData.postValue(it) }
            if (info.videoId.isNotEmpty()) requestPlayAuth(info)
            startMaking(info)
        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(AppContext.getContext().getString(R.string.photo_sing_making_failed))
        }
    }

    private fun requestPlayAuth(info: FaceMakingInfo) {
        RetrofitHelper.request(
            StringCipher.decode("", ""),
            PlayRequest(info.videoId, info.id, 1),
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    val data = result.data ?: return
                    if (!data.playAuth.isNullOrEmpty()) _playResponseLiveData.postValue(data)
                }
            }
        )
    }

    private fun startMaking(info: FaceMakingInfo) {
        makingJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val mergeInfos = info.localFaceList.mapIndexed { index, face ->
                    MergeInfo(
                        info.templateInfoList.getOrNull(index)?.faceId ?: "",
                        Base64.encodeToString(File(face.path).readBytes(), Base64.NO_WRAP)
                    )
                }
                if (mergeInfos.isEmpty()) {
                    _toastLiveData.postValue(AppContext.getContext().getString(R.string.photo_sing_making_failed))
                    return@launch
                }
                val response = TCNetHelper.requestImageFaceFusion(
                    mergeInfoList = mergeInfos,
                    modelId = info.modelId,
                    projectId = info.projectId,
                    isWaterMark = info.hasWatermark,
                ).response
                val image = response.fusedImage
                if (image.isNullOrEmpty()) {
                    val message = response.error?.message?.takeIf { it.isNotEmpty() }
                        ?: AppContext.getContext().getString(R.string.photo_sing_making_failed)
                    trackEventWithInfo(StringCipher.decode("", ""), message)
                    _toastLiveData.postValue(message)
                    return@launch
                }
                val path = writeResult(image)
                info.privateOutputFilePath = path
                _videoPathLiveData.postValue(path)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.log(StringCipher.decode("", ""), e.toString())
                _toastLiveData.postValue(AppContext.getContext().getString(R.string.photo_sing_making_failed))
            }
        }
    }

    /** Writes the result image (base64) to a new file in the app's cache folder; its path. */
    private suspend fun writeResult(base64: String): String = withContext(Dispatchers.IO) {
        val file = File(FileUtils.getCacheDirPath(), "photo_sing_" + System.currentTimeMillis() + ".jpg")
        file.writeBytes(Base64.decode(base64, Base64.NO_WRAP))
        file.absolutePath
    }

    /** The making info (with the result's path once made) as JSON for the next page; "" without one. */
    fun toJson2(): String {
        val info = faceMakingInfo ?: return ""
        if (info.privateOutputFilePath.isEmpty()) return ""
        return try {
            Gson().toJson(info)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** Stops the making and tells the page to leave. */
    fun cancelFaceFusionJob() {
        makingJob?.cancel()
        makingJob = null
        _exitLiveData.postValue(true)
    }

    fun trackEvent(event: String) {
        TrackHelper.currentTrackInfo()?.let { TrackHelper.track(event, it) }
    }

    fun trackEventWithInfo(event: String, reason: String) {
        TrackHelper.currentTrackInfo()?.let { TrackHelper.trackWithInfo(event, it, reason) }
    }

    fun reportEvent(event: String, message: String?) {
        TrackHelper.trackEvent(event, TrackHelper.currentTrackInfo(), message)
    }
}
