package com.quaronia.business.bean

/** Answer describing a cloned video. */
class ClonedVideoDetailResponse
