package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A picture placed on a template: its file, the template's size, the matrix that fits the picture to the
 * template and the one the user's moves add.
 */
class TemplateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var filePath: String? = null
    var templateWidth = 0f
    var templateHeight = 0f
    val baseMatrix = Matrix()
    val transformMatrix = Matrix()
}
