package com.quaronia.finevideo.mvp.model

/** A province of the address picker with its cities. */
data class ProvinceModel(val name: String?, val cities: List<CityModel> = emptyList())
