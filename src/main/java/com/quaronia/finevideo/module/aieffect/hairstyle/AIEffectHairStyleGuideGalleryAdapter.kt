/*
 * Shows a short list of drawable ids as an endless gallery. getItemCount reports Int.MAX_VALUE and
 * positions wrap by modulo, so with 3 images, position 7 shows image 1.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

/**
 * 引导页示例图展示，数据循环使用以实现无限滚动。
 */
class AIEffectHairStyleGuideGalleryAdapter(data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_ai_effect_hair_style_guide_gallery,
        data
    ) {

    override fun getItem(position: Int): Int? {
        return data[position % data.size] as Int?
    }

    override fun getItemViewType(position: Int): Int {
        // Headers count toward the wrap size. The fallback of 1 keeps the modulo from dividing by
        // zero when there are no headers and no data.
        val size = (headerLayoutCount + data.size).takeIf { it > 0 } ?: 1
        return super.getItemViewType(position % size)
    }

    fun setItemImage(holder: BaseViewHolder, imageRes: Int) {
        holder.setImageResource(R.id.iv_image, imageRes)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The item goes through Number and is then set as the drawable on iv_image.
        setItemImage(holder, (item as Number).toInt())
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

}
