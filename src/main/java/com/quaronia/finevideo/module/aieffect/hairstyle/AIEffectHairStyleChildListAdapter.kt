/*
 * Binds each VideoItem in a hairstyle list to a row: a framed highlight for the selected row, a
 * badge chosen by lock type, the name, and a rounded preview image. One selected row is kept in
 * selectedPosition. convert reads it at bind time, and setSelectedPosition changes it and then
 * redraws only the old and new rows.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiEffectHairStyleChildListBinding
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.drawable.DrawableCreator
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringCipher

class AIEffectHairStyleChildListAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_ai_effect_hair_style_child_list) {

    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        val binding = ItemAiEffectHairStyleChildListBinding.bind(holder.itemView)
        if (holder.layoutPosition == selectedPosition) {
            binding.viewSelected.visibility = View.VISIBLE
            // Rebuilt on every bind with 7dp corners, a 2dp stroke and a color parsed from a
            // decrypted string. Color.parseColor throws IllegalArgumentException if that string is
            // not a color.
            binding.viewSelected.background = DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPx(7, binding.root.context).toFloat())
                .setStrokeWidth(DensityUtils.dpToPx(2, binding.root.context).toFloat())
                .setStrokeColor(Color.parseColor(StringCipher.decrypt("", "")))
                .build()
        } else {
            // Rows are recycled, so an unselected row must hide a frame left over from an earlier
            // bind.
            binding.viewSelected.visibility = View.GONE
        }
        // lockType 1 shows the ad tag, and 2 or 4 show the VIP tag. Any other value hides the
        // badge, so a recycled row never keeps an old tag.
        when (item.lockType) {
            1 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(
                    R.drawable.ic_ai_effect_hair_style_item_tag_ad
                )
            }

            2, 4 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(
                    R.drawable.ic_ai_effect_hair_style_item_tag_vip
                )
            }

            else -> {
                binding.ivVipTag.visibility = View.GONE
            }
        }
        // A null name is shown as empty text, so a recycled row does not keep an earlier name.
        binding.tvStyleName.text = item.name ?: ""
        // An id equal to a decrypted constant shows a bundled thumbnail instead of coverUrl. Both
        // branches round all corners by 8dp and pass the same color resource.
        if (item.id == StringCipher.decrypt("", "")) {
            GlideImageLoader.loadResourceWithType(
                binding.root.context,
                R.drawable.img_ai_effect_hair_style_edit_thumbnail_origin,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                DensityUtils.dpToPxInt(8, binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        } else {
            GlideImageLoader.loadRoundedDefault(
                binding.root.context,
                item.coverUrl,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                DensityUtils.dpToPxInt(8, binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }

    /**
     * Example: moving from row 2 to row 5 refreshes rows 2 and 5. Passing the current value
     * returns early and redraws nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val prev = selectedPosition
        selectedPosition = position
        notifyItemChanged(prev)
        // Clearing the selection with NO_POSITION refreshes only the previously selected row.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
    }
}
