/*
 * Shows one row per photography group, with the group name as the title and a nested grid of that
 * group's image resource ids. Each bind builds a fresh DdxjPhotographyItemAdapter for the nested
 * RecyclerView and hands it the id list. A single item decoration is attached once per nested
 * list. It reads each cell's span index, so the nested list must use a GridLayoutManager, or the
 * cast of the cell's layout params throws.
 */
package com.syvivel.camera.substitute.photography.adapter

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.photography.DdxjPhotographyGroupInfo
import unnamed.DensityUtils

class DdxjPhotographyGroupAdapter : BaseQuickAdapter<DdxjPhotographyGroupInfo, BaseViewHolder>(R.layout.ddxj_item_group_photography) {

    override fun convert(vh: BaseViewHolder, info: DdxjPhotographyGroupInfo?) {
        val rvPhotography = vh.itemView.findViewById<RecyclerView>(R.id.rv_grid_photography)
        val tvTitle = vh.itemView.findViewById<TextView>(R.id.tv_title)
        info?.apply {
            // A recycled holder already carries the decoration; offsets of several decorations would add up
            if (rvPhotography.itemDecorationCount == 0) {
                // Two-column grid: even columns stick to the left, odd ones start past the middle
                rvPhotography.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Every cell in both columns gets a bottom gap of dp2px(10) for the row's
                        // context.
                        outRect.bottom = DensityUtils.dp2px(10,vh.itemView.context)
                        val lp = view.layoutParams  as GridLayoutManager.LayoutParams
                        if (lp.spanIndex % 2 == 0) {
                            outRect.left = 0
                        } else {
                            // Example: with a 1000 px wide list and dp2px(154) returning 400,
                            // odd-span cells get a 100 px left offset.
                            outRect.left = rvPhotography.width / 2 - DensityUtils.dp2px(154,vh.itemView.context)
                        }
                    }
                })
            }
            // A new adapter on every bind means a recycled holder never keeps the cells of the
            // group it showed before.
            val adapter = DdxjPhotographyItemAdapter()
            rvPhotography.adapter = adapter
            adapter.setNewData(resIdList)
            tvTitle.text = groupName
        }
    }
}
