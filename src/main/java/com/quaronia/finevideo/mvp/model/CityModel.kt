package com.quaronia.finevideo.mvp.model

/** A city of the address picker with its districts. */
data class CityModel(val name: String?, val districts: List<DistrictModel> = emptyList())
