/*
 * Shows one video category as a two-column grid under a collapsing header, loading its templates
 * page by page through VideoPresenter and opening a detail screen when an item is tapped. onInit
 * runs initView before initData, so the adapter and refresh layout exist before the first
 * onResponse arrives. pageNum holds the paging state: onRefresh and onActivityResult reset it to
 * 1, onLoadMoreRequested increments it, and onError steps it back. onResponse reads pageNum to
 * choose between replacing and appending list data. isSpecialMode picks which presenter request
 * every load uses, and onResponse rebuilds templateItems, which onItemClick searches to find the
 * tapped item's index for the detail screens.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.math.abs
import unnamed.CustomLoadMoreView
import unnamed.DensityUtil
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateChecker
import unnamed.TrackHelper
import unnamed.VideoContract
import unnamed.ViewUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Serves as the presenter's view, the pull-to-refresh listener, the grid's item-click listener and
 * its load-more listener, so every callback that changes paging state lands in this one object.
 */
class VideoCategoryActivity : BaseActivity(), VideoContract.IView, OnRefreshListener,
    VideoListAdapter.OnVideoItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the intent in initData. When it is null or empty the screen finishes, and
     * onRefresh and onLoadMoreRequested send no request while it is null.
     */
    private var categoryId: String? = null
    /**
     * Overwritten by every successful response from the first video group. It is still null when
     * initView builds the adapter, so the adapter is constructed with null.
     */
    private var classifyName: String? = null
    private var videoAdapter: VideoListAdapter? = null

    /**
     * 广告数据
     */
    private var adInfo: AdInfo? = null

    /**
     * When true, every request goes through getSpecialVideoList with a VideoListRequest. When
     * false, every request goes through getCategoryVideoList.
     */
    private var isSpecialMode = false
    /**
     * One-based page index. Any request for page 1 replaces the list, and any higher page appends
     * to it.
     */
    private var pageNum = 1

    /**
     * Sent with every request and passed to the adapter's track parameters, so both always use the
     * same page size.
     */
    private val pageSize = 40


    override fun getLayoutId(): Int {
        return R.layout.activity_video_category
    }

    /**
     * Created on first use. initData attaches this activity as its view only when categoryId is
     * not empty.
     */
    private val videoPresenter by lazy { VideoPresenter() }
    /**
     * Holds the converted templates of types 1, 3 and 5 from all pages loaded so far. It is
     * cleared only when a non-empty first page arrives, so its indices do not match adapter
     * positions whenever other item types are present.
     */
    private var templateItems = arrayListOf<VideoTemplateItem>()

    /**
     * Builds an ImageEditActivity intent from the item's id, name and template type, a constant 1,
     * the current classifyName and a one-based position.
     */
    private fun openImageEdit(videoItem: VideoItem, position: Int) {
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), videoItem.id)
        intent.putExtra(
            StringDecoder.decode("",
                ""),
            videoItem.name
        )
        intent.putExtra(
            StringDecoder.decode("",
                ""),
            videoItem.templateType
        )
        intent.putExtra(
            StringDecoder.decode("",
                ""),
            1
        )
        intent.putExtra(StringDecoder.decode("", ""), classifyName)
        // Converts the zero-based grid position to one-based, so the first cell is sent as 1.
        intent.putExtra(StringDecoder.decode("", ""), position + 1)
        openActivity(intent)
    }

    private fun initView() {
        // Empties the toolbar's own title so that only tv_toolbar_title shows the category name
        // once a response arrives.
        findViewById<Toolbar>(R.id.tb_toolbar).setTitle("")
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        // This one intent flag goes to the adapter and also decides, at the end of initView,
        // whether TrackHelper gets a source.
        val isLoacl = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        videoAdapter =
            VideoListAdapter(R.layout.item_video_list, arrayListOf(), classifyName, 2, isLoacl)

        // Two columns, matching the two-column spacing supplied by the decoration below.
        findViewById<RecyclerView>(R.id.video_list).layoutManager = GridLayoutManager(this, 2)
        with(
            VideoListItemDecoration(
                DensityUtil.dp2px(16f),
                DensityUtil.dp2px(16f),
                DensityUtil.dp2px(16f)
            )
        ) {
            this.setSpace(DensityUtil.dp2px(4f))
            findViewById<RecyclerView>(R.id.video_list).addItemDecoration(this)
        }
        // Clearing the view animation together with a fixed size keeps the grid from re-laying out
        // or animating its own bounds when pages are appended.
        findViewById<RecyclerView>(R.id.video_list).animation = null
        findViewById<RecyclerView>(R.id.video_list).setHasFixedSize(true)
        videoAdapter?.setOnVideoItemClickListener(this)
        // The adapter must be bound to the RecyclerView before the load-more view and listener are
        // set, because those calls act on the bound list.
        videoAdapter?.bindToRecyclerView(findViewById(R.id.video_list))
        videoAdapter?.setLoadMoreView(CustomLoadMoreView())
        // Load-more fires once the user scrolls within 15 items of the end, so with 40 items per
        // page the next request starts while 15 cells are still unseen.
        videoAdapter?.setPreLoadNumber(15)//预加载
        videoAdapter?.setTrackParams(18, getSensorTitle(), pageSize)
        // Paging is driven only by the adapter. The refresh layout's own load-more is switched off
        // below, so the two cannot both request the next page.
        videoAdapter?.setOnLoadMoreListener(this, findViewById(R.id.video_list))
        // The refresh layout is used only for pull-to-refresh. Overscroll bounce and drag are
        // turned off so it moves only on a real pull.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.setEnableOverScrollBounce(false)
            it.setEnableOverScrollDrag(false)
            it.setOnRefreshListener(this)
            it.setEnableAutoLoadMore(false)
            it.setHeaderHeight(90f)
            it.setEnableLoadMore(false)
        }
        ViewUtils.setupToolbar(this, findViewById(R.id.tb_toolbar),false)
        // Fades the toolbar in as the header collapses. With a scroll range of 300 and an offset
        // of -150, the alpha is 0.5. Fully expanded gives 0, and fully collapsed gives 1.
        findViewById<AppBarLayout>(R.id.app_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange: Int = appBarLayout.getTotalScrollRange()
            //当前滑动的距离，值为负数
            if (abs(verticalOffset) <= totalScrollRange) {
                val alpha = abs(verticalOffset).toFloat() / appBarLayout.getTotalScrollRange()
                findViewById<Toolbar>(R.id.tb_toolbar).alpha = alpha
            }
        })
        // Sets the tracking source only when the flag read above is true. Otherwise TrackHelper
        // keeps whatever source it already had.
        if (isLoacl)
            TrackHelper.setSource(StringDecoder.decode("", ""))
    }

    private fun initData() {
        categoryId = intent.getStringExtra(StringDecoder.decode("", ""));
        isSpecialMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // An empty id closes the screen without any request. A non-empty id attaches the presenter
        // and loads whichever page pageNum currently holds, which lets onActivityResult reuse this
        // method after resetting it.
        if (isNotEmptyStr(categoryId)) {
            videoPresenter.attachView(this)
            if (!isSpecialMode) {
                videoPresenter.getCategoryVideoList(
                    pageNum,
                    pageSize,
                    categoryId!!
                )
            } else {
                // The initial special request passes false and no trailing value, the same as
                // load-more. Only onRefresh adds a trailing 1.
                videoPresenter.getSpecialVideoList(
                    VideoListRequest(pageNum,
                        pageSize,
                        categoryId!!,
                        false)
                )
            }

        } else {
            finish()
        }
    }


    /**
     * Resets to page 1 before requesting, so onResponse replaces the data instead of appending it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        categoryId?.let {
            if (!isSpecialMode) {
                videoPresenter.getCategoryVideoList(pageNum,
                    pageSize, it)
            } else {
                videoPresenter.getSpecialVideoList(
                    VideoListRequest(pageNum,
                        pageSize,
                        it, false, 1)
                )
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    /**
     * Dark status-bar text over a transparent bar, with keyboard adjustment enabled, suits the
     * light header image.
     */
    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }


    /**
     * Only codes 1200 and 1600 are handled. Any other code leaves the list, the refresh header and
     * the load-more state untouched.
     */
    override fun onResponse(code: Int, result: IHttpResult<*>) {
        when (code) {
            1200, 1600 -> {
                // Missing data throws instead of returning, so none of the updates below run for
                // that response.
                val mRespList =
                    result.getData() ?: throw NullPointerException(StringDecoder.decode("",""))
                // The data is assumed to be a VideoCategoryResponse. Any other type makes the cast
                // throw ClassCastException.
                val response = mRespList as VideoCategoryResponse
                // The refresh header is closed only for page 1, since appended pages are ended by
                // loadMoreComplete or loadMoreEnd below.
                if (pageNum == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

                }
                // Only the first video group of the response is used. Any further groups are
                // ignored.
                if (isNotEmptyList(response.getVideos()) && response.getVideos()[0] != null) {
                    val videoList =
                        response.getVideos()[0]
                    classifyName = videoList.getClassifyName()
                    videoList?.let {
                        if (isNotEmptyStr(it.getTopicUrl())) {
                            GlideImageLoader.loadImage(
                                this,
                                it.getTopicUrl(),
                                findViewById(R.id.iv_category_bg),
                                R.color.color_9e9e9e
                            )

                        }
                        // Prefers the group name for both titles and falls back to classifyName.
                        // If both are empty, the titles keep their previous text.
                        if (isNotEmptyStr(it.getName())) {
                            findViewById<TextView>(R.id.tv_toolbar_title).text =  it.getName()
                            findViewById<TextView>(R.id.tv_category_title).text = it.getName()
                        } else if (StringUtils2.isNotEmpty(classifyName)) {
                            findViewById<TextView>(R.id.tv_toolbar_title).text =  classifyName
                            findViewById<TextView>(R.id.tv_category_title).text = classifyName
                        }
                        // The condition guards only the try statement. A value parseColor cannot
                        // read, such as a bare word, throws, and it is caught here so the rest of
                        // the header still updates. "#FF0000" works.
                        if (!TextUtils.isEmpty(it.getTopicColor()))
                            try {
                                val topicColor = it.getTopicColor()
                                val color =
                                    Color.parseColor(topicColor)
                                findViewById<TextView>(R.id.tv_category_title).setTextColor(color)
                                findViewById<TextView>(R.id.tv_category_desc_1).setTextColor(color)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        // The count must be numeric. It goes through toFloat then toInt, so
                        // "1234.0" becomes 1234 before formatting, while a non-numeric string
                        // throws here.
                        if (isNotEmptyStr(it.getCount())) {
                            val makeCount =
                                it.getCount()
                            findViewById<TextView>(R.id.tv_make_count).setText(
                                ArithHelper.formatNumber(makeCount.toFloat().toInt(),
                                    ArithHelper.NumericFormatTypeEnum.CHINESE) + StringDecoder.decode("","")
                            )
                        }
                        // The bottom image is shown on every successful response, whether or not
                        // the other header fields are present.
                        ViewUtils.showView(findViewById(R.id.iv_category_bottom))
                        if (isNotEmptyStr(it.getDescribe())) {
                            findViewById<TextView>(R.id.tv_category_desc_1).setText(
                                it.getDescribe()
                            )
                        }
                        val videoTemplates =
                            it.getVideoTemplates()
                        val noFilterTemplates = arrayListOf<VideoItem>()
                        // Items of type 45 are dropped before they reach the grid or
                        // templateItems.
                        videoTemplates.forEach { item ->
                            if (item.getItemType() != 45) {
                                noFilterTemplates.add(item)
                            }
                        }
                        // If every item was filtered out, nothing is replaced or appended. An
                        // empty first page therefore leaves the previous grid and templateItems in
                        // place.
                        if (isNotEmptyList(noFilterTemplates)) {
                            if (pageNum == 1) {
                                templateItems.clear()
                                videoAdapter?.setNewData(noFilterTemplates)

                            } else {
                                videoAdapter?.addData(noFilterTemplates)
                            }
                            // Only types 1, 5 and 3 become VideoTemplateItem entries. This is the
                            // list onItemClick searches by id, not by grid position.
                            noFilterTemplates.forEach {
                                if (it.getItemType() == 1
                                    || it.getItemType() == 5
                                    || it.getItemType() == 3
                                ) {
                                    val ve =
                                        VideoTemplateItem()
                                    ve.exchangeByVideoItem(it)
                                    templateItems.add(ve)
                                }
                            }
                        }
                    }
                }
                // hasNext decides whether the adapter keeps load-more enabled or shows its end
                // state.
                if (response.isHasNext()) {
                    videoAdapter?.loadMoreComplete()
                } else {
                    videoAdapter?.loadMoreEnd()
                }
            }
        }
    }

    override fun onSignInResult(result: IHttpResultSignIn<*>) {
    }

    /**
     * Stepping back means the next load-more asks for the same page again. For example, if page 3
     * fails, pageNum becomes 2 and the next load-more requests 3 once more.
     */
    override fun onError(message: String) {
        if (pageNum > 1) pageNum--
        err()
        // The refresh header is closed and load-more marked failed only when the refresh layout is
        // found.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.finishRefresh()
            videoAdapter?.loadMoreFail()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return for request code 1009 reloads the first page through initData, which
        // also attaches the presenter again.
        if (requestCode == 1009) {
            if (resultCode == RESULT_OK) {
                pageNum=1
                initData()
            }
        }
    }

    /**
     * The page is incremented before the request, and onError undoes this on failure.
     */
    override fun onLoadMoreRequested() {
        pageNum++
        categoryId?.let {
            if (!isSpecialMode) {
                videoPresenter.getCategoryVideoList(pageNum,
                    pageSize, it)
            } else {
                videoPresenter.getSpecialVideoList(
                    VideoListRequest(pageNum,
                        pageSize,
                        it, false)
                )
            }
        }
    }

    /**
     * Returns true for every menu item, so no item is passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                goBack()
            }
        }
        return true
    }


    /**
     * Subtracting the header count turns the clicked adapter position into a data index. Clicks on
     * headers give a negative index and are ignored.
     */
    override fun onItemClick(view: View?, position: Int) {
        videoAdapter!!.let { adapter ->
            val pos = position - adapter.headerLayoutCount
            if (pos >= 0) {
                adapter.getItem(pos)?.let {
                    // A missing template type is treated as 1, both here and in the photo-sing
                    // check below.
                    val realPortrait = TemplateChecker.isRealPortrait(
                        (it.templateType
                            ?: 1), it.videoType
                    )
                    // Only item types 1 and 3 open a screen. Other types, including 5, do nothing
                    // on click.
                    when (it.getItemType()) {
                        1 -> {
                            TrackHelper.setTrackInfo(
                                VideoEffectTrackInfo.create(it,
                                    classifyName ?: "",
                                    realPortrait)
                            )
                            if (realPortrait) {
                                // Finds the tapped id among the non-ad template ids, or leaves -1
                                // if it is absent. For ids [a, ad, b], the list becomes [a, b],
                                // and tapping b gives 1.
                                var copyIndex = -1
                                var index = 0
                                val cloneModels = arrayListOf<String>().apply {
                                    templateItems.forEach { item ->
                                        if (!item.isAdItemType()) {
                                            this.add(item.getTemplateId())
                                        }
                                    }
                                }
                                for (data in cloneModels) {
                                    if (data == it.id) {
                                        copyIndex = index
                                        break
                                    } else {
                                        index++
                                    }
                                }
                                // Portrait templates open PhotoSingDetailActivity or
                                // FaceDetailActivity. Both receive the same id list and index.
                                if (TemplateChecker.isPhotoSing(
                                        it.templateType
                                            ?: 1, it.videoType
                                    )
                                ) {
                                    PhotoSingDetailActivity.start(this,
                                        copyIndex,
                                        classifyName,
                                        cloneModels)
                                } else {
                                    FaceDetailActivity.start(this,
                                        copyIndex,
                                        classifyName,
                                        cloneModels)
                                }
                                // The event is sent after the screen starts, using the track info
                                // set just above.
                                TrackHelper.getTrackInfo()?.let { trackModel ->
                                    TrackHelper.trackEvent(
                                        StringDecoder.decode("", ""),
                                        trackModel
                                    )
                                }

                            } else {
                                // This branch searches every entry, ads included, so the index
                                // counts ads. For ids [a, ad, b], tapping b gives 2 here, but 1 in
                                // the portrait branch.
                                var copyIndex = -1
                                var index = 0
                                for (videoTemplate in templateItems) {
                                    if (videoTemplate.getTemplateId() == it.id) {
                                        copyIndex = index
                                        break
                                    } else {
                                        index++
                                    }
                                }
                                //进入视频详情页
                                val videoDetailIntent =
                                    Intent(this,
                                        VideoDetailActivity::class.java)
                                // Passes the whole templateItems list, a constant 2, classifyName,
                                // the grid index and the list index as separate extras.
                                videoDetailIntent.putExtra(StringDecoder.decode("", ""),
                                    templateItems)
                                videoDetailIntent.putExtra(StringDecoder.decode("", ""),
                                    2)
                                videoDetailIntent.putExtra(StringDecoder.decode("", ""),
                                    classifyName)
                                videoDetailIntent.putExtra(StringDecoder.decode("", ""),
                                    pos)
                                videoDetailIntent.putExtra(StringDecoder.decode("", ""),
                                    copyIndex)
                                openActivity(videoDetailIntent)
                                TrackHelper.getTrackInfo()?.let { trackModel ->
                                    TrackHelper.trackEvent(
                                        StringDecoder.decode("", ""),
                                        trackModel
                                    )
                                }
                            }
                        }
                        // Type 3 always goes to FaceDetailActivity with the non-ad id list, with
                        // no portrait or photo-sing check.
                        3 -> {
                            TrackHelper.setTrackInfo(
                                VideoEffectTrackInfo.create(it,
                                    classifyName ?: "",
                                    realPortrait)
                            )
                            var copyIndex = -1
                            var index = 0
                            val cloneModels = arrayListOf<String>().apply {
                                templateItems.forEach { item ->
                                    if (item.isAdItemType() == false) {
                                        add(item.getTemplateId())
                                    }
                                }
                            }
                            for (data in cloneModels) {
                                if (data == it.id) {
                                    copyIndex = index
                                    break
                                } else {
                                    index++
                                }
                            }
                            FaceDetailActivity.start(this,
                                copyIndex,
                                classifyName,
                                cloneModels)
                            TrackHelper.getTrackInfo()?.let { trackModel ->
                                TrackHelper.trackEvent(
                                    StringDecoder.decode("", ""),
                                    trackModel
                                )
                            }

                        }
                    }

                }
            }
        }
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_new_video_category)
    }

    override fun getSensorPageTitle(): String? {
        // No page title is reported, while the title and event id below come from string
        // resources.
        return null
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_new_video_category)
    }

    override fun goBack() {
        // The back event is tracked only when this intent flag is set and TrackHelper still holds
        // track info. super.goBack runs in every case.
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            TrackHelper.getTrackInfo()?.let {  TrackHelper.trackEvent(StringDecoder.decode("", ""),it) }
        }
        super.goBack()
    }
}
