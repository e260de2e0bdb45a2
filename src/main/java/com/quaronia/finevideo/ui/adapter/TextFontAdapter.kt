/*
 * Renders the font list with three marks, driven by two indexes and a map. The name takes the
 * accent colour at selectedPosition. It is faded when the font has a URL but readyStates holds no
 * true entry for its id. It shows the progress bar only at downloadingPosition. Each setter
 * rebinds the whole list, and updateReadyStates also clears the download mark, so passing new
 * states removes both the fade and the progress bar in one call.
 */
package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import android.util.LongSparseArray
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.TextFont

/**
 * The fonts a text sticker can take. [readyStates] tells which downloadable fonts are on the device; the
 * one being downloaded shows a progress mark, the selected one is highlighted.
 */
class TextFontAdapter(data: List<TextFont>, private var readyStates: LongSparseArray<Boolean>) :
    BaseQuickAdapter<TextFont, BaseViewHolder>(R.layout.item_text_material_font, data) {

    private var selectedPosition = 0
    /**
     * -1 matches no row, so no progress bar shows until a position is set.
     */
    private var downloadingPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setDownloadingPosition(position: Int) {
        downloadingPosition = position
        notifyDataSetChanged()
    }

    fun updateReadyStates(states: LongSparseArray<Boolean>) {
        readyStates = states
        downloadingPosition = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TextFont) {
        // The position among data items only; subtracting the headers keeps it comparable to the
        // stored indexes.
        val position = helper.adapterPosition - headerLayoutCount
        val name = helper.getView<TextView>(R.id.tv_font_name)
        name.text = item.name
        name.setTextColor(if (position == selectedPosition) Color.parseColor("#FF4A6A") else Color.parseColor("#333333"))
        // A font without a URL always counts as ready. For one with a URL, a missing id defaults
        // to false, so a font with id 7 that is absent from readyStates is drawn at alpha 0.5.
        val downloadable = !item.fontUrl.isNullOrEmpty() && readyStates.get(item.id, false) != true
        name.alpha = if (downloadable) 0.5f else 1f
        helper.setVisible(R.id.pb_font_download, position == downloadingPosition)
    }
}
