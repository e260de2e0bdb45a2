/*
 * Binds one drawable resource id per grid cell: Glide loads the id into iv_img with rounded
 * corners whose radius is dp2px(4) for the cell's context.
 */
package com.syvivel.camera.substitute.photography.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R
import unnamed.DensityUtils

class DdxjPhotographyItemAdapter: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.ddxj_item_photography) {
    override fun convert(vh: BaseViewHolder, resId: Int?) {
        val requestOptions = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(4,vh.itemView.context)))
        val imageView = vh.itemView.findViewById<ImageView>(R.id.iv_img)
        Glide.with(vh.itemView.context).load(resId).apply(requestOptions).into(imageView)
    }
}
