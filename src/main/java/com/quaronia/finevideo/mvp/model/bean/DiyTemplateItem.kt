package com.quaronia.finevideo.mvp.model.bean

import java.io.Serializable

/** An emoji template as its preview shows it: id, name, picture and lock. */
class DiyTemplateItem(
    var id: String?,
    var name: String?,
    var coverUrl: String?,
    var templateType: Int?,
    var templateLockType: Int,
    var categoryName: String?,
    var itemType: Int
) : Serializable
