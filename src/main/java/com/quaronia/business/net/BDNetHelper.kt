package com.quaronia.business.net

import com.quaronia.business.bean.BDCommonResponse

/** The app's client of the Baidu style-transfer service. */
object BDNetHelper {

    /** Redraws [image] (base64) in the style [stylePrompt]; a service error comes back in the answer's code. */
    suspend fun requestStyleTransfer(image: String, stylePrompt: String): BDCommonResponse {
        val answer = CloudServiceClient.post(
            mapOf("action" to "StyleTransfer", "image" to image, "style" to stylePrompt)
        )
        answer.error?.let {
            return BDCommonResponse(errorCode = it.code.toIntOrNull() ?: -1, errorMsg = it.message)
        }
        return answer.dataAs(BDCommonResponse::class.java) ?: BDCommonResponse()
    }
}
