/*
 * Draws each colour string as an oval swatch in R.id.v_color and rings the chosen index on
 * R.id.fl_color. setSelectedPosition stores the new index and rebinds every row, so the old ring
 * goes and the new one appears in one pass.
 */
package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

/** The colours a text sticker can take ("#RRGGBB" strings); the selected one is ringed. */
class TextColorAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * An index into the data that does not count header views; it starts on the first colour.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val swatch = GradientDrawable()
        swatch.shape = GradientDrawable.OVAL
        // A string that Color.parseColor rejects, such as "#12", is drawn as white instead of
        // throwing during the bind.
        swatch.setColor(try { Color.parseColor(item) } catch (e: IllegalArgumentException) { Color.WHITE })
        swatch.setStroke(2, Color.LTGRAY)
        helper.getView<View>(R.id.v_color).background = swatch
        val ring = GradientDrawable()
        ring.shape = GradientDrawable.OVAL
        // An unselected row still gets a fresh ring drawable with no stroke, which clears a ring
        // left on a recycled view.
        if (helper.adapterPosition - headerLayoutCount == selectedPosition) ring.setStroke(4, Color.parseColor("#FF4A6A"))
        helper.getView<View>(R.id.fl_color).background = ring
    }
}
