/*
 * Shows one tab of templates either as a single-column list backed by NewMaterialListAdapter or as
 * a two-column staggered grid with paging backed by PhotoShowListAdapter, chosen by the view
 * model's showList flag. initView hands the arguments to the view model before building the list,
 * because the layout choice and tabName come from there. It then wires each LiveData to an adapter
 * update and starts the first fetch. Grid clicks either open FaceDetailActivity with the ids of
 * the eligible items or, for redirect items, parse redirectUrl and post a RedirectParams event.
 * Every valid click also records a tracking event.
 */
package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowListBinding
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter
import com.quaronia.finevideo.module.main.template.vm.PhotoShowListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.CustomLoadMoreView
import unnamed.DensityUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.RedirectParams
import unnamed.StringChecker
import unnamed.StringCipher
import unnamed.TrackHelper

class PhotoShowListFragment : BaseVBFragment<FragmentPhotoShowListBinding, PhotoShowListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null in list mode, so every adapter?. paging callback does nothing there.
     */
    private var adapter: PhotoShowListAdapter? = null
    /**
     * Bound only in list mode; materialList updates go here.
     */
    private val mNewMaterialAdapter by lazy { NewMaterialListAdapter(false) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowListBinding = FragmentPhotoShowListBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before setupRecyclerView, which reads showList and tabName from the view model.
        arguments?.let { args ->
            getViewModel().loadArguments(args)
        }
        
        setupRecyclerView()
        
        getViewModel().apply {
            refreshVideos.observe(this@PhotoShowListFragment) { onNewDataLoaded(it) }
            materialList.observe(this@PhotoShowListFragment) { onNewMaterialData(it) }
            loadMoreVideos.observe(this@PhotoShowListFragment) { onMoreDataLoaded(it) }
            hasMoreLiveData.observe(this@PhotoShowListFragment) { onLoadMoreEnd(it) }
            loadingLiveData.observe(this@PhotoShowListFragment) { onLoadMoreComplete(it) }
            errorMessage.observe(this@PhotoShowListFragment) { onTitleChanged(it) }
        }

        // First load; refreshList calls the same method with true.
        getViewModel().fetchList()
    }

    private fun setupRecyclerView() {
        if (getViewModel().showList) {
            getBinding().rvPhotoShowList.layoutManager = LinearLayoutManager(requireContext())
            mNewMaterialAdapter.bindToRecyclerView(getBinding().rvPhotoShowList)
        } else {
            getBinding().rvPhotoShowList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // Stops the layout manager from moving items between spans to fill gaps while
                // scrolling.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            // Spacing values are given in dp and converted to pixels for the current screen
            // density.
            getBinding().rvPhotoShowList.addItemDecoration(
                StaggeredItemDecoration(
                    DensityUtils.dp2px(16, requireContext()),
                    DensityUtils.dp2px(16, requireContext()),
                    DensityUtils.dp2px(16, requireContext())
                ).apply {
                    setItemSpace(DensityUtils.dp2px(4, requireContext()))
                }
            )
            adapter = PhotoShowListAdapter(
                emptyList(),
                getViewModel().tabName
            ).apply {
                bindToRecyclerView(getBinding().rvPhotoShowList)
                // The view model itself is the load-more listener, so reaching the list end asks
                // it for the next page.
                setOnLoadMoreListener(getViewModel(), getBinding().rvPhotoShowList)
                disableLoadMoreIfNotFullPage()
                setLoadMoreView(CustomLoadMoreView())
                // Load-more fires when the user scrolls to within 6 items of the end.
                setPreLoadNumber(6)
                setEnableLoadMore(true)
                // Only the grid adapter gets this listener, so list-mode items never reach
                // onItemClick.
                onItemClickListener = this@PhotoShowListFragment
            }
        }
    }

    private fun onNewMaterialData(videos: List<VideoItem>?) {
        mNewMaterialAdapter.setNewData(videos)
    }

    private fun onLoadMoreComplete(isEnd: Boolean) {
        adapter?.loadMoreComplete()
        // Posts code 20019 with no payload each time loadingLiveData emits, whatever isEnd holds.
        EventBus2.getInstance().post(EventMessage(20019, null))
    }

    private fun onLoadMoreEnd(hasMoreData: Boolean) {
        if (hasMoreData) adapter?.loadMoreEnd()
    }

    private fun onNewDataLoaded(videos: List<VideoItem>?) {
        adapter?.setNewData(videos)
    }

    private fun onMoreDataLoaded(videos: List<VideoItem>?) {
        adapter?.addData(videos)
    }

    private fun onTitleChanged(errorMessage : String) {
        showToast(errorMessage)
    }

    /**
     * 解析 VideoItem.redirectUrl，若解析成功则跳转到对应的一级和二级分类。
     */
    private fun handleRedirectItem(video: VideoItem) {
        // Malformed JSON is caught and becomes null, so the click then does nothing.
        val template = try {
            Gson().fromJson(video.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A redirect needs a positive tabId and a non-empty classifyId; anything else is ignored.
        if (template == null || template.tabId <= 0 || !StringChecker.isNotEmpty(template.classifyId)) {
            return
        }

        val redirectParams = RedirectParams(
            template.tabId,
            -1,
            template.classifyId
        )
        // The resulting params go out on EventBus2 under code 10034.
        EventBus2.getInstance().post(
            EventMessage(
                10034,
                redirectParams
            )
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter as? PhotoShowListAdapter)
            ?.takeIf { position in 0 until it.itemCount }
            ?.getItem(position)
            ?.let {
                // 类型 45 为跳转条目
                if (it.itemType != 45) {
                    // Keeps only non-ad items of itemType 3, with a null id becoming an empty
                    // string. For example, [A(3), ad, B(3), C(45)] gives [A, B]; clicking B passes
                    // index 1, and an item missing from the list passes -1.
                    val videos = getViewModel().videos
                        .filter { item -> !item.isAdItemType && item.itemType == 3 }
                        .mapTo(ArrayList()) { item -> item.id ?: "" }
                    val index = videos.indexOfFirst { vid -> vid == it.id }
                    FaceDetailActivity.start(requireContext(), index, getViewModel().tabName, videos)
                } else {
                    handleRedirectItem(it)
                }
                // Built for every valid click, redirect items included. The label joins tab and
                // item name, for example tab Hot and item Cat give "Hot-Cat"; a null name becomes
                // "Hot-null" in the label but an empty string in the name field.
                val trackInfo = VideoEffectTrackInfo(
                    it.templateLockType,
                    StringCipher.decrypt("", ""),
                    getViewModel().tabName,
                    it.name ?: "",
                    getViewModel().tabName + "-" + it.name,
                    it.id ?: ""
                )
                // Stored on TrackHelper first and then read back for the event call.
                TrackHelper.trackInfo = trackInfo
                val eventId = StringCipher.decrypt("", "")
                TrackHelper.trackEvent(eventId, TrackHelper.trackInfo!!)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        getViewModel().fetchList(true)
    }

    companion object {
        /**
         * isNewMaterial defaults to false; initView later passes these arguments to the view model
         * through loadArguments.
         */
        fun newInstance(classifyId: String, tabName: String, isNewMaterial : Boolean = false): PhotoShowListFragment {
            val fragment = PhotoShowListFragment()
            val args = Bundle().apply {
                putString(StringCipher.decrypt("", ""), classifyId)
                putString(StringCipher.decrypt("", ""), tabName)
                putBoolean(StringCipher.decrypt("", ""), isNewMaterial)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
