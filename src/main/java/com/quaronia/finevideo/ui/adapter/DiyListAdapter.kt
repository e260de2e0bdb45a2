/*
 * Binds each template's name and cover into the item layout; a null name shows as an empty label.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** The emoji templates of category [categoryName] in a grid: each one's picture and name. */
class DiyListAdapter(private val categoryName: String?, data: MutableList<VideoItem>) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_diy_list, data) {

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        helper.setText(R.id.tv_name, item.name ?: "")
        val cover = helper.getView<ImageView>(R.id.iv_cover)
        // The grey placeholder fills the cover until Glide's load finishes, and Glide.with(cover)
        // ties the request to that view.
        Glide.with(cover).load(item.coverUrl).placeholder(R.color.color_9e9e9e).into(cover)
    }
}
