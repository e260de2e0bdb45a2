package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of [spanCount] columns: [left] before the first column, [right] after the last,
 * [horizontal] between columns shared out evenly, [top] above each row.
 */
class GirdItemDecoration(
    private val left: Int,
    private val top: Int,
    private val horizontal: Int,
    private val right: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || spanCount <= 0) return
        val column = position % spanCount
        val total = left + right + horizontal * (spanCount - 1)
        val each = total / spanCount
        outRect.left = left + column * horizontal - column * each
        outRect.right = each - outRect.left
        outRect.top = top
    }
}
