/*
 * Draws a horizontal divider line under RecyclerView rows. getItemOffsets reserves dividerHeight
 * pixels below each row, and onDraw then fills that reserved gap with the stored paint color,
 * inset 16 dp from each side.
 */
package com.quaronia.finevideo.module.vip.evaluation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class VipSubscribeEvaluationDividerItemDecoration(
    dividerHeight: Int,
    @ColorInt dividerColor: Int,
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    /**
     * Height in pixels, used both as the reserved bottom offset and as the painted rectangle's
     * height.
     */
    private val dividerHeight: Int
    private val dividerColor: Int

    init {
        this.dividerHeight = dividerHeight
        this.dividerColor = dividerColor
        dividerPaint.color = dividerColor
        dividerPaint.style = Paint.Style.FILL
    }

    /**
     * 用于设置item之间的间隔（理解为item间间隔距离）
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The offset is set for every item, the last one included, so the last row also gets a
        // blank gap even though no line is drawn in it.
        outRect.bottom = dividerHeight
    }

    /**
     * 绘制间隔样式（在getItemOffsets基础上进行颜色填充）
     */
    override fun onDraw(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(canvas, parent, state)
        //设置左右间隔
        val left: Int = parent.paddingLeft + DensityUtils.dp2px(16, parent.context)
        val right: Int = (parent.width - parent.paddingRight)- DensityUtils.dp2px(16, parent.context)
        val childSize = parent.childCount
        // Iterates only attached children up to childCount − 1, so the last visible child gets no
        // line; with 0 or 1 children nothing is drawn.
        for (i in 0 until childSize - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams
            val layoutParams = params as RecyclerView.LayoutParams
            //设置间隔在item下方
            val top: Int = child.bottom + layoutParams.bottomMargin
            val bottom = top + dividerHeight
            canvas.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                dividerPaint
            )
        }
    }
}
