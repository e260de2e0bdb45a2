package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Asks the backend to update the user's points (the body the point-update request posts). */
@Keep
class UpdateUserPoint : Serializable
