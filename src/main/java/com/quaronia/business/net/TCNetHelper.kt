package com.quaronia.business.net

import android.util.Base64
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCServiceFTChildResponse
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.bean.TCServiceFuseFaceChildResponse
import com.quaronia.business.net.bean.TCQueryVideoFaceFusionJobChildResponse
import com.quaronia.business.net.bean.TCResponseWithHeaders
import com.quaronia.business.net.bean.TCSegmentPortraitPicChildResponse
import com.quaronia.business.net.bean.TCSubmitVideoFaceFusionJobChildResponse
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.business.net.bean.detectface.TCDetectFaceChildResponse
import java.io.File
import unnamed.ApiError

/**
 * The app's client of the Tencent cloud AI services (face fusion, video face fusion jobs, portrait
 * cut-out, face detection, face transformations). Each call posts its action and inputs and gives the
 * service's answer; an answer with an error carries it in `error`.
 */
object TCNetHelper {

    private const val ACTION = "action"

    /** Fuses the faces of [mergeInfoList] into the template [modelId] of [projectId]; the image comes back as base64. */
    suspend fun requestImageFaceFusion(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        outputResolution: Pair<Int, Int>? = null,
        isWaterMark: Boolean = false,
    ): TCResponseWithHeaders<TCServiceFuseFaceChildResponse> {
        val answer = CloudServiceClient.post(
            mapOf(
                ACTION to "FuseFace",
                "projectId" to projectId,
                "modelId" to modelId,
                "mergeInfos" to mergeInfoList,
                "outputResolution" to outputResolution?.let { "${it.first}x${it.second}" },
                "logoAdd" to if (isWaterMark) 1 else 0,
                "rspImgType" to "base64",
            )
        )
        val response = answer.error?.let { TCServiceFuseFaceChildResponse(error = it) }
            ?: answer.dataAs(TCServiceFuseFaceChildResponse::class.java)
            ?: TCServiceFuseFaceChildResponse()
        return TCResponseWithHeaders(response, answer.headers)
    }

    /** Submits a video face-fusion job; the answer has the job's id and its expected time. */
    suspend fun submitJob(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        outputResolution: Pair<Int, Int>? = null,
        isWaterMark: Boolean = false,
    ): TCResponseWithHeaders<TCSubmitVideoFaceFusionJobChildResponse> {
        val answer = CloudServiceClient.post(
            mapOf(
                ACTION to "SubmitVideoFaceFusionJob",
                "projectId" to projectId,
                "modelId" to modelId,
                "mergeInfos" to mergeInfoList,
                "outputResolution" to outputResolution?.let { "${it.first}x${it.second}" },
                "logoAdd" to if (isWaterMark) 1 else 0,
            )
        )
        val response = answer.error?.let { TCSubmitVideoFaceFusionJobChildResponse(error = it) }
            ?: answer.dataAs(TCSubmitVideoFaceFusionJobChildResponse::class.java)
            ?: TCSubmitVideoFaceFusionJobChildResponse()
        return TCResponseWithHeaders(response, answer.headers)
    }

    /** The state of the video face-fusion job [jobId]. */
    suspend fun queryJob(jobId: String): TCResponseWithHeaders<TCQueryVideoFaceFusionJobChildResponse> {
        val answer = CloudServiceClient.post(mapOf(ACTION to "QueryVideoFaceFusionJob", "jobId" to jobId))
        val response = answer.error?.let { TCQueryVideoFaceFusionJobChildResponse(error = it) }
            ?: answer.dataAs(TCQueryVideoFaceFusionJobChildResponse::class.java)
            ?: TCQueryVideoFaceFusionJobChildResponse()
        return TCResponseWithHeaders(response, answer.headers)
    }

    /** Cancels the video face-fusion job [jobId]; the error of the answer, if any. */
    suspend fun cancelFaceFusionJob(jobId: String): TCVisualError? =
        CloudServiceClient.post(mapOf(ACTION to "CancelVideoFaceFusionJob", "jobId" to jobId)).error

    /** Cuts the portrait out of [image] (base64); the cut-out comes back as base64. */
    suspend fun segmentPortraitPic(image: String): TCResponseWithHeaders<TCSegmentPortraitPicChildResponse> {
        val answer = CloudServiceClient.post(mapOf(ACTION to "SegmentPortraitPic", "image" to image))
        val response = answer.error?.let { TCSegmentPortraitPicChildResponse(error = it) }
            ?: answer.dataAs(TCSegmentPortraitPicChildResponse::class.java)
            ?: TCSegmentPortraitPicChildResponse()
        return TCResponseWithHeaders(response, answer.headers)
    }

    /** Finds the faces in [image] (base64) with their attributes. */
    suspend fun detectFace(image: String): TCResponseWithHeaders<TCDetectFaceChildResponse> {
        val answer = CloudServiceClient.post(
            mapOf(ACTION to "DetectFace", "image" to image, "needFaceAttributes" to 1)
        )
        val response = answer.error?.let { TCDetectFaceChildResponse(error = it) }
            ?: answer.dataAs(TCDetectFaceChildResponse::class.java)
            ?: TCDetectFaceChildResponse()
        return TCResponseWithHeaders(response, answer.headers)
    }

    /**
     * The inputs of a face transformation: the image (a file's path, or base64 when no such file exists)
     * and the variant [code] of the transformation (an age, a gender…).
     */
    fun buildParams(imageSource: String, code: Int): Map<String, Any> {
        val file = File(imageSource)
        val image = if (imageSource.isNotEmpty() && file.isFile) {
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } else {
            imageSource
        }
        return mapOf("image" to image, "type" to code)
    }

    /** Runs the face transformation [action] on [params] (see [buildParams]); the image comes back as base64. */
    suspend fun requestFT(action: String, params: Map<String, Any>): TCServiceFTResponse {
        val answer = CloudServiceClient.post(params + (ACTION to action) + ("rspImgType" to "base64"))
        val response = answer.error?.let { TCServiceFTChildResponse(error = it) }
            ?: answer.dataAs(TCServiceFTChildResponse::class.java)
            ?: TCServiceFTChildResponse()
        return TCServiceFTResponse(response, answer.headers)
    }

    /** The error to show for a call that failed with [throwable]: [defaultMessage], with the cause as detail. */
    fun parseThrowable(throwable: Throwable, defaultMessage: String): ApiError =
        ApiError(
            throwable.javaClass.simpleName,
            defaultMessage,
            "${throwable.javaClass.simpleName}:${throwable.message}",
        )

    /** The error to show for a service's [error]: its message, or [defaultMessage] when it has none. */
    fun parseVisualError(error: TCVisualError, defaultMessage: String): ApiError =
        ApiError(
            error.code,
            error.message.ifEmpty { defaultMessage },
            "${error.code}:${error.message}",
        )

    /** The error to show for a service's [error]: as [parseVisualError]. */
    fun toApiError(error: TCVisualError, defaultMessage: String): ApiError = parseVisualError(error, defaultMessage)

    /** The error to show for a call that failed with [throwable]: as [parseThrowable]. */
    fun toApiError(throwable: Throwable, defaultMessage: String): ApiError = parseThrowable(throwable, defaultMessage)

    /** The error to show for a face-fusion service's [error]: as [parseVisualError]. */
    fun toTcApiError(error: TCVisualError, defaultMessage: String): ApiError = parseVisualError(error, defaultMessage)
}
