/*
 * Binds one drawable resource id per row: each convert call finds iv_img in the row layout and has
 * Glide load that id into it, with no further transform.
 */
package com.syvivel.camera.substitute.photography.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvivel.camera.substitute.R

class DdxjPhotographyDetailItemAdapter: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.ddxj_detail_item_photography)  {
    override fun convert(vh: BaseViewHolder, resId: Int?) {
        val imageView = vh.itemView.findViewById<ImageView>(R.id.iv_img)
        Glide.with(vh.itemView.context).load(resId).into(imageView)
    }
}
