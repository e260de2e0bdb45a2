package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.RankListResponse
import unnamed.GlideImageLoader

/**
 * A rank's templates: place, cover and name; a tap on the cover goes to the page as a child click, after
 * the tapped place is kept for [getRankPosition].
 */
class RankDetailsAdapter(
    data: List<RankListResponse.RankListBean>?,
    private val rankType: String?,
    layoutResId: Int,
) : BaseQuickAdapter<RankListResponse.RankListBean, BaseViewHolder>(layoutResId, data) {

    private var rankPosition = 0

    override fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        super.setOnItemChildClickListener(listener?.let {
            OnItemChildClickListener { adapter, view, position ->
                rankPosition = position + 1
                it.onItemChildClick(adapter, view, position)
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: RankListResponse.RankListBean?) {
        val place = helper.adapterPosition - headerLayoutCount + 1
        helper.setText(R.id.tv_rank_position, place.toString())
        helper.setText(R.id.tv_rank_name, item?.name)
        GlideImageLoader.loadImage(mContext, item?.coverUrl, helper.getView<ImageView>(R.id.iv_rank_cover))
        helper.addOnClickListener(R.id.iv_rank_cover)
    }

    /** The place (from 1) of the item tapped last. */
    fun getRankPosition(): Int = rankPosition

    /** The source the template details are tracked under: the rank. */
    fun getPageSource(): String? = rankType
}
