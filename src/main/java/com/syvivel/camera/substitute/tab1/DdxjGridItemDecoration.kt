package com.syvivel.camera.substitute.tab1

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a grid: [spacing] between the cells of a row and below each row, [leftOffset] before the first
 * column and [rightOffset] after the last.
 */
class DdxjGridItemDecoration(
    private var spacing: Int,
    private val leftOffset: Int,
    private val rightOffset: Int,
) : RecyclerView.ItemDecoration() {

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each cell takes an equal share of the outer offsets and the gaps between columns.
        val share = (leftOffset + rightOffset + spacing * (spanCount - 1)) / spanCount
        outRect.left = leftOffset + column * (spacing - share)
        outRect.right = share - outRect.left
        outRect.bottom = spacing
    }
}
