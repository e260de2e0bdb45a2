/*
 * Shows a two-column grid of templates for one category, loading it page by page through
 * VideoPresenter, which reports back through onHttpResult or onLoadError. The page counter is the
 * shared paging state. initView and onRefresh request page 1 and onLoadMoreRequested advances it.
 * onHttpResult then replaces the adapter data on page 1 or appends to it on later pages. Alongside
 * the adapter, templateItems gathers every loaded item of type 1 or 5, so a tap on one can pass
 * the whole list and the tapped index to VideoDetailActivity. Type 3 items open ImageEditActivity
 * instead.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import unnamed.CustomLoadMoreView
import unnamed.DensityUtil
import unnamed.RefreshListener
import unnamed.RefreshView
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.VideoContract

/**
 * Desc: 视频分类
 */
class VideoClassifyActivity : BaseActivity(),
    VideoContract.VideoListView, VideoListAdapter.OnVideoItemClickListener, RefreshListener, View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun getLayoutId() = R.layout.fragment_video_list

    private var adapter: VideoListAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var placeholderView: View? = null
    private var classifyId: String? = null
    private var classifyName: String? = null
    /**
     * Page 1 is special: a response for it clears templateItems, ends the refresh animation and
     * replaces the list instead of appending.
     */
    private var page = 1
    private val pageSize = 40
    private var disposables = CompositeDisposable()
    /**
     * Holds only type 1 and 5 items from all loaded pages, in list order. Its indices therefore
     * differ from adapter positions whenever other types are mixed in.
     */
    private val templateItems = ArrayList<VideoTemplateItem>()
    val videoPresenter by lazy {
        VideoPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        classifyId = intent.getStringExtra(StringDecoder.decode("", ""))
        videoPresenter.attachView(this)
        // The elvis default means classifyName is non-null by the time the next line uses it.
        classifyName = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        initTitleBar(classifyName!!, getString(R.string.title_video_collection))
        adapter =
            VideoListAdapter(R.layout.item_video_list, ArrayList(), classifyName, 2, false)
        layoutManager = GridLayoutManager(this@VideoClassifyActivity, 2)
        findViewById<RecyclerView>(R.id.video_list).layoutManager = layoutManager
        val itemHorizontalDecoration = VideoListItemDecoration(
            DensityUtil.dp2px(14f),
            DensityUtil.dp2px(14f),
            DensityUtil.dp2px(14f)
        )
        itemHorizontalDecoration.setOffset(-DensityUtil.dp2px(7f))
        findViewById<RecyclerView>(R.id.video_list).addItemDecoration(
            itemHorizontalDecoration
        )
        findViewById<RecyclerView>(R.id.video_list).animation = null
        findViewById<RecyclerView>(R.id.video_list).setHasFixedSize(true)
        adapter?.setOnVideoItemClickListener(this)
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.video_list))
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // The adapter asks for the next page once scrolling comes within 15 items of the end. With
        // 40 items per page, that is well before the last row shows.
        adapter?.setPreLoadNumber(15)
        adapter?.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.video_list))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setEnableOverScrollBounce(false) //是否启用越界回弹
            setEnableOverScrollDrag(false) //是否启用越界拖动
            setOnRefreshListener(this@VideoClassifyActivity)
            setEnableAutoLoadMore(false) //是否启用列表惯性滑动到底部时自动加载更多
            setHeaderHeight(90f)
            // The refresh layout's own load-more is off, so paging comes only from the adapter's
            // listener registered above.
            setEnableLoadMore(false) // 是否开启 上拉加载 功能
        }

        findViewById<RecyclerView>(R.id.video_list)?.addOnScrollListener(object:
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val index = layoutManager?.findFirstVisibleItemPosition()
                if(index != null){
                    // The button appears from first visible position 2 onward, the start of the
                    // second row in this two-column grid, and hides again near the top.
                    if(index > 1){
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.VISIBLE
                    }else{
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.GONE
                    }
                }
            }
        })

        findViewById<ImageButton>(R.id.btn_scroll_top)
            ?.setOnClickListener(this)

        videoPresenter.requestVideoList(VideoListRequest(page, pageSize, classifyId, false))
    }

    override fun onRefresh(refreshLayout: RefreshView) {
        // Resetting to 1 makes the next successful response clear the template list and replace
        // the adapter data.
        page = 1
        videoPresenter.requestVideoList(VideoListRequest(page, pageSize, classifyId, false))
    }

    override fun onItemClick(view: View?, position: Int) {
        // Adapter positions count header views, so they are subtracted to get the data index. A
        // negative result means a header was tapped.
        val itemIndex = position - adapter!!.headerLayoutCount
        if (itemIndex < 0) return
        val videoItem = adapter?.getItem(itemIndex) ?: return
        if (videoItem.itemType == 1 || videoItem.itemType == 5) {
            // Looks the template up by id rather than by itemIndex because templateItems skips
            // non-template types. It is -1 if no id matches.
            val clickTemplateIndex =
                templateItems.indexOfFirst { it.templateId == videoItem.id }
            val id = videoItem.id
            val name = videoItem.name
            // A missing template type is reported as 1.
            val type = videoItem.templateType ?: 1
            val templateLockType = videoItem.templateLockType
            openPage(Intent(this, VideoDetailActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), templateItems)
                putExtra(StringDecoder.decode("", ""), 2)
                putExtra(StringDecoder.decode("", ""), classifyName)
                putExtra(StringDecoder.decode("", ""), itemIndex)
                putExtra(StringDecoder.decode("", ""), clickTemplateIndex)
            })
            SensorsEventReporter.trackTemplatePreview(
                id, name, classifyName, type, itemIndex, templateLockType, 2)
        } else if (videoItem.itemType == 3) {
            openImageEdit(videoItem, itemIndex)
        }
    }

    fun openImageEdit(
        videoItem: VideoItem,
        itemIndex: Int
    ) {
        openPage(
            Intent(this, ImageEditActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), videoItem.id)
                putExtra(StringDecoder.decode("", ""), videoItem.name)
                putExtra(StringDecoder.decode("", ""), videoItem.templateType)
                putExtra(StringDecoder.decode("", ""), 1)
                putExtra(StringDecoder.decode("", ""), classifyName)
                // Passes a one-based position, so the first item, at index 0, sends 1.
                putExtra(StringDecoder.decode("", ""), itemIndex + 1)
            }
        )

    }

    override fun onHttpResult(code: Int, result: IHttpResult<*>) {
        when (code) {
            // Only code 1200 is handled; any other code leaves the list and loading state
            // unchanged.
            1200 -> {
                val listData = result.data as VideoListResponse
                if (page == 1) {
                    templateItems.clear()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
                if (isListNotEmpty(listData.videos)) {
                    // Only the first group in videos is read. Its category name replaces the title
                    // only when it is non-empty.
                    if (isTextNotEmpty(listData.videos.get(0).classifyName)) {
                        setTitleText(listData.videos.get(0).classifyName)
                    }
                    val videoList = listData.videos.get(0).videoTemplates
                    if (isListNotEmpty(videoList)) {
                        // Uses the same page check as above: setNewData on the first page, addData
                        // after it.
                        if (page == 1) {
                            adapter?.setNewData(videoList)
                        } else {
                            adapter?.addData(videoList)
                        }
                        // For example, a page of 40 items with 30 of type 1 or 5 adds 30 entries
                        // to templateItems.
                        videoList.forEach {
                            if (it.itemType == 1 || it.itemType == 5) {
                                val templateItem = VideoTemplateItem()
                                templateItem.exchangeByVideoItem(it)
                                templateItems.add(templateItem)
                            }
                        }
                    }
                }
                // isHasNext decides whether the adapter keeps offering further pages or shows its
                // end state.
                if (listData.isHasNext) {
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Sign-in results need no handling on this screen.
     */
    override fun onSignInResult(result: IHttpResultSignIn<*>) {
    }

    override fun onLoadError(msg: String) {
        // Rolls back the increment made by onLoadMoreRequested, so a retry asks for the same page.
        // A failure on page 3 sets page to 2, and the next load-more makes it 3 again. Page 1
        // stays 1.
        if (page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            finishRefresh()
            adapter?.loadMoreFail()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_scroll_top -> {
                // Jumps straight to the top without animation. The scroll listener then hides the
                // button again.
                findViewById<RecyclerView>(R.id.video_list)?.scrollToPosition(0)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so onHttpResult sees page > 1 and appends rather than
        // replaces.
        page ++
        videoPresenter.requestVideoList(VideoListRequest(page, pageSize, classifyId, false))
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }

    /**
     * These values come from fixed string resources and do not change with the loaded category.
     */
    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_category)
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_category)
    }
}
