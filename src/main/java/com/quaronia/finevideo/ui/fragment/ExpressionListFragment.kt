/*
 * Loads one category's templates page by page through DiyPresenter into items, which
 * DiyListAdapter renders in a three-column grid. Pull to refresh resets pageNum to 1 and load more
 * raises it; onRequestSuccess replaces or appends, and onRequestFailed undoes the raise. A tap
 * maps items to DiyTemplateItem for the preview popup. Its edit action opens the emoji editor; the
 * other actions download the cover with OkDownload, then save it or share it to WeChat or QQ.
 */
package com.quaronia.finevideo.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.DiyListAdapter
import com.quaronia.finevideo.ui.widget.GirdItemDecoration
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import unnamed.DensityUtil
import unnamed.EmojiActionListener
import unnamed.HttpContract
import unnamed.PermissionManager
import unnamed.ShareHelper
import unnamed.StringDecoder

/**
 * The emojis of one category of the emoji collection, in a grid that pages on scrolling. A tap shows the
 * emoji's preview: edit it in the emoji editor, or save it to the album, or share it, once downloaded.
 */
class ExpressionListFragment : Fragment(), HttpContract.ViewCallback {
    /**
     * Attached in onViewCreated and detached in onDestroyView; the same presenter instance is kept
     * across view recreation.
     */
    private val presenter = DiyPresenter()
    /**
     * Shared with the adapter, which reads this list directly, so any change must be followed by
     * notifyDataSetChanged.
     */
    private val items = ArrayList<VideoItem>()
    private var adapter: DiyListAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * The page the next load asks for; it is raised before loading more and lowered again on
     * failure.
     */
    private var pageNum = 1
    private var categoryId: String? = null
    private var categoryName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_expression_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        categoryId = arguments?.getString(ARG_ID)
        categoryName = arguments?.getString(ARG_NAME)
        val list = view.findViewById<RecyclerView>(R.id.rv_expression)
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        // The grid's spacings are given in dp and converted to pixels for the three columns.
        list.addItemDecoration(GirdItemDecoration(DensityUtil.dp2px(18f), DensityUtil.dp2px(12f),
            DensityUtil.dp2px(13f), DensityUtil.dp2px(18f), 3))
        val listAdapter = DiyListAdapter(categoryName, items)
        adapter = listAdapter
        listAdapter.bindToRecyclerView(list)
        // The tapped position is passed to the preview as its starting index.
        listAdapter.setOnItemClickListener { _, itemView, position -> showPreview(itemView, position) }
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_expression).apply {
            // Refresh and load more both call load(); only pageNum tells them apart.
            setOnRefreshListener { pageNum = 1; load() }
            setOnLoadMoreListener { pageNum++; load() }
        }
        presenter.attachView(this)
        // The first load, for page 1, runs only after the presenter is attached.
        load()
    }

    private fun load() {
        presenter.loadVideoList(VideoListRequest(pageNum, PAGE_SIZE, categoryId, false))
    }

    override fun onRequestSuccess(requestCode: Int, result: IHttpResult<*>) {
        val response = result.data as? VideoListResponse ?: return
        // Page 1 replaces the list; later pages append to it.
        if (pageNum == 1) items.clear()
        // Ad items are filtered out, so a page can add fewer than PAGE_SIZE rows.
        response.videos.forEach { category -> items.addAll(category.videoTemplates.filter { !it.isAdItemType }) }
        adapter?.notifyDataSetChanged()
        refreshLayout?.apply {
            // Both finishers are called, whichever action started the load.
            finishRefresh()
            finishLoadMore()
            // When isHasNext is false, the footer stops offering more.
            setNoMoreData(!response.isHasNext)
        }
    }

    override fun onRequestFailed(message: String) {
        // Reverts the raise made by load more, so the next try asks for the same page; page 1 is
        // never lowered.
        if (pageNum > 1) pageNum--
        refreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun showPreview(anchor: View, position: Int) {
        val activity = activity ?: return
        // Built from every loaded item, so the preview can move across the whole list and the
        // tapped position lines up with it.
        val templates = items.map {
            DiyTemplateItem(it.id, it.name, it.coverUrl, it.templateType, it.templateLockType, categoryName, it.getItemType())
        }
        PermissionManager.getInstance().showEmojiPreview(activity, anchor, templates, position, object : EmojiActionListener {
            override fun onEdit(item: DiyTemplateItem?) {
                // The editor is opened by class name; position + 1 passes the place counted from
                // 1.
                val intent = Intent().setClassName(activity, EMOJI_EDIT_PAGE)
                intent.putExtra(StringDecoder.decode("", ""), item?.id)
                intent.putExtra(StringDecoder.decode("", ""), item?.name)
                intent.putExtra(StringDecoder.decode("", ""), 4)
                intent.putExtra(StringDecoder.decode("", ""), 15)
                intent.putExtra(StringDecoder.decode("", ""), categoryName)
                intent.putExtra(StringDecoder.decode("", ""), position + 1)
                startActivity(intent)
            }

            // Saving and both shares go through one download; the action code chooses what happens
            // after it ends.
            override fun onSave(item: DiyTemplateItem?) = download(item, ACTION_SAVE)

            override fun onShareQQ(item: DiyTemplateItem?) = download(item, ACTION_QQ)

            override fun onShareWeChat(item: DiyTemplateItem?) = download(item, ACTION_WECHAT)
        })
    }

    private fun download(item: DiyTemplateItem?, action: Int) {
        val url = item?.coverUrl
        if (url.isNullOrEmpty()) return
        // The file is named after the URL's last segment, so ".../a/b.gif" gives "b.gif"; a URL
        // without a slash keeps its whole text.
        val file = File(FileUtils.getDownloadDir(), url.substring(url.lastIndexOf('/') + 1))
        // With setPassIfAlreadyCompleted(false), the file is fetched again even when an earlier
        // download of it completed.
        DownloadTask.Builder(url, file).setPassIfAlreadyCompleted(false).build().enqueue(object : DownloadListener1() {
            // Only taskEnd does any work; the other callbacks are left empty.
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}
            override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {}
            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                // The fragment may have left its activity during the download, in which case
                // nothing is shown.
                val activity = activity ?: return
                // Any end cause other than COMPLETED, or a file that does not exist, counts as a
                // failure.
                val path = if (cause == EndCause.COMPLETED) task.file?.takeIf { it.exists() }?.absolutePath else null
                if (path == null) {
                    android.widget.Toast.makeText(activity, R.string.toast_expression_download_fail, android.widget.Toast.LENGTH_SHORT).show()
                    return
                }
                // Asks the media scanner to index the file so it appears in the gallery.
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                val appName = getString(R.string.app_name)
                // An action code not listed here does nothing beyond the scan.
                when (action) {
                    ACTION_SAVE -> android.widget.Toast.makeText(activity, R.string.toast_export_video_success, android.widget.Toast.LENGTH_SHORT).show()
                    ACTION_WECHAT -> ShareHelper.shareEmojiToWeChat(activity, path, appName, appName)
                    ACTION_QQ -> ShareHelper.shareFileImage(activity, com.umeng.socialize.UMShareAPI.get(activity),
                        com.umeng.socialize.bean.SHARE_MEDIA.QQ, File(path))
                }
            }
        })
    }

    override fun onDestroyView() {
        // Detaches before super, so no result is handed to this fragment after its view is torn
        // down.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ID = "category_id"
        private const val ARG_NAME = "category_name"
        private const val PAGE_SIZE = 30
        /**
         * Private codes that download() switches on; they only need to differ from each other.
         */
        private const val ACTION_SAVE = 2000
        private const val ACTION_WECHAT = 2001
        private const val ACTION_QQ = 2005
        /**
         * The emoji editor is started by its class name rather than a class reference.
         */
        private const val EMOJI_EDIT_PAGE = "com.quaronia.finevideo.ui.activity.EmojiEditActivity"

        @JvmStatic
        fun newInstance(categoryId: String, categoryName: String): ExpressionListFragment {
            val fragment = ExpressionListFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ID, categoryId)
                putString(ARG_NAME, categoryName)
            }
            return fragment
        }
    }
}
