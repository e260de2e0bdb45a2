package com.quaronia.finevideo.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.FeedbackType

/** The feedback types as a grid of choices; the picked one is highlighted, a tap goes to the page as a child click. */
class FeedBackTypeAdapter(data: List<FeedbackType>?) :
    BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feedback_type, data) {

    override fun convert(helper: BaseViewHolder, item: FeedbackType?) {
        helper.setText(R.id.tv_feedback_type, item?.value)
        helper.setTextColor(R.id.tv_feedback_type, if (item?.isSelect == true) 0xFFFF5A5F.toInt() else 0xFF222222.toInt())
        helper.addOnClickListener(R.id.tv_feedback_type)
    }
}
