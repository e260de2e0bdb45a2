/*
 * Shows one category's paged list of video items from ImageMattingListVM and sends each tap to a
 * guide screen, a template-tab redirect or the detail screen. initView reads the arguments and
 * builds the adapter. Its load-more callback increments viewModel.page and calls loadVideos. It
 * then observes videosLiveData. Each result tries to tell the parent fragment to finish
 * refreshing, then appends or replaces the list by page number and closes load-more when a page
 * comes back short. The first-page result also calls switchToTemplateTab, which uses
 * viewModel.refreshing as a run-once flag.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingListBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingListVM
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.AppLogger
import unnamed.DensityUtil
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.RedirectParams
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper

class ImageMattingListFragment : BaseVBFragment<FragmentImageMattingListBinding, ImageMattingListVM>(),
    BaseQuickAdapter.OnItemClickListener{


    /**
     * Created in initView, so it is null before the view is initialised.
     */
    var adapter:  ImageMattingListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to an empty string when the fragment has no arguments or the key is absent.
        viewModel.category = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        viewModel.keyword = arguments?.getString(StringDecoder.decode("", "")) ?: ""

        val data = ArrayList<VideoItem>()
        adapter = ImageMattingListAdapter(data, viewModel.keyword)
        adapter?.onItemClickListener = this
        // The page is incremented before loading, so the observer sees page > 1 and appends
        // instead of replacing.
        adapter?.setOnLoadMoreListener({
            viewModel.page++
            viewModel.loadVideos()
        }, binding.rvList)
        adapter?.setEnableLoadMore(true)
        // Load-more fires when the list is within 15 items of its end.
        adapter?.setPreLoadNumber(15)

        val itemDecoration = StaggeredItemDecoration(
            resources.getDimension(R.dimen.dist_10).toInt(),
            resources.getDimension(R.dimen.dist_12).toInt(),
            resources.getDimension(R.dimen.dist_12).toInt()
        )
        itemDecoration.setSpacing(DensityUtil.dp2px(4f))
        binding.rvList.addItemDecoration(itemDecoration)

        binding.rvList.adapter = adapter
        // Observing starts before the first loadVideos call below, so the first page's result
        // reaches this observer.
        viewModel.videosLiveData.observe(viewLifecycleOwner) { videos ->
            AppLogger.log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adapter + StringDecoder.decode("", "") + videos.size
            )
            notifyParentLoaded()
            // Example: the first load has page 1 and replaces the data. After one scroll to the
            // end, page is 2 and the results are appended.
            if (viewModel.page > 1) {
                adapter?.addData(videos)
            } else {
                adapter?.setNewData(videos)
                // 第一页加载完成后执行一次
                switchToTemplateTab()
            }
            // A full page means more may exist. With pageSize 20 and 12 results, loadMoreEnd(true)
            // stops further paging and hides the footer.
            if (videos.size >= viewModel.pageSize) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd(true)
            }
        }
        viewModel.loadVideos()
    }

    private fun switchToTemplateTab() {
        // Nothing in this file resets the flag, so later first-page reloads through refreshList do
        // not mark the tab again.
        if (viewModel.refreshing) {
            return
        }

        // 标记已执行，避免重复调用
        viewModel.refreshing = true

        val localMainVM = getActivityViewModel(MainVM::class.java)
        localMainVM.markTabShown(14)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
        /**
         * Packs the classify id, tab name and position into the arguments Bundle. The fragment
         * reads its arguments only after it is attached.
         */
        fun newInstance(classifyId: String, tabName: String, position: Int): ImageMattingListFragment {
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), classifyId)
            args.putString(StringDecoder.decode("", ""), tabName)
            args.putInt(StringDecoder.decode("", ""), position)
            val fragment = ImageMattingListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * 获取视频列表(模板)后通知父Fragment完成刷新
     * 父Fragment应为ImageMattingFragment，调用其finishRefresh方法
     */
    private fun notifyParentLoaded() {
        try {
            // A null parent gives null here. A parent of another type throws a ClassCastException,
            // which the catch below logs.
            val parent = parentFragment as ImageMattingFragment?
            parent?.finishRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 如果是跳转模板，这里执行2级模板tab页的跳转逻辑
     */
    private fun openRedirect(item: VideoItem) {
        // Malformed JSON is caught and yields null, so a bad redirect is ignored rather than
        // crashing the click.
        val templateListTabItem: TemplateListTabItem? = try {
            // 解析跳转的2级tab
            Gson().fromJson(
                item.redirectUrl,
                TemplateListTabItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The event is posted only when the parsed tab id is positive and the classify id is
        // non-empty. Otherwise the tap does nothing.
        if (templateListTabItem != null && templateListTabItem.tabId > 0 && StringUtils2.isNotEmpty(templateListTabItem.classifyId)) {
            val redirectParams = RedirectParams(templateListTabItem.tabId, -1, templateListTabItem.classifyId)

            EventBus2.getDefault().post(
                EventMessage(
                    10034,
                    redirectParams
                )
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Guards against stale positions, for example a click arriving after the item was removed.
        if (adapter is ImageMattingListAdapter && position >= 0 && position < adapter.itemCount) {
            val videoItem = adapter.getItem(position)
            if (videoItem != null) {
                // The checks run in order: videoType 2 wins over itemType 45, and only items
                // matching neither open the detail screen.
                if (videoItem.videoType == 2) { // 广告类型，打开引导页
                    val ringAdId = videoItem.ringAdId.toString() //广告id
                    val ringAdName = videoItem.name.toString() //广告名称

                    val keyword = viewModel.keyword
                    // Prefers the GIF cover, then the static cover, then an empty string.
                    val previewUrl = if (StringUtils2.isNotEmpty(videoItem.coverGifUrl)) {
                        videoItem.coverGifUrl!!
                    } else {
                        videoItem.coverUrl ?: ""
                    }

                    ImageMattingGuideActivity.startActivity(requireActivity(), ringAdId, ringAdName, keyword, previewUrl)
                    TrackHelper.trackClick(StringDecoder.decode("", ""))

                    return
                }

                //模板的跳转
                if (videoItem.itemType == 45) {
                    openRedirect(videoItem)
                    return
                }

                // fromType comes from this fragment's arguments, or is empty when they are
                // missing.
                val fromType = arguments?.getString(StringDecoder.decode("", "")) ?: ""
                ImageMattingDetailActivity.startWithParams(
                    requireActivity(),
                    viewModel.keyword,
                    videoItem.id,
                    fromType,
                    videoItem.coverUrl,
                    videoItem.videoUrl,
                    videoItem.uiJsonUrl,
                    videoItem.extraJsonUrl
                )
                // The track info is stored first because the next statement reads it back through
                // getTrackInfo.
                TrackHelper.setTrackInfo(
                    VideoEffectTrackInfo.fromVideoItem(
                        videoItem,
                        viewModel.keyword,
                        StringDecoder.decode("", "")
                    )
                )
                TrackHelper.getTrackInfo()?.apply {
                    TrackHelper.trackEvent(StringDecoder.decode("", ""), this)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageMattingListBinding {
        // Inflates without a parent container.
        return FragmentImageMattingListBinding.inflate(inflater)
    }

    /**
     * The observer replaces the list only if viewModel.page is 1 or less when the reload's result
     * arrives.
     */
    fun refreshList() {
        viewModel.reloadFirstPage()
    }
}
