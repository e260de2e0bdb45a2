/*
 * Each row binds a history video's name and cover, with the cover loaded through GlideImageLoader.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import unnamed.GlideImageLoader

/** The user's history videos: cover and name; cover, download and delete go to the page as child clicks. */
class HistoryVideoAdapter(layoutResId: Int, data: List<VideosByDataResponse.VideoListBean.VideosBean>?) :
    BaseQuickAdapter<VideosByDataResponse.VideoListBean.VideosBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideosByDataResponse.VideoListBean.VideosBean?) {
        helper.setText(R.id.tv_mine_name, item?.name)
        GlideImageLoader.loadImage(mContext, item?.coverUrl, helper.getView<ImageView>(R.id.iv_mine_cover))
        // Registering all three ids routes taps to the page's child click listener, which tells
        // cover, download and delete apart by view id.
        helper.addOnClickListener(R.id.iv_mine_cover, R.id.tv_mine_download, R.id.tv_mine_delete)
    }
}
