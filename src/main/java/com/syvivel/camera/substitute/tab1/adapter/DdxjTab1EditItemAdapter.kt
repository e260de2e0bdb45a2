/*
 * Shows feature types as selectable cells, with a single selectedPosition marking the highlighted
 * one. Position 0 is special: it shows the badge and a plain dark background with rounded corners
 * instead of a placeholder image. Every other row shows the placeholder from getPlaceholderRes and
 * has its background cleared. setSelectedPosition changes the highlight by rebinding only the old
 * and new rows. convert must therefore derive every visual from the current position and
 * selection.
 */
package com.syvivel.camera.substitute.tab1.adapter

import android.graphics.Color

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.databinding.DoudouItemComitAvatarEditBinding
import com.noober.background.drawable.DrawableCreator

import unnamed.DensityUtils
import unnamed.SelectedBackgroundDrawable

class DdxjTab1EditItemAdapter :
    BaseQuickAdapter<DouDouTab3ItemType, BaseViewHolder>(R.layout.doudou_item_comit_avatar_edit) {
    /**
     * Starts at 0, so the first cell is highlighted before any selection call. It is not checked
     * against the item count.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: DouDouTab3ItemType?) {
        // Binds a fresh view binding to the recycled item view on every convert call.
        val binding: DoudouItemComitAvatarEditBinding = DoudouItemComitAvatarEditBinding.bind(holder.itemView)
        // Compares against the layout position at bind time, so after items are inserted or
        // removed the highlight follows the index, not the item.
        if (selectedPosition == holder.layoutPosition) {
            binding.itemContainer.background = SelectedBackgroundDrawable(true)
            binding.nameText.setTextColor(Color.BLACK)
        } else {
            binding.itemContainer.background = SelectedBackgroundDrawable(false)
            binding.nameText.setTextColor(Color.WHITE)
        }
        // A null item leaves the name text null.
        binding.nameText.text = item?.itemName

        if (holder.layoutPosition == 0) {
            binding.badge.isVisible = true
            // The image is cleared because a recycled view may still hold another row's
            // placeholder.
            binding.avatarImage.setImageDrawable(null)
            // Two of the four corners get 4dp and the other two stay square.
            binding.avatarImage.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#282536"))
                .setCornersRadius(
                    0f, 0f,
                    DensityUtils.dpToPx(4, holder.itemView.context).toFloat(),
                    DensityUtils.dpToPx(4, holder.itemView.context).toFloat()
                )
                .build()
        } else {
            binding.badge.isVisible = false
            // A null item falls back to the JPCARTOON placeholder. Clearing the background undoes
            // the dark shape that row 0 may have left on a recycled view.
            binding.avatarImage.setImageResource(getPlaceholderRes(item ?: DouDouTab3ItemType.JPCARTOON))
            binding.avatarImage.background = null
        }
    }

    /**
     * 获取item png占位图
     */
    fun getPlaceholderRes(item: DouDouTab3ItemType): Int {
        // Any type not listed returns 0, and setImageResource(0) leaves the cell without an image.
        return when (item) {
            DouDouTab3ItemType.JPCARTOON_HEAD -> R.mipmap.doudou_img_play_way_edit_jpcartoon_head_placeholder
            DouDouTab3ItemType.JPCARTOON -> R.mipmap.doudou_img_play_way_edit_jpcartoon_placeholder
            DouDouTab3ItemType.HKCARTOON -> R.mipmap.doudou_img_play_way_edit_hkcartoon_placeholder
            DouDouTab3ItemType.CLASSIC_CARTOON -> R.mipmap.doudou_img_play_way_edit_classic_placeholder
            DouDouTab3ItemType.TCCARTOON -> R.mipmap.doudou_img_play_way_edit_tccartoon_placeholder

            DouDouTab3ItemType.CHILD -> R.mipmap.doudou_img_play_way_edit_child_placeholder
            DouDouTab3ItemType.YOUTH -> R.mipmap.doudou_img_play_way_edit_youth_placeholder
            DouDouTab3ItemType.MIDDLE_AGED -> R.mipmap.doudou_img_play_way_edit_middle_aged_placeholder
            DouDouTab3ItemType.MIDDLE_AGED_AND_ELDERLY -> R.mipmap.doudou_img_play_way_edit_middle_aged_and_elderly_placeholder
            DouDouTab3ItemType.ELDER -> R.mipmap.doudou_img_play_way_edit_elder_placeholder
            DouDouTab3ItemType.MASCULINE -> R.mipmap.doudou_img_play_way_edit_masculine_placeholder
            DouDouTab3ItemType.FEMININE -> R.mipmap.doudou_img_play_way_edit_feminine_placeholder

            DouDouTab3ItemType.PHOTO_RESTORATION -> R.mipmap.ddxj_img_play_way_edit_photo_restoration_placeholder
            DouDouTab3ItemType.BANGS -> R.mipmap.ddxj_img_play_way_edit_hair_style_bangs_placeholder
            DouDouTab3ItemType.LONG_HAIR -> R.mipmap.ddxj_img_play_way_edit_hair_style_long_hair_placeholder
            DouDouTab3ItemType.LONG_HAIR_WITH_BANGS -> R.mipmap.ddxj_img_play_way_edit_hair_style_long_hair_with_bangs_placeholder
            DouDouTab3ItemType.STRAIGHT_HAIR -> R.mipmap.ddxj_img_play_way_edit_hair_style_straight_hair_placeholder
            DouDouTab3ItemType.INCREASE_HAIR -> R.mipmap.ddxj_img_play_way_edit_hair_style_increase_hair_placeholder

            else -> 0
        }
    }

    /**
     * Returning early on an unchanged position avoids needless rebinds. For example, if the
     * selection is 0 and the call passes 3, row 0 rebinds without the highlight and row 3 rebinds
     * with it. The new position is not checked against the item count.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) {
            return
        }
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }

}
