package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/**
 * The two-column list of templates of a category (or of the recommendations under a result): each item
 * shows its cover (the animated one when there is one) and its name; a tap is reported with the item's
 * position to the page's listener. [classifyName] is the category the items belong to, [spanCount] the
 * columns of the list, [isLocal] whether the items are the user's own.
 */
class VideoListAdapter @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<VideoItem>?,
    val classifyName: String?,
    val spanCount: Int,
    val isLocal: Boolean = false,
) : BaseQuickAdapter<VideoItem, BaseViewHolder>(layoutResId, data) {

    interface OnVideoItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface OnVideoClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    private var clickListener: ((View?, Int) -> Unit)? = null
    private var recommendMode = false
    private var compactMode = false
    private var showLoadMore = false

    /** What the list's analytics events carry: the page's id, its title and the page size. */
    var trackPageId: Int = 0
        private set
    var trackPageTitle: String? = null
        private set
    var trackPageSize: Int = 0
        private set

    init {
        setOnItemClickListener { _, view, position -> clickListener?.invoke(view, position) }
    }

    fun setOnVideoItemClickListener(listener: OnVideoItemClickListener?) {
        clickListener = listener?.let { l -> { view, position -> l.onItemClick(view, position) } }
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener?.let { l -> { view, position -> l.onItemClick(view, position) } }
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener?) {
        clickListener = listener?.let { l -> { view, position -> l.onItemClick(view, position) } }
    }

    /** The list shows recommendations under a result. */
    fun setRecommendMode(recommend: Boolean) {
        recommendMode = recommend
    }

    /** The items drop their names (a compact list). */
    fun setCompactMode(compact: Boolean) {
        compactMode = compact
        notifyDataSetChanged()
    }

    fun setShowLoadMore(show: Boolean) {
        showLoadMore = show
    }

    fun setTrackParams(pageId: Int, pageTitle: String?, pageSize: Int) {
        trackPageId = pageId
        trackPageTitle = pageTitle
        trackPageSize = pageSize
    }

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        val cover = helper.getView<ImageView>(R.id.iv_video_cover)
        if (cover != null) {
            val url = item.coverGifUrl?.takeIf { it.isNotEmpty() } ?: item.coverUrl
            Glide.with(cover.context).load(url).into(cover)
        }
        helper.setText(R.id.tv_video_name, item.name ?: item.title ?: "")
        helper.setGone(R.id.tv_video_name, !compactMode)
    }
}
