/*
 * Feeds a looping gallery of VIP benefits. Each item shows an icon, a primary and a secondary
 * text, and a tag view shown only for one particular primary text. getItemCount reports
 * Int.MAX_VALUE, and getItem and getItemViewType wrap the huge positions back onto the real list
 * with modulo, so scrolling seems endless.
 */
package com.quaronia.finevideo.module.vip.privilege

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.GalleryItem
import unnamed.StringCipher

/**
 * VIP权益画廊适配器
 * 支持无限滚动播放
 */
class VipRightsAndInterestsGalleryAdapter(
    data: List<GalleryItem>
) : BaseQuickAdapter<GalleryItem, BaseViewHolder>(
    R.layout.item_vip_rights_and_interests_gallery,
    data
) {

    companion object {

        /**
         * 生成VIP权益展示数据
         */
        fun getSampleItems(): List<GalleryItem> {
            // Builds eight fixed entries, each pairing a mipmap icon with two strings produced by
            // StringCipher.decrypt.
            return listOf(
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_dress_up_video,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_remove_watermark,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_hair_style,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_photo_singing,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_age_generation,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_image_matting,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_photo_convert,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
                GalleryItem(
                    iconRes = R.mipmap.ic_vip_rights_and_interests_comic_avatar,
                    primaryText = StringCipher.decrypt("", ""),
                    subText = StringCipher.decrypt("", "")
                ),
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: GalleryItem) {
        holder.setImageResource(R.id.iv_image, item.iconRes)
        holder.setText(R.id.tv_primary_txt, item.primaryText)
        holder.setText(R.id.tv_sub_txt, item.subText)
        // The tag is made visible only when primaryText equals the string returned by this decrypt
        // call, so exactly the matching benefit shows it.
        holder.setVisible(
            R.id.iv_tag,
            item.primaryText == StringCipher.decrypt("", "")
        )
    }

    /**
     * Maps the virtual position onto the real list: with 8 items, position 10 returns data[2] and
     * position 17 returns data[1].
     */
    override fun getItem(position: Int): GalleryItem? {
        val pos = position % data.size
        return data[pos]
    }

    /**
     * Wraps the position by header count plus data size before asking the base class. With no
     * header and 8 items, position 17 is treated as 1. When both are zero, the divisor falls back
     * to 1 so the modulo never divides by zero.
     */
    override fun getItemViewType(position: Int): Int {
        val base = headerLayoutCount + data.size
        val realPosition = position % (if (base > 0) base else 1)
        return super.getItemViewType(realPosition)
    }

    /**
     * A fixed maximum count lets the RecyclerView keep scrolling in both directions, provided it
     * starts from a position far from zero.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE
}
