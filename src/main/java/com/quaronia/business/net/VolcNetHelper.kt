package com.quaronia.business.net

import android.util.Base64
import com.quaronia.business.net.bean.volc.VolcImageResponse
import com.quaronia.business.net.bean.volc.VolcVideoResponse
import java.io.File
import unnamed.ApiError

/**
 * The app's client of the Volcengine image effects (photo conversion, face beautifying, cartoon styles,
 * image to video). A call gives the service's result; a service error is thrown as [VolcServiceException].
 */
object VolcNetHelper {

    private const val ACTION = "action"

    private suspend fun requestImage(body: Map<String, Any?>): VolcImageResponse {
        val answer = CloudServiceClient.post(body)
        answer.error?.let { throw VolcServiceException(it.code, it.message) }
        return answer.dataAs(VolcImageResponse::class.java) ?: VolcImageResponse()
    }

    /** Converts the photo [image] (base64). */
    suspend fun convertPhotoImage(image: String): VolcImageResponse =
        requestImage(mapOf(ACTION to "ConvertPhoto", "image" to image))

    /** Beautifies the face in [image] (base64). */
    suspend fun facePrettyImage(image: String): VolcImageResponse =
        requestImage(mapOf(ACTION to "FacePretty", "image" to image))

    /** Draws [image] (base64) in the cartoon style named by [styleUrl]. */
    suspend fun requestJPCartoon(styleUrl: String, image: String): VolcImageResponse =
        requestImage(mapOf(ACTION to "JPCartoon", "style" to styleUrl, "image" to image))

    /** Makes a video of the image (a file's path, or base64) in [mode]; the answer has the video's URL. */
    suspend fun convertImageToVideo(imageSource: String, mode: Int): VolcVideoResponse {
        val file = File(imageSource)
        val image = if (imageSource.isNotEmpty() && file.isFile) {
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } else {
            imageSource
        }
        val answer = CloudServiceClient.post(mapOf(ACTION to "ImageToVideo", "image" to image, "mode" to mode))
        answer.error?.let { throw VolcServiceException(it.code, it.message) }
        return answer.dataAs(VolcVideoResponse::class.java) ?: VolcVideoResponse()
    }

    /** The error to show for a call that failed with [throwable]; [defaultMessage] when it has no message of its own. */
    fun parseError(throwable: Throwable, defaultMessage: String): ApiError =
        if (throwable is VolcServiceException) {
            ApiError(throwable.code, throwable.message?.ifEmpty { defaultMessage } ?: defaultMessage)
        } else {
            ApiError(
                throwable.javaClass.simpleName,
                defaultMessage,
                "${throwable.javaClass.simpleName}:${throwable.message}",
            )
        }
}
