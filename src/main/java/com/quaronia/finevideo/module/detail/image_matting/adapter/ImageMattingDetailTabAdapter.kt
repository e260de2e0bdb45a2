/*
 * Renders classification tabs. The selected tab gets 18sp bold text, its own colour and a visible
 * indicator, while the others get 14sp normal text. Selection starts at the first tab and moves
 * only through setSelectedPosition, which redraws just the old and new tabs.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import unnamed.StringCipher

// 默认选中第一个
class ImageMattingDetailTabAdapter :
    BaseQuickAdapter<ImageMattingTabItem, BaseViewHolder>(R.layout.item_image_matting_detail_classify, mutableListOf()) {
    @JvmField
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: ImageMattingTabItem) {
        val textView = holder.getView<TextView>(R.id.tv_classify_name)
        // layoutPosition is compared, so the highlight follows the row's position on screen rather
        // than the item itself.
        val isSelected = selectedPosition == holder.layoutPosition
        val textColor = if (isSelected) StringCipher.decrypt("", "") else StringCipher.decrypt("", "")
        textView.text = item.name
        textView.setTextColor(Color.parseColor(textColor))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 18f else 14f)
        // A null typeface keeps the default family, so only the weight changes.
        textView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.setVisible(R.id.iv_indicator, isSelected)
    }

    fun setSelectedPosition(position: Int) {
        // With an empty list the range is 0..-1, so every position is rejected and the selection
        // stays as it was.
        if (position !in 0..itemCount - 1) {
            return
        }
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        // Selecting the current tab again triggers no redraw.
        if (oldSelectedPosition != selectedPosition) {
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
