package com.quaronia.finevideo.mvp.model.bean

import java.io.Serializable

/**
 * One replaceable layer of an image or emoji template, as the editor lists it: [materialType] 1 is a text,
 * 2 a picture; [zIndex] is the layer's place in the template, [placeholder] the hint shown while the user
 * has not filled it. [text] and [materialPath] hold what the user put in.
 */
class ExpressionMaterial(
    var materialType: Int,
    var zIndex: Int,
    var placeholder: String?
) : Serializable {
    var text: String? = null
    var materialPath: String? = null
    var maxTextLenght: Int = 0
}
