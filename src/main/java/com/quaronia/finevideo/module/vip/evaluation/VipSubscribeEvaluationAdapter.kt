/*
 * Binds one user evaluation per row: a circular avatar, nickname, text, tag, a formatted creation
 * time and a horizontal strip of rounded thumbnails. The base adapter calls convert for each
 * visible position, and every call rebuilds the row's views from the item alone.
 */
package com.quaronia.finevideo.module.vip.evaluation

import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribeEvaluationBinding
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringCipher

class VipSubscribeEvaluationAdapter :
    BaseQuickAdapter<VipSubscribeEvaluationItem, BaseViewHolder>(R.layout.item_vip_subscribe_evaluation) {

    override fun convert(holder: BaseViewHolder, item: VipSubscribeEvaluationItem?) {
        // Binding is rebuilt from the holder's view on every convert call instead of being cached
        // in the holder.
        val viewBinding = ItemVipSubscribeEvaluationBinding.bind(holder.itemView)
        val mContext = holder.itemView.context
        // A null item skips all binding, so the recycled row keeps whatever it last showed.
        item?.let {
            GlideImageLoader.loadCircleDefault(mContext, item.headImg, viewBinding.ivAvatar)
            viewBinding.tvNickname.text = item.nickname
            viewBinding.tvContent.text = item.evaluateContent
            viewBinding.tvTag.text = item.imgTag

            // ctime is a numeric string of epoch milliseconds formatted with the pattern from
            // StringCipher.decrypt; a non-numeric value throws inside the try and the time field
            // is left unchanged.
            try {
                viewBinding.tvCreatedTime.text =
                    TimeUtils.millis2String(item.ctime.toLong(), StringCipher.decrypt("", ""))
            } catch (ignore: Exception) {
            }

            // 复用的item中可能残留上次绑定的图片
            viewBinding.llImg.removeAllViews()
            // One ImageView is added per URL, each 73×78 dp with an 8 dp end margin; an empty list
            // leaves the strip empty after the clear above.
            item.evaluateImgs.forEach { url ->
                viewBinding.llImg.addView(ImageView(mContext).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            DensityUtils.dp2px(73, mContext),
                            DensityUtils.dp2px(78, mContext)
                        ).apply {
                            marginEnd = DensityUtils.dp2px(8, mContext)
                        }
                }.also {
                    // Each thumbnail is loaded with 8 dp rounded corners on all four corners and a
                    // margin argument of 0.
                    GlideImageLoader.loadRoundedCorners(
                        mContext,
                        url,
                        it,
                        DensityUtils.dp2px(8, mContext),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                })
            }
        }
    }
}
