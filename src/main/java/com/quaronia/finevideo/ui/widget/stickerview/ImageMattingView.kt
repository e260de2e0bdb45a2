package com.quaronia.finevideo.ui.widget.stickerview

import android.content.Context
import android.util.AttributeSet

/**
 * The cut-out canvas: an [ElementContainerView] that tells its page when a picture was moved or scaled.
 */
class ImageMattingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ElementContainerView(context, attrs) {

    /** The page's answers to the canvas: a step back, a reset, a picture moved or scaled. */
    interface OnReplaceClickCallBack {
        fun onStepChanged(step: Int)

        fun onPageReset()

        fun onElementMoved()

        fun onElementScaled()
    }

    private var callBack: OnReplaceClickCallBack? = null

    fun setOnReplaceClickCallBack(callBack: OnReplaceClickCallBack?) {
        this.callBack = callBack
    }

    override fun onGestureEnd() {
        if (scaled) callBack?.onElementScaled() else if (moved) callBack?.onElementMoved()
    }
}
