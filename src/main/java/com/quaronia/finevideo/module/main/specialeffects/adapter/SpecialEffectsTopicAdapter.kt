/*
 * Binds SpecialEffectTopBannerConfig entries to rows of item_special_effects_topic. Each row loads
 * the item's picUrl into its image, sends taps to the optional listener, and sets the image's
 * right margin from the row's position in the list.
 */
package com.quaronia.finevideo.module.main.specialeffects.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import unnamed.GlideImageLoader

class SpecialEffectsTopicAdapter constructor(
    data: MutableList<SpecialEffectTopBannerConfig>, val clickListener: OnItemClickListener?
) : BaseQuickAdapter<SpecialEffectTopBannerConfig, BaseViewHolder>(
    R.layout.item_special_effects_topic, data
) {

    override fun convert(holder: BaseViewHolder, item: SpecialEffectTopBannerConfig) {
        val imageView = holder.getView<ImageView>(R.id.iv_special_effects_topic_image)
        // The same picUrl is passed as both URL arguments.
        GlideImageLoader.loadAutoDetectGifOrImage(
            holder.itemView.context, 0, item.picUrl, item.picUrl, imageView
        )

        // The listener is set again on every bind, so the closure holds the item currently shown
        // in this row. When the listener is null, taps do nothing.
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(item)
        }

        // This cast expects the image's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        // Only the last item gets a trailing right margin
        if (holder.adapterPosition == itemCount - 1) {
            params.rightMargin = SizeUtils.dp2px(16f)
        } else {
            // The reset is needed because recycled holders keep their old layout params. Without
            // it, a reused former last row would keep its 16dp margin.
            params.rightMargin = 0
        }
        imageView.layoutParams = params
    }

    interface OnItemClickListener {
        fun onItemClick(item: SpecialEffectTopBannerConfig)
    }
}
