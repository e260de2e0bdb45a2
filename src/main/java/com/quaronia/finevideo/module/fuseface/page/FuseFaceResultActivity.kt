/*
 * Drives the result screen. initData reads a string extra, loads it as a bitmap into
 * ivResultCanvas and stores it on the view model with setCategory. Each share button later reads
 * that value back with getCategory and hands it to ShareHelper as the file to share. A template id
 * extra starts loadRecommendVideos, and the recommend LiveData observed in initViews feeds
 * onRecommendLoaded, which fills the two-column grid and rebuilds templateItems. A grid tap goes
 * through ItemClickListener to openDetail, which starts FuseFaceDetailActivity with the non-ad
 * entries of templateItems.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceResultBinding
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceResultVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.SimpleActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import java.util.ArrayList
import unnamed.ShareHelper
import unnamed.DensityUtils
import unnamed.TrackHelper
import unnamed.StringDecoder

class FuseFaceResultActivity : BaseVBActivity<ActivityFuseFaceResultBinding, FuseFaceResultVM>() {
    /**
     * Null until setupRecyclerView assigns it, so onRecommendLoaded reaches it only through a safe
     * call.
     */
    private var adapter: VideoListAdapter? = null
    /**
     * Handed to the adapter as its first list; onRecommendLoaded never writes to it and gives
     * setNewData a fresh list instead.
     */
    private val videoItems = ArrayList<VideoItem>() // 底部的推荐视频数据
    /**
     * Holds only the converted templates, so it can be shorter than the grid data and its indices
     * need not match grid positions; openDetail therefore matches entries by id.
     */
    private var templateItems = ArrayList<VideoTemplateItem>() // 跳转详情页的推荐视频数据
    /**
     * Read once in initViews; it gates the page event there and the click event in onHomeClick.
     */
    private var isFromExtra = false

    override fun initData() {
        // One extra value serves both as the view model's category and as the Glide source; when
        // the extra is absent, nothing is stored or loaded.
        val stringExtra = intent.getStringExtra(StringDecoder.decode("", ""))
        if (stringExtra != null) {
            getViewModel().setCategory(stringExtra)
            Glide.with(this)
                .asBitmap()
                .load(stringExtra)
                .into(getBinding().ivResultCanvas)
        }
        // A missing extra falls back to an empty id, so loadRecommendVideos runs on every call of
        // initData.
        val templateId =
            intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        getViewModel().loadRecommendVideos(templateId)
    }

    override fun initViews() {
        isFromExtra = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        getBinding().refreshLayout.setEnableRefresh(false)

        setupRecyclerView()

        getBinding().ivCantFindCreation2.setOnClickListener { onCantFindClick(it) }
        getBinding().ivCallHome.setOnClickListener { onHomeClick(it) }
        getBinding().ivBack.setOnClickListener { onBackClick(it) }

        val tvExportSaveTip = getBinding().tvExportSaveTip

        val isShowExportSaveHint =
            intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // The tip text is replaced only when the flag extra is true; otherwise the layout's own
        // text stays.
        if (isShowExportSaveHint) {
            tvExportSaveTip.text =
                StringDecoder.decode("", "")
        }

        getBinding().ivShareDouyin.setOnClickListener { onDouyinShareClick(it) }
        getBinding().ivShareKuaishou.setOnClickListener { onKuaishouShareClick(it) }

        getBinding().ivShareWechat.setOnClickListener { onWechatShareClick(it) }
        getBinding().ivSharePyq.setOnClickListener { onMomentsShareClick(it) }
        getBinding().ivShareQq.setOnClickListener { onQqShareClick(it) }
        getBinding().ivShareMore.setOnClickListener { onShareMoreClick(it) }

        // Every emission rebuilds the grid; using the activity as owner ties delivery to its
        // lifecycle.
        getViewModel().getRecommend().observe(this) { onRecommendLoaded(it) }

        if (isFromExtra) {
            TrackHelper.trackEvent(StringDecoder.decode("", ""))
        }
    }

    private fun onCantFindClick(view: View?) {
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.setClass(this@FuseFaceResultActivity, SimpleActivity::class.java)
        startActivity(intent)
    }

    private fun onHomeClick(view: View?) {
        // Navigation happens first and does not depend on the flag; only the tracking call below
        // is gated.
        AppContext.getInstance().returnToActivity(MainActivity::class.java)
        if (isFromExtra) {
            TrackHelper.trackClickEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null,
                "",
                TrackHelper.getTrackInfo()
            )
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    private fun setupRecyclerView() {
        getBinding().rvBottom.layoutManager = GridLayoutManager(this, 2) // 网格布局
        // The same 16dp value fills all three spacing arguments, with 4dp more set as extra
        // spacing.
        val spacingPx = DensityUtils.dpToPx(16, this)
        val itemDecoration =
            VideoListItemDecoration(spacingPx, spacingPx, spacingPx)
        itemDecoration.setExtraSpacing(DensityUtils.dpToPx(4, this))
        getBinding().rvBottom.addItemDecoration(itemDecoration) // 添加间隔
        getBinding().rvBottom.setHasFixedSize(true)
        // Disabling nested scrolling keeps the grid from taking part in nested scroll dispatch.
        getBinding().rvBottom.isNestedScrollingEnabled = false

        // The adapter is put in recommend mode and bound before the listener is attached; the
        // listener keeps this adapter so it reads whatever data setNewData last gave it.
        val adapter = VideoListAdapter(
            R.layout.item_video_list,
            videoItems,
            StringDecoder.decode("", ""),
            1
        )
        adapter.setRecommendMode(true)
        adapter.bindToRecyclerView(getBinding().rvBottom)
        adapter.setOnVideoClickListener(ItemClickListener(adapter, this))
        this@FuseFaceResultActivity.adapter = adapter
    }

    private fun onRecommendLoaded(videos: RecommendVideoResponse) {
        // For example, videos holding [A type 1, B type 2] and [C type 3] give grid data A, B, C
        // but templateItems A, C; a null or empty list only hides the grid.
        if (videos.videos.isNullOrEmpty().not()) {
            // Cleared first so repeated emissions do not stack old templates onto new ones.
            templateItems.clear()
            val allTemplates = arrayListOf<VideoItem>()
            videos.videos.forEach {
                // Videos with null or empty templates add nothing to either list.
                it.videoTemplates?.let { templates ->
                    if (templates.isNotEmpty()) {
                        templates.forEach { item ->
                            allTemplates.add(item)
                            // 仅视频和图片类型的模板可进入详情页
                            if (item.itemType == 1 || item.itemType == 3) {
                                val videoTemplateItem = VideoTemplateItem()
                                videoTemplateItem.exchangeByVideoItem(item)
                                templateItems.add(videoTemplateItem)
                            }
                        }
                    }
                }
            }
            // A safe call, so if the adapter is not yet set the grid data is dropped while the
            // visibility changes below still apply.
            adapter?.setNewData(allTemplates)
            getBinding().tvRecommendTitle.visibility = View.VISIBLE
            getBinding().rvBottom.visibility = View.VISIBLE
        } else {
            getBinding().rvBottom.visibility = View.GONE
        }
    }

    private fun onVideoItemSelected(item: VideoItem) {
        openDetail(item)
    }

    private fun openDetail(item: VideoItem) {
        // Ad-type entries are left out of the list sent to the detail page.
        val showTemplateItems =
            ArrayList(templateItems.filterNot { it.isAdItemType })
        // Gives -1 when no entry's templateId equals the item id, for example for a template that
        // was not converted.
        val indexOfFirst = templateItems.indexOfFirst { it.templateId == item.id }
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), showTemplateItems)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), indexOfFirst)
        intent.setClass(this@FuseFaceResultActivity, FuseFaceDetailActivity::class.java)
        startActivity(intent)
        // Sent after the detail page starts, and unlike the home and page events it is not gated
        // by isFromExtra.
        TrackHelper.trackTemplateClick(
            VideoEffectTrackInfo.createFromVideoItem(
                item,
                StringDecoder.decode("", ""),
                false
            )
        )
    }

    private fun onShareMoreClick(view: View?) {
        getViewModel().getCategory()?.let {
            ShareHelper.shareFileToSystem(this, it, getString(R.string.text_share_video))
        }
    }

    private fun onWechatShareClick(view: View?) {
        getViewModel().getCategory()?.let {
            shareToPlatform(2001, it)
        }
    }

    private fun onMomentsShareClick(view: View?) {
        getViewModel().getCategory()?.let {
            shareToPlatform(2002, it)
        }
    }

    private fun onQqShareClick(view: View?) {
        getViewModel().getCategory()?.let {
            shareToPlatform(2005, it)
        }
    }

    private fun onDouyinShareClick(view: View?) {
        getViewModel().getCategory()?.let {
            shareToPlatform(2003, it)
        }
    }

    private fun onKuaishouShareClick(view: View?) {
        getViewModel().getCategory()?.let {
            shareToPlatform(2004, it)
        }
    }

    /**
     * Each handler passes its own code; the when picks the matching ShareHelper call plus share
     * tracking, and any other code does nothing.
     */
    private fun shareToPlatform(shareType: Int, file: String) {
        when (shareType) {
            2001 -> {
                ShareHelper.shareFileToWeChatFriends(
                    this,
                    file,
                    getString(R.string.text_share_video)
                )
                trackShare(StringDecoder.decode("", ""))
            }

            2002 -> {
                ShareHelper.shareFileToWeChatMoments(
                    this,
                    file,
                    getString(R.string.text_share_video)
                )
                trackShare(StringDecoder.decode("", ""))
            }

            2003 -> {
                ShareHelper.shareFileToDouyin(
                    this,
                    file,
                    getString(R.string.text_share_video)
                )
                trackShare(StringDecoder.decode("", ""))
            }

            2004 -> {
                ShareHelper.shareFileToKuaishou(
                    this,
                    file,
                    getString(R.string.text_share_video)
                )
                trackShare(StringDecoder.decode("", ""))
            }

            2005 -> {
                ShareHelper.shareFileToQq(
                    this,
                    file,
                    getString(R.string.text_share_video)
                )
                trackShare(StringDecoder.decode("", ""))
            }

            2007 -> {
                ShareHelper.shareFileToWeibo(this, file, getString(R.string.text_share_video))
                trackShare(StringDecoder.decode("", ""))
            }
        }
    }

    private fun trackShare(shareType: String) {
        // With no track info the share event is skipped, while the share itself has already been
        // started.
        TrackHelper.getTrackInfo()?.let {
            TrackHelper.trackShareEvent(
                StringDecoder.decode(
                    "",
                    ""
                ), it, shareType
            )
        }
    }

    /**
     * Keeps direct references to the adapter and the activity so a click can reach the private
     * handler onVideoItemSelected.
     */
    class ItemClickListener(
        private val adapter: VideoListAdapter,
        private val activity: FuseFaceResultActivity
    ) : VideoListAdapter.OnVideoClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Positions past the last index of the adapter's current data are ignored, so a click
            // that comes in after the data shrank does nothing.
            if (position > adapter.data.lastIndex) return
            adapter.data[position].let {
                activity.onVideoItemSelected(it)
            }
        }
    }

}
