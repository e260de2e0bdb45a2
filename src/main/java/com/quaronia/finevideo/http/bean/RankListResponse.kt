package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** A rank's templates, best first. */
data class RankListResponse(
    val list: List<RankListBean> = emptyList(),
) : Serializable {

    /** One ranked template. */
    data class RankListBean(
        val id: String? = null,
        val name: String? = null,
        val coverUrl: String? = null,
        val templateType: Int = 0,
    ) : Serializable
}
