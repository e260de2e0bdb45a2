/*
 * Binds each VideoItem to a row showing its cover with rounded corners. A left spacer appears only
 * on the first row, and a VIP tag appears for lock types 2 and 4. A mask marks the one row whose
 * position equals selectedPosition. Callers move the selection through setSelectedPosition, which
 * redraws only the rows that changed, or through replaceOrAppendData, which sets it before the
 * data change redraws the list.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader

// 当前选中位置需要外部设置
class ImageMattingDetailImageAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_image_matting_detail_image, mutableListOf()) {
    /**
     * -1 means no row is selected. convert compares each bound row against this value, so it must
     * be set before rows are bound.
     */
    @JvmField
    var selectedPosition: Int = -1

    fun setSelectedPosition(position: Int) {
        // The range is checked against the current itemCount. With 5 items, positions 0 to 4 move
        // the selection, while -1 or 5 fall through to the clearing branch.
        if (position in 0..itemCount - 1) {
            val oldSelectedPosition = selectedPosition
            selectedPosition = position
            if (oldSelectedPosition != selectedPosition) {
                notifyItemChanged(oldSelectedPosition)
                notifyItemChanged(selectedPosition)
            }
        } else {
            // 位置无效时清除原有选中
            val oldSelectedPosition = selectedPosition
            // This clears only a selection that is still in range. The invalid position, for
            // example 7, is then stored, and no row matches it, so every mask is hidden.
            if (oldSelectedPosition in 0..itemCount - 1) {
                selectedPosition = position
                notifyItemChanged(oldSelectedPosition)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        val itemPosition = holder.layoutPosition
        // 仅第一项显示左侧间距
        holder.setGone(R.id.space_first, itemPosition != 0)
        holder.setVisible(R.id.iv_selected_mask, selectedPosition == itemPosition)
        GlideImageLoader.loadWebpOrImageWithRadius(
            holder.itemView.context,
            item.coverUrl,
            holder.getView<ImageView>(R.id.iv_image),
            8
        )
        // Any other lockType hides the tag, so recycled rows never keep a stale tag.
        val isVip =
            item.lockType == 2 || item.lockType == 4
        holder.setVisible(R.id.iv_vip_tag, isVip)
        // 宽度根据类型调整
        holder.itemView.updateLayoutParams {
            // Rows with videoType 2 get width 0, and every other type wraps its content.
            this.width = if (item.videoType == 2) {
                0
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    fun replaceOrAppendData(list: List<VideoItem>, selectedPos: Int, append: Boolean = false) {
        // No notify happens here. The redraw triggered by addData or setNewData picks up the new
        // value.
        selectedPosition = selectedPos
        if (append) {
            addData(list)
        } else {
            setNewData(list)
        }
    }
}
