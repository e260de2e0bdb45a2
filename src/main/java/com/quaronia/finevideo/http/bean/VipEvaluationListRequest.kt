package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Asks for a page of the users' reviews shown on the VIP page. */
@Keep
data class VipEvaluationListRequest(
    val evaluationPage: Int,
    val evaluationPageSize: Int,
) : Serializable
