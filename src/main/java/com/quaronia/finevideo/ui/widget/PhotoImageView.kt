package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A photo the user moves and zooms inside a crop frame: its file, its current matrix and the frame. */
class PhotoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var filePath: String? = null
    val currentMatrix = Matrix()
    val clipRect = Rect()
}
