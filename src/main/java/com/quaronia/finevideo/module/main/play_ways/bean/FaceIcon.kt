/*
 * Immutable value holder for one face icon entry, where only redirectJson may be null.
 */
package com.quaronia.finevideo.module.main.play_ways.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
data class FaceIcon(
    val actionType:Int,
    val bgUrl : String,
    val bgUrlSmall:String,
    val iconTag: String,
    val id :String,
    val lockType:Int,
    val name:String,
    val specialTopicColor:String,
    val specialTopicDescribe:String,
    val type:Int,
    // 是否需要广告
    val needAd : Int,
    // 重定向json信息
    val redirectJson:String?,

    )
