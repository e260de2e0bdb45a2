/*
 * Shows a list of image strings as centre-cropped thumbnails loaded by Glide and draws a border
 * only on the row at selectedPosition. Changing the selection rebinds just the old and new rows.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiFacePreviewBinding

class AIFacePreviewConvertListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_face_preview) {

    /**
     * Starts at 0, so the first row has the border before any selection is made.
     */
    @JvmField
    var selectedPosition: Int = 0


    override fun convert(holder: BaseViewHolder, item: String) {

        val itemBinding = ItemAiFacePreviewBinding.bind(holder.itemView)
        itemBinding.viewSelectBorder.visibility = if (holder.adapterPosition == selectedPosition) View.VISIBLE else View.GONE
        Glide.with(itemBinding.ivImg).asBitmap().load(item).centerCrop().dontAnimate().into(itemBinding.ivImg)
    }

    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val lastSelectedPosition = selectedPosition
        selectedPosition = position
        // Both rows are rebound; for example, moving from 2 to 5 clears the border at 2 and draws
        // it at 5.
        notifyItemChanged(lastSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

}
