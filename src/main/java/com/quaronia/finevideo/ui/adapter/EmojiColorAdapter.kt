package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

/**
 * The colours of the emoji editor ("#RRGGBB" strings): text colours, or with [isBackground] the text's
 * background colours, whose first entry stands for no background. The selected one is ringed.
 */
class EmojiColorAdapter @JvmOverloads constructor(data: List<String>, private val isBackground: Boolean = false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_material_color, data) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val position = helper.adapterPosition - headerLayoutCount
        val swatch = GradientDrawable()
        swatch.shape = GradientDrawable.OVAL
        val none = isBackground && position == 0
        swatch.setColor(if (none) Color.TRANSPARENT else try { Color.parseColor(item) } catch (e: IllegalArgumentException) { Color.WHITE })
        swatch.setStroke(2, Color.LTGRAY)
        helper.getView<View>(R.id.v_color).background = swatch
        val ring = GradientDrawable()
        ring.shape = GradientDrawable.OVAL
        if (position == selectedPosition) ring.setStroke(4, Color.parseColor("#FF4A6A"))
        helper.getView<View>(R.id.fl_color).background = ring
    }
}
