package com.quaronia.finevideo.mvp.model

/** A district of the address picker. */
data class DistrictModel(val name: String?)
