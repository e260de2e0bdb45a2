/*
 * Drives one face-swap session from an Intent to a saved result file, and publishes the cover,
 * toasts and output paths through LiveData. parseIntent deserializes FaceMakingInfo, loads a cover
 * and starts one of two flows: a single image fusion request, or a video job that is submitted and
 * then polled by queryFaceFusionJob until it finishes, fails or runs out of poll budget. Both
 * flows end in convertSuccess, which either copies the file to a public save path or posts its
 * private path. Errors pass through handleTcError, onRequestError or handleNetworkError into
 * postResult, which tracks the error and shows a toast. jobId, retryCount and the poll counters
 * are fields shared by these calls.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.Get
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCServiceFuseFaceChildResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCQueryVideoFaceFusionJobChildResponse
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ApiError
import unnamed.AppLogger
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils
import java.io.File
import kotlin.math.ceil
import kotlin.math.max

/**
 * Retry and poll state lives in fields, so it builds up across the restarts that handleTcError
 * triggers within one instance.
 */
class TemplateMakingVM : ViewModel() {
    /**
     * Raw JSON read from the intent, kept alongside the parsed faceMakingInfo.
     */
    private var infoJson: String = ""
    /**
     * Set by parseIntent; while it is null, every flow method returns early.
     */
    var faceMakingInfo: FaceMakingInfo? = null

    val templateKeys = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    // 存储AI换脸生成的Job ID，用于轮询查询任务状态
    var jobId: String = ""
    /**
     * Filled only by fetchAliyunPlayAuth, and only when the returned playAuth is non-empty.
     */
    private val _playResponseLiveData = MutableLiveData<PlayResponse>()
    /**
     * Receives the cover for image templates: the GIF cover when present, otherwise the static
     * cover.
     */
    private val _coverImageLiveData = MutableLiveData<String>()

    var draftOutput: Boolean = false
    /**
     * Backing fields are mutable UnPeekLiveData; callers get them read-only through the
     * ProtectedUnPeekLiveData getters below.
     */
    private val _toastLiveData = UnPeekLiveData("")
    /**
     * Receives the private result path when saveToPublic is false.
     */
    private val _videoPathLiveData = UnPeekLiveData("")
    /**
     * Receives the copied public path when saveToPublic is true.
     */
    private val _publicPathLiveData = UnPeekLiveData("")

    // 循环轮询查询任务状态的间隔时间，单位为毫秒
    var pollIntervalMillis: Long = 0
    /**
     * Sum of the delays waited for the current video job, compared against MAX_POLL_DURATION_MS;
     * it counts scheduled delays, not request time.
     */
    var pollElapsedMillis: Long = 0

    // 任务是否完成标识，完成后不再取消任务
    var jobComplete: Boolean = false

    var errorCount: Int = 0

    /**
     * When set, the first private-path success decrements the session sign count once and then
     * clears the flag.
     */
    private var pendingRedirect: Boolean = false

    // 重试计数和最大重试次数
    var retryCount = 0

    /**
     * Upper bound for retryCount; init replaces it depending on UserSessionManager.
     */
    private var maxRetries = 2

    var fromCache: Boolean = false

    // 标识是否要输出到公共目录
    var saveToPublic: Boolean = false

    /**
     * 埋点
     */
    fun trackTemplateEvent(
        eventKey: String,
        errorInfo: String = "",
    ) {
        // Without current track info the method returns silently and no event is sent.
        val track = TrackHelper.currentTrackInfo() ?: return
        TrackHelper.trackEvent(
            eventKey,
            track,
            errorInfo
        )
    }

    /**
     * Every failure path ends here: the error detail is tracked, then the user-facing toast
     * message is posted.
     */
    private fun postResult(error: ApiError) {
        trackTemplateEvent(StringDecoder.decode("", ""), error.detail)
        _toastLiveData.postValue(error.toastMessage())
    }

    fun reportTemplateUsage(
        status: String,
        statusDescription: String? = null
    ) {
        // Track info is read twice; either value may be null and is passed on as is.
        val templateType = TrackHelper.currentTrackInfo()?.templateType
        val templateId = TrackHelper.currentTrackInfo()?.template
        TrackHelper.trackTemplateUsage(
            status,
            templateType,
            templateId,
            AdProductIdConst.currentProductId(),
            statusDescription
        )
    }

    companion object {
        /**
         * Checked only in the still-running branch of queryFaceFusionJob, against
         * pollElapsedMillis; with a default first wait of 7000 ms the limit is passed after
         * roughly twenty polls.
         */
        const val MAX_POLL_DURATION_MS = 30_000L // 30秒超时
        val LOG_TAG: String = StringDecoder.decode("", "")
    }

    init {
        // Runs after the field initializers, so it overrides the default of 2 with 3 or 2.
        maxRetries = if (UserSessionManager.needsNewUserFetch()) 3 else 2
    }

    val playResponseLiveData: LiveData<PlayResponse>
        get() = _playResponseLiveData

    val coverImageLiveData: LiveData<String>
        get() = _coverImageLiveData

    val toastLiveData: ProtectedUnPeekLiveData<String>
        get() = _toastLiveData

    val videoPathLiveData: ProtectedUnPeekLiveData<String>
        get() = _videoPathLiveData

    val publicPathLiveData: ProtectedUnPeekLiveData<String>
        get() = _publicPathLiveData

    /**
     * 任务未完成时取消视频换脸任务
     */
    fun checkCancelFaceFusionJob() {
        // Before a video job has been submitted there is nothing to cancel.
        if (StringUtils.isEmpty(jobId)) {
            return
        }
        // Set only on status 7, so a finished job is never cancelled.
        if (jobComplete) {
            return
        }

        scopeLife {
            TCNetHelper.cancelFaceFusionJob(jobId)
        }
    }

    /** 统一处理请求异常 */
    private fun onRequestError(throwable: Throwable) {
        // Turns any thrown exception into an ApiError that carries the generic network message,
        // then logs and posts it.
        val error = TCNetHelper.toApiError(throwable, defaultTcNetworkMessage())
        logAndPostResult(error)
    }

    fun parseIntent(intent: Intent) {
        // Flags are read before the try block, so they keep their values even if JSON parsing
        // fails.
        pendingRedirect = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        fromCache = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        try {
            infoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            draftOutput = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            saveToPublic = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            // Parsing runs inside the try, so malformed JSON shows a toast instead of crashing;
            // the cover and the fusion flow start only when parsing produced an object.
            faceMakingInfo = Gson().fromJson(infoJson, FaceMakingInfo::class.java)
            faceMakingInfo?.let {
                updateCoverImage(it.isVideo)
                startFaceFusionFlow(it.isVideo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(StringDecoder.decode("", ""))
        }
    }

    private fun startFaceFusionFlow(isVideo: Boolean) {
        val info = faceMakingInfo
        if (info == null) {
            AppLogger.e(LOG_TAG, StringDecoder.decode("", ""))
            return
        }
        // Images use one fusion request that returns the result directly; videos use an
        // asynchronous job that must be polled.
        if (!isVideo) {
            requestImageFaceFusion()
        } else {
            submitFaceFusionJob()
        }
    }

    private fun updateCoverImage(isVideo: Boolean) {
        if (isVideo) {
            fetchAliyunPlayAuth()
        } else {
            // A null GIF cover falls back to the static cover; if both are null, null is posted.
            val cover = faceMakingInfo?.coverGifImg ?: faceMakingInfo?.coverImg
            _coverImageLiveData.postValue(cover)
        }
    }

    private fun fetchAliyunPlayAuth(): Job = viewModelScope.launch(Dispatchers.IO) {
        val videoId = faceMakingInfo?.videoId
        val faceToolId = faceMakingInfo?.id
        // The play request needs both IDs; without either, no video preview credential is loaded.
        if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(faceToolId)) {
            return@launch
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            PlayRequest(videoId!!, faceToolId, 1),
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    if (StringUtils.isNotEmpty(result.data.playAuth)) {
                        _playResponseLiveData.postValue(result.data)
                    }
                }
            }
        )
    }

    /** AI 换脸：构建人脸合成信息列表 */
    private fun buildMergeInfoList(): List<MergeInfo> {
        // Without info, an empty list is returned and the request is still sent with no faces.
        val info = faceMakingInfo ?: return emptyList()
        val mergeInfoList: MutableList<MergeInfo> = mutableListOf()
        try {
            // With no template faces, only the first local face is sent, with a null faceId.
            // Otherwise faces are paired by index, e.g. localFaceList[1] with
            // templateInfoList[1].faceId.
            if (info.templateInfoList.isEmpty()) {
                val base64 = encodeFileToBase64(info.localFaceList[0].path)
                mergeInfoList.add(MergeInfo(null, base64))
            } else {
                for (i in info.localFaceList.indices) {
                    val base64 = encodeFileToBase64(info.localFaceList[i].path)
                    val faceId = info.templateInfoList[i].faceId
                    mergeInfoList.add(MergeInfo(faceId, base64))
                }
            }
        } catch (e: Exception) {
            // An empty localFaceList, or a template list shorter than the local one, throws an
            // index error and yields an empty list here.
            return emptyList()
        }
        return mergeInfoList
    }

    /**
     * 图片换脸请求
     */
    private fun requestImageFaceFusion() = scopeNetLife(Dispatchers.IO) {
        val info = faceMakingInfo ?: return@scopeNetLife
        AppLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val mergeList = buildMergeInfoList()

        val responeWithHeaders = TCNetHelper.requestImageFaceFusion(
            mergeInfoList = mergeList,
            modelId = info.modelId,
            projectId = info.projectId,
            outputResolution = info.templateWidthHeightPair,
            isWaterMark = info.hasWatermark,
        )
        val respone: TCServiceFuseFaceChildResponse = responeWithHeaders.response
        val imageResult = respone.fusedImage
        val error = respone.error

        // 如果API返回错误，记录详细日志
        if (imageResult == null) {
            if (error != null) {
                AppLogger.e(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")+"${error.code}${StringDecoder.decode("", "")}${error.message}")
                handleTcError(error)
            }
        } else  {
            AppLogger.d(
                StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // Decodes the Base64 image into a temp file and hands that path to convertSuccess.
            val filePath = saveFileFromBase64(imageResult)
            convertSuccess(filePath)
        }
    }
        .catch { throwable ->
            onRequestError(throwable)
        }

    /** 处理TC专用错误，支持重试逻辑 */
    private fun handleTcError(error: TCVisualError) {
        // 特定错误码且未超过重试次数时重试
        if (error.code == StringDecoder.decode("", "") && retryCount < maxRetries) {
            // retryCount is a field, so retries are counted across the image, submit and query
            // steps of the session; with maxRetries 2 the flow restarts at most twice.
            retryCount++
            viewModelScope.launch {
                AppLogger.e(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")+retryCount
                )
                // Waits 2 s on viewModelScope, then restarts the whole flow; for videos this
                // submits a new job rather than resuming the old one.
                delay(2000)
                AppLogger.d(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")+retryCount
                )
                startFaceFusionFlow(faceMakingInfo?.isVideo == true)
            }
            return
        }
        // Errors that cannot be retried, or whose retries are used up, become an ApiError with a
        // code-specific fallback message.
        val fallbackMessage = defaultTcNetworkMessage(error.code)
        val apiError = TCNetHelper.toTcApiError(error, fallbackMessage)
        logAndPostResult(apiError)
    }

    /** 提交AI换脸视频任务，并开始轮询任务状态 */
    private fun submitFaceFusionJob() = scopeLife {
        val info = faceMakingInfo ?: return@scopeLife
        trackTemplateEvent(StringDecoder.decode("", ""))
        AppLogger.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + "${info.modelId}${StringDecoder.decode("", "")}${info.projectId}"
        )
        val mergeList = buildMergeInfoList()
        val response = TCNetHelper.submitJob(
            mergeInfoList = mergeList,
            modelId = info.modelId,
            projectId = info.projectId,
            outputResolution = info.templateWidthHeightPair,
            isWaterMark = info.hasWatermark,
        )
        AppLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "$response")
        if (response.response.error != null) {
            AppLogger.e(StringDecoder.decode("", ""),
                StringDecoder.decode("", "")+"${response.response.error!!.code}${StringDecoder.decode("", "")}${response.response.error!!.message}")
            handleTcError(response.response.error!!)
        } else {
            // Stored so that queryFaceFusionJob and checkCancelFaceFusionJob can address the job;
            // a missing jobId becomes an empty string.
            jobId = response.response.jobId ?: ""
            AppLogger.i(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")+"${response.response.estimatedProcessTime}"
            )
            // The server estimate is in seconds; the first wait is two thirds of it, rounded up.
            // Example: a missing estimate defaults to 10, so ceil(6.67) = 7 and the wait is 7000
            // ms.
            val estimateTime = response.response.estimatedProcessTime ?: 10
            pollIntervalMillis = ceil(estimateTime * 2.0 / 3.0).toInt() * 1000L
            AppLogger.d(
                StringDecoder.decode("", ""), StringDecoder.decode("", "") +"${pollIntervalMillis}${StringDecoder.decode("", "")}${pollElapsedMillis}${StringDecoder.decode("", "")}"
            )
            // For this first wait, elapsed time is added after the delay; later polls add it
            // before.
            delay(pollIntervalMillis)
            pollElapsedMillis += pollIntervalMillis
            queryFaceFusionJob()
        }
    }.catch { e ->
        AppLogger.e(StringDecoder.decode("", ""),e.toString())
        onRequestError(e)
    }

    /** 查询AI换脸任务状态 */
    private fun queryFaceFusionJob() {
        scopeLife {
            AppLogger.d(
                StringDecoder.decode("", ""), StringDecoder.decode("", "") +"${jobId}"
            )
            val responseWithHeaders = TCNetHelper.queryJob(jobId)
            val response: TCQueryVideoFaceFusionJobChildResponse = responseWithHeaders.response
            AppLogger.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "$response")
            response.error?.let {
                AppLogger.e(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + "${it.code}${StringDecoder.decode("", "")}${it.message}")
                handleTcError(it)
                return@scopeLife
            }
            // status is used only for logging; the when below branches on the raw jobStatusCode.
            val status = response.jobStatusCode ?: -1
            AppLogger.d(
                StringDecoder.decode("", ""), StringDecoder.decode("", "") +"${status}"
            )
            // 7 is treated as finished, 5 and -1 as failures, and any other value as still
            // running.
            when (response.jobStatusCode) {
                7 -> {
                    // The job is marked done before the URL is checked, so a success without a URL
                    // is no longer cancellable either.
                    jobComplete = true
                    AppLogger.d(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                    val outputResult = response.videoFaceFusionOutput
                    if (StringUtils.isNotEmpty(outputResult?.videoUrl)) {
                        // The result video is downloaded first; convertSuccess runs only after the
                        // download completes.
                        downloadVideoToCache(response.videoFaceFusionOutput!!.videoUrl)
                    } else {
                        postResult(
                            ApiError(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")+"${response.requestId}"
                            )
                        )
                    }
                }

                -1 -> {
                    postResult(
                        ApiError(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")+"${response.requestId}"
                        )
                    )
                }

                5 -> {
                    postResult(
                        ApiError(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")+"${response.requestId}"
                        )
                    )
                }

                else -> {
                    // No further query is made once the limit is passed; the job is left as it is
                    // and the user gets an error.
                    if (pollElapsedMillis > MAX_POLL_DURATION_MS) {
                        AppLogger.d(
                            StringDecoder.decode("", ""),StringDecoder.decode("", "")
                        )
                        postResult(ApiError(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    } else {
                        // Each poll halves the interval, with a 1000 ms floor. Example: 7000 →
                        // 3500 → 1750 → 1000 (875 is raised), then 1000 on each later poll.
                        pollIntervalMillis = max(1000L, ceil(pollIntervalMillis * 0.5f).toLong())
                        AppLogger.d(
                            StringDecoder.decode("", ""), StringDecoder.decode("", "") +"${pollIntervalMillis}${StringDecoder.decode("", "")}${pollElapsedMillis}${StringDecoder.decode("", "")}"
                        )
                        pollElapsedMillis += pollIntervalMillis
                        delay(pollIntervalMillis)
                        // Each poll starts a fresh scopeLife from inside the previous one instead
                        // of looping.
                        queryFaceFusionJob()
                    }
                }
            }
        }.catch { e ->
            AppLogger.e(StringDecoder.decode("", ""),e.toString())
            onRequestError(e)
        }
    }

    /**
     * Chooses between two messages by comparing the code to one specific value.
     */
    private fun defaultTcNetworkMessage(errorCode: String = ""): String =
        if (errorCode == StringDecoder.decode("", "")) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

    /** 统一处理网络异常 */
    private fun handleNetworkError(throwable: Throwable) {
        // The default toast text differs for HttpException; its detail combines the HTTP status
        // code and message, while other exceptions use toString.
        var defaultTcNetErrorMsg = StringDecoder.decode("", "")
        val errorMsg = if (throwable is HttpException) {
            defaultTcNetErrorMsg = StringDecoder.decode("", "")
            "${StringDecoder.decode("", "")}${throwable.code()}${StringDecoder.decode("", "")}${throwable.message}"
        } else {
            throwable.toString()
        }
        // A message that contains a particular marker replaces the default toast text.
        val toastMsg = if (throwable.message?.contains(StringDecoder.decode("", "")) == true)
            StringDecoder.decode("", "") else defaultTcNetErrorMsg
        postResult(
            ApiError(
               toastMsg,errorMsg
            )
        )
    }

    /** 人脸融合异常统一实例化并向 UI 添加 */
    private fun logAndPostResult(error: ApiError) {
        // Logs only the detail; the toast text is posted by postResult.
        AppLogger.e(LOG_TAG, "${StringDecoder.decode("", "")}${error.detail}")
        postResult(error)
    }

    /** 转换成功后处理 */
    private fun convertSuccess(cacheFilePath: String): Job {
        // 后台处理（复制文件、媒体扫描等操作）
        return viewModelScope.launch(Dispatchers.IO) {
            AppLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") +"${cacheFilePath}")
            // saveToPublic decides between posting the private path directly and first copying the
            // file to a public save path.
            if (saveToPublic) {
                val info = faceMakingInfo ?: return@launch
                val file = File(cacheFilePath)
                // The private path is recorded in both branches, so the cached file can still be
                // reached.
                faceMakingInfo?.privateOutputFilePath = cacheFilePath
                val outfileType = if (faceMakingInfo?.isVideo == true) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                val desenFilePath = FileUtils.createSavePath(outfileType)
                // If the copy fails, the stack trace is printed and no public path is posted.
                try {
                    FileUtils.copyFile(file, desenFilePath)
                    ViewUtils.sendFileBroadcast(desenFilePath)
                    info.publicOutputFilePath = desenFilePath
                    _publicPathLiveData.postValue(info.publicOutputFilePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                faceMakingInfo?.privateOutputFilePath = cacheFilePath
                _videoPathLiveData.postValue(cacheFilePath)
                // Sign-count handling happens only in the private branch, and only once thanks to
                // the cleared flag.
                if (pendingRedirect) {
                    pendingRedirect = false
                    UserSessionManager.decrementSignCount()
                }
            }
        }
    }

    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The file name is built from a prefix, the current time in milliseconds and a suffix, so
        // each result gets its own file.
        val filePath = FileUtils.getTempDirPath() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(filePath)
        try {
            val outputStream = file.outputStream()
            val decodedBytes = Base64.decode(base64Str, Base64.NO_WRAP)
            outputStream.write(decodedBytes)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any decode or write error returns an empty path instead of throwing.
            return@withContext ""
        }
        return@withContext filePath
    }

    /** 下载视频到缓存目录 */
    private fun downloadVideoToCache(videoUrl: String) = scopeNetLife {
        // Tracking events are sent before and after the download.
        trackTemplateEvent(StringDecoder.decode("", ""))
        // Downloads into FileUtils' download directory; await suspends until the file is complete,
        // and failures reach handleNetworkError.
        val downloadFile = Get<File>(videoUrl) {
            setDownloadDir(FileUtils.getDownloadDir())
        }.await()
        trackTemplateEvent(StringDecoder.decode("", ""))
        convertSuccess(downloadFile.absolutePath)
    }.catch { throwable ->
        handleNetworkError(throwable)
    }

    /** 将模板信息对象转换为 JSON 字符串 */
    fun serializeFaceInfo(): String {
        // Returns the JSON of faceMakingInfo, or an empty string when it is null or serialization
        // fails; a failure also posts a toast.
        return try {
            faceMakingInfo?.let {
                return@serializeFaceInfo Gson().toJson(it)
            }
            ""
        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(StringDecoder.decode("", ""))
            ""
        }
    }

    private fun encodeFileToBase64(filePath: String): String {
        // Reads the file bytes through a file Uri; NO_WRAP keeps the Base64 output free of line
        // breaks.
        val uri = UriUtils.file2Uri(File(filePath))
        val byteArray = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

}
