package com.quaronia.business.net.bean

/** Answer to a submitted video face-fusion job: its id and the time it is expected to take (seconds). */
data class TCSubmitVideoFaceFusionJobChildResponse(
    val jobId: String? = null,
    val estimatedProcessTime: Int? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
)
