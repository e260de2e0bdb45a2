/*
 * Binds banner pages where only the position decides what is shown. Position 0 gives the default
 * image and icon, position 1 the jp-cartoon pair, and every other position the hair pair. The Int
 * data passed to bindData is ignored.
 */
package com.syvivel.camera.substitute.tab1.adapter

import com.syvivel.camera.substitute.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DdxjAIHomeBannerAdapter : BaseBannerAdapter<Int>() {
    fun getBannerImageRes(position: Int): Int {
        return when(position) {
            0 -> R.mipmap.ddxj_img_banner_default
            1 -> R.mipmap.ddxj_img_banner_jp_cartoon
            else -> R.mipmap.ddxj_img_banner_hair
        }
    }

    fun getBannerIconRes(position: Int): Int {
        return when(position) {
            0 -> R.mipmap.ddxj_ic_banner_default
            1 -> R.mipmap.ddxj_ic_banner_jp_cartoon
            else -> R.mipmap.ddxj_ic_banner_hair
        }
    }

    override fun bindData(
        holder: BaseViewHolder<Int>,
        data: Int,
        position: Int,
        pageSize: Int
    ) {
        // With a position of 5, both lookups fall to the else branch and show the hair image and
        // icon.
        holder.setImageResource(R.id.iv_banner_image, getBannerImageRes(position))
        holder.setImageResource(R.id.iv_banner_name, getBannerIconRes(position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.ddxj_item_ai_home_banner
    }
}
