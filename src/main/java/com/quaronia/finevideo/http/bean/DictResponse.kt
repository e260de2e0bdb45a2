package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A dictionary of the backend (e.g. the feedback types): its entries, each a code with its text. */
@Keep
data class DictResponse(
    val dictList: List<DictListBean>? = null,
) : Serializable {

    @Keep
    data class DictListBean(
        val code: String? = null,
        val value: String? = null,
    ) : Serializable
}
