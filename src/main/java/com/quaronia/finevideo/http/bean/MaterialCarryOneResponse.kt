package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The backend's answer about the material carried over for the user (kept as a whole).
 */
@Keep
class MaterialCarryOneResponse : Serializable
