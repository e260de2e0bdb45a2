package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader

/**
 * The photo-show tab's "new material" list: each template with its cover and name; with [showVipTag] the
 * VIP tag shows on templates locked for VIP (lock types 2 and 4).
 */
class NewMaterialListAdapter(private val showVipTag: Boolean) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_photo_show_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        GlideImageLoader.loadAutoDetectGifOrImage(
            helper.itemView.context, 0, item.coverUrl, item.coverGifUrl, helper.getView<ImageView>(R.id.iv_cover)
        )
        helper.setText(R.id.tv_title, item.name)
        helper.setVisible(R.id.iv_tag_vip, showVipTag && (item.templateLockType == 2 || item.templateLockType == 4))
    }
}
