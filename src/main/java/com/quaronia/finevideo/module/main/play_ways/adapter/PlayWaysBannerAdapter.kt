/*
 * Supplies banner pages: each Banner uses the item_home_banner layout, has its picUrl loaded into
 * iv_banner_image through GlideImageLoader, and gets a click handler that passes it to the
 * optional listener.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.Banner
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.GlideImageLoader

/**
 * 首页banner适配器
 */
class PlayWaysBannerAdapter(private val listener: BannerClickListener?) :
    BaseBannerAdapter<Banner>() {

    fun interface BannerClickListener {
        fun onBannerClick(banner: Banner)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_banner
    }

    // 绑定banner图片与点击事件
    override fun bindData(
        holder: BaseViewHolder<Banner>,
        data: Banner,
        position: Int,
        pageSize: Int
    ) {
        GlideImageLoader.loadDefaultPlaceholder(
            holder.itemView.context,
            data.picUrl,
            holder.findViewById(R.id.iv_banner_image)
        )
        // A new listener is set on every bind, so a reused page reports the Banner it was last
        // bound to. With a null listener the click is still tracked.
        holder.itemView.setOnClickListener {
            listener?.onBannerClick(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
