/*
 * Draws the page dots for a banner: the banner reports the page count through setPageSize and the
 * front page through onPageSelected, and each call stores the value and redraws. Width follows
 * from the count, so a count change also asks for a new layout. With the 6dp dot, 16dp wide dot
 * and 6dp gap, three pages measure 16 + 2 × 12 = 40dp plus horizontal padding, and every count is
 * 18dp high.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zhpan.bannerview.BannerViewPager
import unnamed.DensityUtil

/**
 * The dots under the cut-out guide's banner: one per page, the page in front drawn wide and opaque.
 */
class MattingGuideIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), BannerViewPager.Indicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = DensityUtil.dp2px(6, context).toFloat()
    private val selectedWidth = DensityUtil.dp2px(16, context).toFloat()
    private val gap = DensityUtil.dp2px(6, context).toFloat()

    var pageSize: Int = 0
        private set
    var currentPosition: Int = 0
        private set

    override fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        // The measured width depends on pageSize, so invalidate alone would leave the view at its
        // old size.
        requestLayout()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        // Only the drawing changes here; the width does not depend on the position, so no new
        // layout is needed.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else selectedWidth + (pageSize - 1) * (dotSize + gap)
        // The height is the dot plus one gap above and below; vertical padding and the parent's
        // measure specs are not taken into account.
        setMeasuredDimension(width.toInt() + paddingLeft + paddingRight, (dotSize + gap * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        var left = paddingLeft.toFloat()
        val top = gap
        // If currentPosition is outside 0 until pageSize, every dot is drawn narrow and the row
        // ends short of the measured width.
        for (i in 0 until pageSize) {
            val selected = i == currentPosition
            val width = if (selected) selectedWidth else dotSize
            // The other dots use the same grey at a lower alpha; toInt() is needed because the
            // opaque literal does not fit in Int.
            paint.color = if (selected) 0xFF222222.toInt() else 0x66222222
            canvas.drawRoundRect(left, top, left + width, top + dotSize, dotSize / 2, dotSize / 2, paint)
            left += width + gap
        }
    }
}
