package com.quaronia.business.net.bean.detectface

/** Attributes of one detected face. */
data class FaceAttributesInfo(
    val age: Int = 0,
    val gender: Int = 0,
    val beauty: Int = 0,
    val expression: Int = 0,
)
