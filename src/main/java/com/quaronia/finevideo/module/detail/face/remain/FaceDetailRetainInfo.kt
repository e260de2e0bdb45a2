/*
 * Keep-annotated data model holding a single user flag for face detail retention.
 */
package com.quaronia.finevideo.module.detail.face.remain

import androidx.annotation.Keep

@Keep
data class FaceDetailRetainInfo(
    val userFlag: Boolean
)
