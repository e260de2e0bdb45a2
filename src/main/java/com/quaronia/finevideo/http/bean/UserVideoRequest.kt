package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** A page of a user's videos. */
data class UserVideoRequest(
    val currPage: Int,
    val userId: String,
    val pageSize: Int,
) : Serializable
