/*
 * Sets the left gap of VIP plan items to 16dp for the view at child index 0 and 10.5dp for every
 * other view.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class VipPlanItemDecoration(
    private val recyclerView: RecyclerView,
    private val activity: VipActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call sets all four offsets to zero first, so only the left offset ends up
        // non-zero.
        super.getItemOffsets(outRect, view, parent, state)
        if (recyclerView.indexOfChild(view) != 0) {
            outRect.left = DensityUtils.dpToPx(10.5f, activity)
        } else {
            outRect.left = DensityUtils.dpToPxInt(16, activity)
        }
    }
}
