package com.quaronia.business.net.bean

/** State of a video face-fusion job; status 7 is done, with the video's URL in [videoFaceFusionOutput]. */
data class TCQueryVideoFaceFusionJobChildResponse(
    val jobStatusCode: Int? = null,
    val videoFaceFusionOutput: VideoFaceFusionOutput? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
) {
    data class VideoFaceFusionOutput(
        val videoUrl: String = "",
    )
}
