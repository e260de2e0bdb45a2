package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Asks for the emoji categories (under the category [classifyId] when given). */
@Keep
class DiySortRequest(val classifyId: String?)
