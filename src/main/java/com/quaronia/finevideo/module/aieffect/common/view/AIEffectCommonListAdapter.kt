/*
 * Renders AI effect options as list rows and tracks which row is selected by its index. Each bind
 * draws the selection background from selectedPosition, the name, a preview image and a lock
 * badge. Row 0 gets a fixed holder icon instead of a loaded preview. setSelectedPosition changes
 * the index and rebinds only the old and new rows.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVolcengineEditTypeBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import unnamed.GlideImageLoader
import unnamed.SelectBackgroundDrawable

/**
 * 编辑列表adapter
 */
class AIEffectCommonListAdapter :
    BaseQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(R.layout.item_volcengine_edit_type) {

    @JvmField
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: AIEffectClassifyInfoItem) {
        val binding = ItemVolcengineEditTypeBinding.bind(holder.itemView)
        binding.run {
            // The highlight follows the adapter index, not the item, so inserting rows before it
            // shifts the highlight onto a different item.
            if (selectedPosition == holder.adapterPosition) {
                viewSelect.background = SelectBackgroundDrawable(true)
            } else {
                viewSelect.background = SelectBackgroundDrawable(false)
            }
            tvEditItemName.text = item.name
            // Clearing the preview drawable matters because a recycled holder may still show an
            // image Glide loaded for another row.
            if (holder.adapterPosition == 0) {
                ivNotConvertHolder.visibility = View.VISIBLE
                ivPreviewHolder.setImageDrawable(null)
            } else {
                ivNotConvertHolder.visibility = View.GONE
                GlideImageLoader.loadDefaultPlaceholder(
                    holder.itemView.context,
                    item.bgUrl,
                    ivPreviewHolder
                )
            }
            // 1: watch-video lock, 2 and 4: VIP lock
            when (item.lockType) {
                1 -> {
                    ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_watch_video_tag)
                }
                2, 4 -> {
                    ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_vip_tag)
                }
                else -> {
                    ivLockTypeTag.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * For example, with 0 selected, calling this with 3 rebinds rows 0 and 3. Calling it with 0
     * returns early and redraws nothing.
     */
    fun setSelectedPosition(selectPosition: Int) {
        if (selectPosition == selectedPosition) {
            return
        }
        // The old index is saved before it is overwritten so that its row can be redrawn without
        // the highlight.
        val originPosition = selectedPosition
        selectedPosition = selectPosition
        notifyItemChanged(originPosition)
        notifyItemChanged(selectedPosition)
    }
}
