package com.quaronia.business.bean

import com.quaronia.business.net.bean.TCResponseWithHeaders

/** A face transformation's answer with its headers. */
class TCServiceFTResponse(
    response: TCServiceFTChildResponse,
    headers: Map<String, String> = emptyMap(),
) : TCResponseWithHeaders<TCServiceFTChildResponse>(response, headers)
