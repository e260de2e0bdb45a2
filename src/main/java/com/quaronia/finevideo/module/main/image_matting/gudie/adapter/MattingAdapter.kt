/*
 * Binds each banner page to the cover image of a VideoItem, loading it with Glide through a
 * rounded-corner transform of radius 16, and dims every page except the one at selectedPosition
 * with a translucent white foreground. An animated webp path is used only when a page has no
 * static cover but has a gif cover. Assigning selectedPosition rebinds all pages, so the dimming
 * moves with the selection. Each page inflates item_matting_guide and draws into its iv_image
 * view.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import unnamed.FrameTimeOption
import unnamed.ImageRequestOptions
import unnamed.RoundedCornersTransform
import unnamed.WebpDrawableTransform

class MattingAdapter : BaseBannerAdapter<VideoItem>() {

    override fun bindData(
        holder: BaseViewHolder<VideoItem>,
        data: VideoItem,
        position: Int,
        pageSize: Int
    ) {
        val requestOptions = ImageRequestOptions()
            .transform(
                RoundedCornersTransform(
                    holder.itemView.context,
                    16
                )
            )
        // One transform instance serves both the static image and, wrapped, every frame of an
        // animated webp, so both kinds get the same corners.
        val transformations = RoundedCornersTransform(
            holder.itemView.context,
            16
        )
        val ivPic: ImageView = holder.itemView.findViewById(R.id.iv_image)
        // Only the animated cover is available: load it as an animated webp with the same rounded corners
        if (data.coverUrl == null && data.coverGifUrl != null) {
            Glide.with(holder.itemView.context)
                .load(data.coverGifUrl)
                .transition(
                    FrameTimeOption.withDuration(
                        300
                    )
                )
                .placeholder(R.mipmap.img_placeholder)
                .optionalTransform(transformations)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransform(
                        transformations
                    )
                )
                .into(ivPic)
        } else {
            // Taken whenever coverUrl is set, even if a gif url also exists, and also when both
            // urls are null.
            Glide.with(holder.itemView.context)
                .load(data.coverUrl)
                .optionalTransform(transformations)
                .into(ivPic)
        }
        // Every page except the selected one is covered with a translucent white layer
        ivPic.foreground = if (this.selectedPosition == position) {
            // Clearing the foreground matters because holders are reused, and a page that was
            // dimmed before must turn bright once selected.
            null
        } else {
            ColorDrawable(ivPic.context.getColor(R.color.white_70))
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_matting_guide
    }


    /**
     * Index of the highlighted page; it starts at 0, so the first page is bright until the
     * selection changes.
     */
    var selectedPosition: Int = 0

    set(value) {
        field = value
        // The foreground is only set in bindData, so every page must rebind for the old and new
        // selection to update.
        notifyDataSetChanged()
    }

}
