/*
 * Adds gallery spacing: 15dp to the right of every item, plus 6dp to the left of the view at child
 * index 0.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView
import unnamed.DensityUtils

class GalleryItemDecoration(private val recyclerView: AutoPollRecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Child index counts currently attached views, not adapter positions, so the left gap goes
        // to whichever item is laid out first.
        if (parent.indexOfChild(view) == 0) {
            outRect.left = DensityUtils.dpToPxInt(6, recyclerView.context)
        }
        outRect.right = DensityUtils.dpToPxInt(15, recyclerView.context)
    }
}
