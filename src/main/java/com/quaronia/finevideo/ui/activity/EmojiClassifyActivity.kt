/*
 * Shows one category's templates in a paged three-column grid, loaded through DiyPresenter with
 * pull-to-refresh and load-more, and lets the user preview an item to edit, save or share it.
 * initView reads the category from the intent, builds the grid and asks for the first page.
 * Refresh resets pageNum to 1 and load-more raises it before calling requestVideoList, and
 * onRequestFailed undoes that raise. onRequestSuccess fills two parallel lists, one for the grid
 * and one for the preview dialog. Saving and sharing all go through enqueueDownload, which tags
 * the task, and downloadListener.taskEnd uses that tag once the file is on disk to show a toast or
 * hand the file to WeChat or QQ sharing.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.DiyListAdapter
import com.quaronia.finevideo.ui.widget.GirdItemDecoration
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import kotlinx.android.synthetic.main.activity_emoji_classify.*
import unnamed.StringDecoder
import unnamed.RefreshPanel
import unnamed.PermissionManager
import unnamed.SensorsEventReporter
import unnamed.DensityUtil
import unnamed.ShareHelper
import unnamed.RefreshListener
import unnamed.LoadMoreListener
import unnamed.HttpContract
import unnamed.EmojiActionListener

class EmojiClassifyActivity : BaseActivity(), HttpContract.ViewCallback, RefreshListener, LoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The page to request next. It starts at 1, and a page-1 success clears what has built up.
     * Load-more raises it before the request, and a failure lowers it again, never below 1.
     */
    private var pageNum = 1
    private val pageSize = 30
    private var categoryId: String? = null
    private var categoryName: String? = null

    /**
     * Only the most recently enqueued task is kept, so each new save or share replaces this
     * reference.
     */
    private var downloadTask: DownloadTask? = null
    private var adapter: DiyListAdapter? = null
    /**
     * Set in initView and read by the QQ branch of taskEnd, so a download must not finish before
     * initView has run.
     */
    lateinit var shareApi:UMShareAPI
    /**
     * videoItems and templateItems grow together, one entry each per template, so a grid position
     * also indexes the matching DiyTemplateItem passed to the preview.
     */
    private var videoItems = ArrayList<VideoItem>()
    private var templateItems = ArrayList<DiyTemplateItem>()
    /**
     * Created on first use; requestVideoList attaches this activity as its view before each load
     * if it is not already attached.
     */
    private val emojiPresenter: DiyPresenter by lazy{
        DiyPresenter()
    }

    /**
     * Only taskEnd does any work; the progress and connection callbacks are left empty.
     */
    private val downloadListener = object : DownloadListener4WithSpeed() {

        override fun taskStart(task: DownloadTask) {
        }

        override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        }

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
        }

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedCalculator) {
            // Any end cause other than COMPLETED, such as an error or a cancel, or a missing file,
            // shows the failure toast and skips scanning and sharing.
            if(cause != EndCause.COMPLETED || task.file?.exists()!=true){
                showToast(R.string.toast_expression_download_fail)
                return
            }
            val path = task.file?.absolutePath
            if(isEmptyString(path)){
                showToast(R.string.toast_expression_download_fail)
                return
            }
            // The scan runs before the tag dispatch, so every completed file is announced
            // whichever action started it.
            notifyMediaScanner(path!!)
            // Tags come from onSave (2000), onShareWeChat (2001) and onShareQQ (2005); any other
            // tag does nothing after the scan.
            when (task.tag) {
                // saved locally
                2000 -> {
                    showToast(R.string.toast_export_video_success)
                }
                // share to WeChat
                2001 -> {
                    // The app name is passed both as the title and as the description of the
                    // WeChat share.
                    val appname = getString(R.string.app_name)
                    ShareHelper.shareEmojiToWeChat(
                        this@EmojiClassifyActivity,
                        path,
                        appname,
                        appname
                    )
                }

                // share to QQ
                2005 -> {
                    ShareHelper.shareFileImage(
                        this@EmojiClassifyActivity,
                        shareApi,
                        SHARE_MEDIA.QQ,
                        File(path)
                    )
                }

            }
        }
    }

    /**
     * 添加下载任务到队列.
     * @param url 下载链接.
     * @param path 本地路径.
     * @param tag 自定义下载标签.
     */
    private fun enqueueDownload(url: String?, path: String?, tag: Int) {
        // A null or empty url or path returns silently, with no toast and no task created.
        if (isEmptyString(url)) {
            return
        }
        if (isEmptyString(path)) {
            return
        }
        val builder = DownloadTask.Builder(url!!, File(path))
        // Progress callbacks come at most every 20 ms. Passing false to setPassIfAlreadyCompleted
        // makes a file that was already downloaded be fetched again instead of being reported as
        // complete at once.
        val task: DownloadTask = builder.setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask = task
        downloadTask?.tag = tag
        downloadTask?.enqueue(downloadListener)
    }

    /**
     * 媒体库刷新.
     */
    private fun notifyMediaScanner(path: String) {
        // The URI is the decoded prefix followed by the absolute path, and it is broadcast with a
        // decoded action string.
        val data = Uri.parse(StringDecoder.decode("", "") + path)
        val mediaIntent = Intent(StringDecoder.decode("", ""))
        mediaIntent.data = data
        sendBroadcast(mediaIntent)
    }

    override fun onRefresh(refreshPanel: RefreshPanel) {
        // Refresh restarts at page 1; onRequestSuccess then clears both lists before adding to
        // them.
        pageNum = 1
        requestVideoList()
    }

    override fun onLoadMore(refreshPanel: RefreshPanel) {
        // For example, after page 2 has loaded, load-more requests page 3; if that request fails,
        // onRequestFailed brings pageNum back to 2.
        pageNum++
        requestVideoList()
    }

    private fun requestVideoList() {
        // On the first call, from initView, this binds the activity as the presenter's callback.
        if (!emojiPresenter.isViewAttached()) {
            emojiPresenter.attachView(this)
        }
        emojiPresenter.loadVideoList(
            VideoListRequest(
                pageNum, pageSize, categoryId, false
            )
        )
    }

    override fun onRequestFailed(message: String) {
        // Rolls back the load-more increment; page 1 stays at 1. Both finish calls stop whichever
        // indicator is running.
        if (pageNum > 1) pageNum--
        refresh_layout?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    override fun onRequestSuccess(requestCode: Int, result: IHttpResult<*>) {
        // Only responses with request code 1006 are handled here; other codes are ignored.
        if (requestCode == 1006) {
            val listResponse = result.data as VideoListResponse
            // Page 1 replaces the content, and later pages append to it.
            if (pageNum == 1) {
                videoItems.clear()
                templateItems.clear()
            }
            if (isNotEmptyList(listResponse.videos)) {
                // The first group's classifyName, when present, replaces the title set from the
                // intent extra.
                if(isNotEmptyString(listResponse.videos[0].classifyName)){
                    setTitleText(listResponse.videos[0].classifyName)
                }
                // Flattens the groups in order and skips groups with no templates; for example,
                // groups of 2 and 3 templates add 5 cells.
                for (videos in listResponse.videos) {
                    if (isNotEmptyList(videos.videoTemplates)) {
                        for (template in videos.videoTemplates) {
                            videoItems.add(template)
                            templateItems.add(
                                DiyTemplateItem(
                                    template.id,
                                    template.name,
                                    template.coverUrl,
                                    template.templateType,
                                    template.templateLockType,
                                    "",
                                    template.itemType
                                )
                            )

                        }
                    }
                }
            }
            // The whole accumulated list is passed on each success, so the grid shows every page
            // loaded so far.
            adapter?.setNewData(videoItems)
            refresh_layout?.apply {
                finishRefresh()
                finishLoadMore()
                // When isHasNext is false, the layout marks load-more as finished with no more
                // data, so reaching the bottom stops triggering new pages.
                setNoMoreData(!listResponse.isHasNext)
                if (!listResponse.isHasNext) {
                    finishLoadMoreWithNoMoreData()
                    finishLoadMore(true)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emoji_classify
    }

    override fun initView(bundle: Bundle?) {
        shareApi = UMShareAPI.get(this)
        // Category id and name come from intent extras under decoded keys; a missing name becomes
        // an empty string, so the non-null assertion on the next line holds.
        categoryId = intent.getStringExtra(StringDecoder.decode("", ""))
        categoryName = intent.getStringExtra(StringDecoder.decode("", ""))?:""
        initTitleBar(categoryName!!,getString(R.string.title_expression_collection))
        // The adapter starts empty and is filled by setNewData after the first successful load.
        adapter = DiyListAdapter( categoryName,mutableListOf<VideoItem>())
        rv_emoji.layoutManager = GridLayoutManager(this, 3)
        // Spacings are converted from dp, and the span count of 3 matches the GridLayoutManager
        // above.
        rv_emoji.addItemDecoration(GirdItemDecoration(DensityUtil.dp2px(18f),DensityUtil.dp2px(12f),DensityUtil.dp2px(13f),DensityUtil.dp2px(18f),3) )
        adapter?.bindToRecyclerView(rv_emoji)
        adapter?.onItemClickListener = this
        refresh_layout?.apply {
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@EmojiClassifyActivity)
            setOnLoadMoreListener(this@EmojiClassifyActivity)
            setHeaderHeight(90f)
            // With auto load-more on, scrolling to the bottom calls onLoadMore without a manual
            // pull.
            setEnableAutoLoadMore(true)
            setEnableLoadMore(true)
        }
        // Loads the first page as soon as the views are set up.
        requestVideoList()
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_category)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_category)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter?.apply {
            // Checks the position against itemCount before the cast; the same position then
            // indexes templateItems for the preview.
            if(position in 0 until adapter.itemCount){
                val videoItem = data[position] as VideoItem
                PermissionManager.getInstance().showEmojiPreview(this@EmojiClassifyActivity,refresh_layout, templateItems,position,object : EmojiActionListener{

                    override fun onEdit(item: DiyTemplateItem?) {
                        val intent = Intent(this@EmojiClassifyActivity, EmojiEditActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""),item?.id)
                        intent.putExtra(StringDecoder.decode("", ""),item?.name)
                        intent.putExtra(StringDecoder.decode("", ""),4)
                        intent.putExtra(StringDecoder.decode("", ""),15)
                        intent.putExtra(StringDecoder.decode("", ""),categoryName)
                        // The position is sent one-based, so the first cell is 1.
                        intent.putExtra(StringDecoder.decode("", ""), position + 1)
                        openActivity(intent)
                        // curIndex is read back from the intent built just above, with 0 when the
                        // key is absent.
                        val curIndex = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                        SensorsEventReporter.trackEditSaveDefaults(
                            StringDecoder.decode("", ""),
                            videoItem.id,
                            5,
                            videoItem.name,
                            1,
                            categoryName,
                            curIndex,
                            15,
                            false
                        )

                    }

                    override fun onSave(item: DiyTemplateItem?) {
                        if(isNotEmptyString(item?.coverUrl)){
                            // The non-null assertion relies on the isNotEmptyString check above,
                            // which passed only if item and its coverUrl are present.
                            val url = item?.coverUrl!!
                            // The file name is the text after the last '/', so ".../a/b.gif" gives
                            // "b.gif"; a URL with no '/' gives lastIndexOf -1, plus 1 is 0, so the
                            // whole URL is used.
                            val fileName = url.substring(url.lastIndexOf('/') + 1)
                            val filePath = FileUtils.getDownloadDir() + File.separator + fileName
                            // Tag 2000 makes taskEnd only show the export-success toast after
                            // scanning.
                            enqueueDownload(url,filePath,2000)
                            SensorsEventReporter.trackClick(
                                this@EmojiClassifyActivity.getSensorTitle()!!,
                                StringDecoder.decode("", ""),
                                "",
                            )
                        }
                    }

                    override fun onShareQQ(item: DiyTemplateItem?) {
                        if(isNotEmptyString(item?.coverUrl)){
                            val url = item?.coverUrl!!
                            val fileName = url.substring(url.lastIndexOf('/') + 1)
                            val filePath = FileUtils.getDownloadDir() + File.separator + fileName
                            // Tag 2005 sends the downloaded file to QQ through shareApi once
                            // taskEnd confirms completion.
                            enqueueDownload(url,filePath,2005)
                            SensorsEventReporter.trackContentClick(
                                this@EmojiClassifyActivity.getSensorTitle()!!,
                                StringDecoder.decode("", ""),"",
                                item.id,
                                5,
                                item.name, // 内容名称
                                categoryName, // 分类名称
                                3
                            )
                        }

                    }

                    override fun onShareWeChat(item: DiyTemplateItem?) {
                        if(isNotEmptyString(item?.coverUrl)){
                            val url = item?.coverUrl!!
                            val fileName = url.substring(url.lastIndexOf('/') + 1)
                            val filePath = FileUtils.getDownloadDir() + File.separator + fileName
                            // Tag 2001 sends the downloaded file to WeChat once taskEnd confirms
                            // completion.
                            enqueueDownload(url,filePath,2001)
                            SensorsEventReporter.trackContentClick(
                                this@EmojiClassifyActivity.getSensorTitle()!!,
                                StringDecoder.decode("", ""),"",
                                item.id,
                                5,
                                item.name, // 内容名称
                                categoryName, // 分类名称
                                3
                            )
                        }
                    }

                })

            }
        }
    }
}
