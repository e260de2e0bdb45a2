package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps for a two-column staggered list: [edgeSpace] along the left and right edges, [topSpace] above the
 * first row, [bottomSpace] below each item, and the item spacing between the columns and rows.
 */
class StaggeredItemDecoration(
    private val edgeSpace: Int,
    private val topSpace: Int,
    private val bottomSpace: Int,
) : RecyclerView.ItemDecoration() {

    private var itemSpace = 0

    fun setSpacing(space: Int) {
        itemSpace = space
    }

    fun setItemSpace(space: Int) = setSpacing(space)

    /** Sets the item spacing. */
    fun default(space: Int) = setSpacing(space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val manager = parent.layoutManager as? StaggeredGridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: (position % spanCount)
        outRect.left = if (column == 0) edgeSpace else itemSpace / 2
        outRect.right = if (column == spanCount - 1) edgeSpace else itemSpace / 2
        if (position < spanCount) outRect.top = topSpace
        outRect.bottom = if (itemSpace > 0) itemSpace else bottomSpace
    }
}
