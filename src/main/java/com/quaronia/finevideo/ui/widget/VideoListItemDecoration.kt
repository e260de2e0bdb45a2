package com.quaronia.finevideo.ui.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps for a two-column template list: [edgeSpace] along the left and right edges, [topSpace] above the
 * first row, [bottomSpace] below each item; [space] between the columns; [offset] moves the outer edges
 * in or out; a divider drawable, when set, is drawn in the gaps below the items.
 */
class VideoListItemDecoration(
    private val edgeSpace: Int,
    private val topSpace: Int,
    private val bottomSpace: Int,
) : RecyclerView.ItemDecoration() {

    private var space = 0
    private var offset = 0
    private var divider: Drawable? = null

    fun setSpace(space: Int) {
        this.space = space
    }

    fun setExtraSpace(space: Int) = setSpace(space)

    fun setExtraSpacing(space: Int) = setSpace(space)

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun setDivider(divider: Drawable?) {
        this.divider = divider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spanCount = spanCount(parent)
        val column = column(view, position, spanCount)
        val edge = edgeSpace + offset
        outRect.left = if (column == 0) edge else space / 2
        outRect.right = if (column == spanCount - 1) edge else space / 2
        if (position < spanCount) outRect.top = topSpace
        outRect.bottom = bottomSpace
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            drawable.setBounds(child.left, child.bottom, child.right, child.bottom + bottomSpace)
            drawable.draw(canvas)
        }
    }

    private fun spanCount(parent: RecyclerView): Int = when (val manager = parent.layoutManager) {
        is GridLayoutManager -> manager.spanCount
        is StaggeredGridLayoutManager -> manager.spanCount
        else -> 1
    }

    private fun column(view: View, position: Int, spanCount: Int): Int =
        when (val params = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> params.spanIndex
            is GridLayoutManager.LayoutParams -> params.spanIndex
            else -> position % spanCount
        }
}
