/*
 * Shows the signed-in user's history videos in a three-column grid, with pull-to-refresh and paged
 * load-more, and lets each item be downloaded, deleted or opened full screen. Requests go through
 * MiVideoPresenter, and every reply comes back to onHttpResult, which switches on the tag to
 * update the adapter, the refresh layout or local files. A tap on an item child stores that video
 * and its position in selectedVideo and selectedPosition, and later replies read these fields, so
 * they act on the item tapped last. A download-URL reply starts a file download, and the
 * download's completion saves an UploadVideo record; flags set along the way decide which
 * EventBus2 messages onDestroy posts.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LikeInfoResponse
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.MiVideoPresenter
import com.quaronia.finevideo.ui.adapter.HistoryVideoAdapter
import com.quaronia.finevideo.utils.FileUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_history_creation.*

import unnamed.ClickUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpResultView
import unnamed.LoadingView
import unnamed.Logger
import unnamed.RefreshLayout
import unnamed.RefreshLoadMoreListener
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.UserSessionManager

/**
 * Acts as its own refresh, item-click, click, HTTP-result and loading listener, so all callbacks
 * share the fields below.
 */
class HistoryCreationActivity : BaseMvpActivity(), RefreshLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, HttpResultView, LoadingView {
    private var adapter: HistoryVideoAdapter? = null
    lateinit var presenter: MiVideoPresenter
    /**
     * Page number starting at 1; refresh resets it to 1 and load-more adds one before requesting.
     */
    private var currentPage = 1
    /**
     * Sent as the page size in every history request.
     */
    private val pageSize = 30
    /**
     * Last list reply, kept so finishLoading can set the no-more-data state without a new reply.
     */
    private var lastResponse: VideosByDataResponse? = null
    private var selectedVideo: VideosByDataResponse.VideoListBean.VideosBean? = null
    /**
     * -1 means no item has been tapped; the delete-reply branch does nothing while it is -1.
     */
    private var selectedPosition = -1
    /**
     * Copied from each list reply.
     */
    private var videoCount = 0
    private var visitCount = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_history_creation
    }

    /**
     * The presenter must be created and bound before loadPage runs at the end, because loadPage
     * calls it. The empty view starts hidden and is made visible only by reply branches, so it
     * does not show before the first page arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter = MiVideoPresenter()
        bindPresenter(this, presenter)
        tv_title.text = getString(R.string.title_my_history)
        val emptyView = View.inflate(this, R.layout.layout_mine_child_common_empty, null)
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        refresh_layout.setHeaderHeight(90f)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setEnableLoadMore(true)
        adapter = HistoryVideoAdapter(R.layout.item_my_history, ArrayList())
        rv_my_creation.layoutManager = GridLayoutManager(this, 3)
        // No item animator, so notifyItemChanged in the like branch redraws the cell without a
        // change animation.
        rv_my_creation.itemAnimator = null
        adapter?.emptyView = emptyView
        adapter?.emptyView?.visibility = View.GONE
        rv_my_creation.setHasFixedSize(true)
        adapter?.bindToRecyclerView(rv_my_creation)
        adapter?.onItemChildClickListener = this
        loadPage(currentPage)
        iv_back.setOnClickListener(this)
    }

    override fun onHttpResult(tag: String, result: IHttpResult<*>) {
        when (tag) {
            StringDecoder.decode("", "") -> {
                // The cast expects a VideoDownResponse; any other data type throws
                // ClassCastException.
                val data = result.data as VideoDownResponse
                if (!TextUtils.isEmpty(data.downloadUrl)) {
                    // The path is kept in a field because the download-finished branch checks and
                    // records this exact file.
                    downloadFilePath = FileUtils.getDownloadDir() + File.separator + selectedVideo?.id + StringDecoder.decode("", "")
                    presenter.downloadVideo(
                        data.downloadUrl,
                        File(FileUtils.getDownloadDir()),
                        selectedVideo?.id + StringDecoder.decode("", "")
                    )
                } else {
                    showToastRes(R.string.toast_video_no_down)
                }
            }
            StringDecoder.decode("", "") -> {
                // Needs the path set by the download-URL branch: a null path throws, and a missing
                // file ends the branch with no record saved.
                if (!File(downloadFilePath!!).exists()) return
                val video = selectedVideo ?: return
                Logger.log(StringDecoder.decode("", "") + downloadFilePath)
                val uploadVideo = UploadVideo().apply {
                    title = video.name
                    filePath = downloadFilePath
                    coverUrl = video.coverUrl
                    // Keeps the part after the first match of the decoded marker; with no match
                    // indexOf gives -1, so +1 gives 0 and the whole path is kept.
                    fileName = downloadFilePath?.run { substring(downloadFilePath!!.indexOf(StringDecoder.decode("", "")) + 1) }
                    templateId = video.videoTemplateId
                    createDate = Date()
                    needPonit = true
                }
                // The flag and toast are set only after the async save completes, so onDestroy
                // posts its export events only for a saved record.
                uploadVideo.saveAsync()?.listen {_->
                    exportSucceeded = true
                    showToastRes(R.string.text_export_to_creation)
                }
            }
            StringDecoder.decode("", "") -> {
                // Acts only on result code 0 and only if an item was tapped first.
                if (result.code == 0 && selectedPosition != -1) {
                    // The size is checked before the reload, so the empty view shows here only if
                    // the adapter was already empty.
                    if (adapter?.data!!.size == 0){
                        adapter?.emptyView!!.visibility = View.VISIBLE
                    }
                    this.selectedPosition = -1
                    currentPage = 1
                    loadPage(currentPage)
                    // Makes onDestroy post the refresh event after a delete.
                    needRefreshOnExit = true
                }
            }
            StringDecoder.decode("", "") -> {
                val data = result.data as VideosByDataResponse
                lastResponse = data
                videoCount = data.videoCount
                visitCount = data.visitCount
                // Groups are flattened into one list: groups holding 2 and 3 videos give 5 grid
                // items, and groups with no videos add nothing.
                if (data.videoList.hasItems()) {
                    val list = arrayListOf<VideosByDataResponse.VideoListBean.VideosBean>()
                    data.videoList.forEach {
                        if (it.videos.hasItems()) {
                            list.addAll(it.videos)
                        }
                    }
                    // The first page replaces the data and sets the tip header; later pages are
                    // appended.
                    if (data.currPage == 1) {
                        val headView = LayoutInflater.from(getActivityContext())
                            .inflate(R.layout.layout_my_creation_header, null)
                        val headTextView: TextView = headView.findViewById(R.id.tv_header)
                        headTextView.text =
                            getActivityContext().getString(R.string.text_mini_program_tip)
                        adapter?.setHeaderView(headView)
                        adapter?.setNewData(list)
                    } else {
                        adapter?.addData(list)
                    }
                } else {
                    // An empty video list clears the adapter and shows the empty view.
                    adapter?.setNewData(ArrayList())
                    adapter?.emptyView!!.visibility = View.VISIBLE
                }
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                // When isHasNext is false, load-more stops asking for more pages.
                refresh_layout.setNoMoreData(!data.isHasNext)
                if (!data.isHasNext) {
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    refresh_layout.finishLoadMore(true)
                }
            }
            StringDecoder.decode("", "") -> {
                val data = result.data as LikeInfoResponse
                // Stores the full like list on the tapped item and redraws only that cell.
                selectedVideo?.allLikeUser = data.likeUser
                selectedVideo?.showAllUser = true
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * With no user id nothing is requested and no reply comes back.
     */
    private fun loadPage(page: Int) {
        val uid = UserSessionManager.getUserId()
        if (uid != null) {
            presenter.loadHistoryVideos(
                UserVideoRequest(page, uid, pageSize)
            )
        }
    }

    /**
     * Resetting to page 1 makes the reply replace the data rather than append.
     */
    override fun refreshList(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadPage(currentPage)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.syvivel.camera.R.id.iv_back) {
            closePage()
        }
    }

    /**
     * Disposables are cleared first; events are then posted from the flags set by the export and
     * delete branches, and super.onDestroy runs last.
     */
    override fun onDestroy() {
        disposables.clear()
        // tell other pages to refresh their data
        if (exportSucceeded) {
            EventBus2.getInstance().post(EventMessage<Any>(10011))
            EventBus2.getInstance().post(EventMessage<Any>(10010))
        }
        if (needRefreshOnExit) {
            EventBus2.getInstance().post(EventMessage<Any>(10012))
        }
        super.onDestroy()
    }

    /**
     * Set after a successful delete.
     */
    private var needRefreshOnExit = false
    private var downloadFilePath: String? = null
    /**
     * Set only when the saved UploadVideo record completes.
     */
    private var exportSucceeded = false
    private val disposables = CompositeDisposable()

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Rapid repeat taps are dropped before any selection changes.
        if (ClickUtils.isFastClick()) {
            return
        }
        adapter?.let {
            // Selection is stored before branching, because the reply handlers read these fields
            // later.
            selectedVideo = it.getItem(position) as VideosByDataResponse.VideoListBean.VideosBean
            selectedPosition = position
            when (view?.id) {
                R.id.tv_mine_download -> {
                    // Emptiness is checked on videoId, while the request below sends id.
                    if (TextUtils.isEmpty(selectedVideo?.videoId)) {
                        showToast(getString(R.string.text_no_file))
                        return
                    }
                    presenter.requestDownloadUrl(VideoDownLoadRequest(selectedVideo!!.id, false, false))
                    SensorsEventReporter.trackTemplateUsed(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        ""
                    )
                }
                R.id.tv_mine_delete -> {
                    // The delete request and its tracking run only in the confirm callback,
                    // reading selectedVideo at that moment.
                    showConfirmDialog(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), { _, _ ->
                            run {
                                if (!isTextEmpty(selectedVideo!!.id)) {
                                    presenter.deleteVideo(selectedVideo!!.id)
                                    SensorsEventReporter.trackTemplateClick(
                                        selectedVideo?.id,
                                        1,
                                        selectedVideo?.name,
                                        selectedVideo!!.progressState
                                    )
                                }
                            }
                        }, StringDecoder.decode("", ""), null
                    )
                    // This tracking call runs when the dialog opens, whether or not the user
                    // confirms.
                    SensorsEventReporter.trackTemplateUsed(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        ""
                    )
                }
                R.id.iv_mine_cover -> {
                    // Passes videoId, coverUrl and id as extras to FullPlayActivity.
                    val intent = Intent(this, FullPlayActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.videoId)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.coverUrl)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.id)
                    openActivity(intent)
                    SensorsEventReporter.trackTemplateUsed(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        ""
                    )
                }
            }
        }
    }

    /**
     * The page is raised before requesting, so the reply appends as page currPage.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage += 1
        loadPage(currentPage)
    }

    /**
     * Stops both indicators; the no-more-data state comes from the last list reply, so before any
     * reply it is left unchanged.
     */
    override fun finishLoading(tag: String) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        lastResponse?.let {
            refresh_layout.setNoMoreData(!it.isHasNext)
            if (!it.isHasNext) {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Sensor event id and title are read from string resources.
     */
    override fun getSensorEventId(): String {
        return getString(R.string.sensor_event_id_history_creation)
    }

    override fun getSensorTitle(): String {
        return getString(R.string.sensor_title_history_creation)
    }

    /**
     * No referer name is reported for this page.
     */
    override fun getSensorRefererName(): String? {
        return null
    }
}
