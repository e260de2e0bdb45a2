/*
 * Shows tab names as rounded pills with one selected pill. The selected pill has bold dark text on
 * a horizontal three-color gradient. The others have normal-weight text on a solid light
 * background, and both styles use 8dp corners. The selection can only be changed through setTabs,
 * which replaces the whole list.
 */
package com.syvivel.camera.substitute.tab1.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R
import com.noober.background.drawable.DrawableCreator

import unnamed.DensityUtils

class DdxjTabListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.ddxj_item_tab_list,
    arrayListOf()
) {
    private var selectedPosition: Int = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        val nameText = holder.getView<TextView>(R.id.tv_tab_name)
        nameText.text = item
        // Uses adapterPosition, unlike the other adapters here, which compare against
        // layoutPosition.
        if (selectedPosition == holder.adapterPosition) {
            nameText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            nameText.setTextColor(Color.parseColor("#303134"))
            // Gradient angle 0 runs the three colors left to right across the pill.
            nameText.background = DrawableCreator.Builder().setGradientAngle(0)
                .setGradientColor(Color.parseColor("#F9EBFB"), Color.parseColor("#FFF0F0"), Color.parseColor("#FAE7FB"))
                .setCornersRadius(DensityUtils.dpToPx(8, nameText.context).toFloat())
                .build()
        } else {
            nameText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            nameText.setTextColor(Color.parseColor("#333333"))
            // Each branch sets typeface, color and background, so a recycled view never keeps the
            // selected look.
            nameText.background = DrawableCreator.Builder().setGradientAngle(0)
                .setSolidColor(Color.parseColor("#F5F7FB"))
                .setCornersRadius(DensityUtils.dpToPx(8, nameText.context).toFloat())
                .build()
        }
    }

    /**
     * The selection is stored before setNewData, so the full rebind that follows already styles
     * the chosen position.
     */
    fun setTabs(data: List<String>, position: Int) {
        selectedPosition = position
        setNewData(data)
    }

}
