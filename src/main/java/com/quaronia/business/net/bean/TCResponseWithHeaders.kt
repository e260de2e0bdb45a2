package com.quaronia.business.net.bean

/** A cloud AI service's answer together with the HTTP headers it came with. */
open class TCResponseWithHeaders<T>(
    val response: T,
    val headers: Map<String, String> = emptyMap(),
)
