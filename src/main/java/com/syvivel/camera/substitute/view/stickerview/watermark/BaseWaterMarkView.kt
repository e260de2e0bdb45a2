/*
 * Builds a watermark sticker as a frame holding one content view from createContent, which
 * subclasses may override. The content is made in the property initializer and added with
 * wrap-content size in init, so the frame takes the content's own measured size.
 */
package com.syvivel.camera.substitute.view.stickerview.watermark

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syvivel.camera.substitute.view.stickerview.bean.WaterMarkViewBean

/**
 * A watermark sticker's view: [viewContent] holds what the watermark shows and is measured to size the
 * sticker.
 */
open class BaseWaterMarkView(context: Context, val bean: WaterMarkViewBean) : FrameLayout(context) {

    val viewContent: View = createContent(context, bean)

    init {
        addView(viewContent, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    protected open fun createContent(context: Context, bean: WaterMarkViewBean): View =
        TextView(context).apply {
            text = bean.text
            setTextColor(Color.WHITE)
            // Black shadow with a 2 px radius, shifted 1 px down, behind the white text.
            setShadowLayer(2f, 0f, 1f, Color.BLACK)
            gravity = Gravity.CENTER
        }
}
