/*
 * An item decoration for the plan list that sets only a left inset: the first child gets dp2px(16)
 * and every other child gets dp2px(10), both computed with the list's context.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class SubscribePlanItemDecoration(private val mRv: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect to zero, so top, right and bottom stay 0 and only left is
        // changed below.
        super.getItemOffsets(outRect, view, parent, state)
        // This is the view's index among the children currently attached to mRv, not its adapter
        // position.
        val index = mRv.indexOfChild(view)
        // The first child gets a wider left inset than the rest
        when (index) {
            0 -> {
                outRect.left = DensityUtils.dp2px(
                    16,
                    mRv.context
                )
            }
            else -> {
                outRect.left = DensityUtils.dp2px(
                    10,
                    mRv.context
                )
            }
        }
    }

}
