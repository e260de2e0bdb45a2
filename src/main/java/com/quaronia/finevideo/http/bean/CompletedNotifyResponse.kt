package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The backend's record of a made video: its work id and the popup to show for it, if any. */
@Keep
class CompletedNotifyResponse : Serializable {
    var userWorkId: String? = null
    var popupType: String? = null
}
