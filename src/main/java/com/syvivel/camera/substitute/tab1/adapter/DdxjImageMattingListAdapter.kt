/*
 * Binds image-matting items into a card with a cover, a title, a visit count and a make button.
 * The cover is loaded with rounded corners of 5dp converted to pixels. parentPosition is fixed per
 * adapter instance. Together with the row position, it picks one of two button styles.
 */
package com.syvivel.camera.substitute.tab1.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.bean.DouDouImageMattingItem
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.dp

class DdxjImageMattingListAdapter(data: MutableList<DouDouImageMattingItem>, val parentPosition: Int) : BaseQuickAdapter<DouDouImageMattingItem, BaseViewHolder>(R.layout.ddxj_item_image_matting, data) {

    override fun convert(holder: BaseViewHolder, item: DouDouImageMattingItem) {
        ImageLoader.load(
            holder.itemView.context,
            item.coverUrl,
            holder.getView(R.id.iv_cover),
            0,
            DensityUtils.dpToPxInt(5, holder.itemView.context),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )

        holder.setText(R.id.tv_title, item.name)
        // Converted to a String so setText takes the text overload and does not treat the Int as a
        // string resource id.
        holder.setText(R.id.item_viewcount, item.visitCount.toString())

        var makeView = holder.getView<BLTextView>(R.id.tv_make)

        // Only the first row of the list built with parentPosition 0 gets the light pink button
        // with black text. Every other row, such as row 0 of parentPosition 1, gets the
        // translucent dark button with white text. The row position is read at bind time, so a row
        // that moves to position 0 changes style only when it is rebound.
        if (parentPosition == 0 && holder.layoutPosition == 0) {
            // 同款
            makeView.text = "点击做同款"
            makeView.setTextColor(Color.BLACK)
            // Both styles set text, color and background, so a recycled view never keeps the other
            // style's look.
            makeView.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#F9EBFB"))
                .setCornersRadius(18f.dp).build()
        } else {
            makeView.text = "一键制作"
            makeView.setTextColor(Color.WHITE)
            makeView.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#4d000000"))
                .setCornersRadius(18f.dp).build()
        }
    }
}
