package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Whether a newer app version is out, and where to get it.
 */
@Keep
data class CheckVersionResponse(
    val isUpdateFlag: Boolean = false,
    val config: Config = Config(),
) : Serializable {

    @Keep
    data class Config(
        val versionName: String? = null,
        val downUrl: String? = null,
        // the download's size, as text
        val size: String? = null,
        // 1 when the update cannot be skipped
        val forceUpdate: Int = 0,
        val apkMd5: String = "",
    ) : Serializable
}
