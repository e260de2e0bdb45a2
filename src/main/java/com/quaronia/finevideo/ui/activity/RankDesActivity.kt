/*
 * Shows one ranking list, with its kind picked by a string extra on the launching intent.
 * setupViews stores that kind in rankType, and every when-based getter branches on it to pick the
 * title, description, text color and banner. It then attaches RankPresenter and asks it to load
 * the list. The presenter answers through onRankLoaded, which stops the refresh spinner and passes
 * the rows to showRankList. showRankList fills the adapter and rebuilds templateItems in the same
 * order. A tap on an item's child view opens VideoDetailActivity with that list, and
 * pull-to-refresh runs the same load again.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.RankPresenter
import com.quaronia.finevideo.ui.adapter.RankDetailsAdapter
import com.quaronia.finevideo.utils.DateTimeUtils
import kotlinx.android.synthetic.main.activity_rank.*
import unnamed.RankContract
import unnamed.SensorsEventReporter
import unnamed.StringCipher
import unnamed.ViewUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs

class RankDesActivity : BaseActivity(), RankContract.View, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set once in setupViews and compared by string equality against the companion values; any
     * value that matches none of them falls through to each getter's else branch.
     */
    var rankType: String? = null
    var adapter: RankDetailsAdapter? = null
    private val templateItems = ArrayList<VideoTemplateItem>()//跳转时需要传入的模版列表

    private val presenter = RankPresenter()

    override fun getLayoutId() = R.layout.activity_rank

    override fun setupViews(savedInstanceState: Bundle?) {
        // Must run before the getters below, which all read rankType; a missing extra leaves it
        // null, and the !! at the load call would then throw.
        rankType = intent.getStringExtra(StringCipher.decrypt("", ""))

        findViewById<TextView>(R.id.tv_category_title).text = getTitleText()
        findViewById<TextView>(R.id.tv_category_desc_1).text = getDescription()
        tv_toolbar_title.text = getTitleText()
        tb_toolbar.title = ""
        // Color.parseColor throws IllegalArgumentException if getTextColor returns text that is
        // not a color.
        tv_category_title.setTextColor(Color.parseColor(getTextColor()))
        tv_category_desc_1.setTextColor(Color.parseColor(getTextColor()))
        setSupportActionBar(tb_toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        iv_category_bg.setImageResource(getBannerRes())
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setHeaderHeight(90f)
        refresh_layout.setEnableAutoLoadMore(false)
        refresh_layout.setEnableOverScrollBounce(false)
        refresh_layout.setEnableOverScrollDrag(false)

        ViewUtils.setupToolbar(this, tb_toolbar, false)
        // The toolbar fades in as the app bar collapses: with totalScrollRange 300 and
        // verticalOffset -150 the alpha is 0.5, and at -300 it reaches 1.
        app_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val totalScrollRange = appBarLayout.totalScrollRange
            if (abs(verticalOffset) <= totalScrollRange) {
                val alpha = abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
                tb_toolbar.alpha = alpha
            }
        })
        // The view is attached before the first load so the presenter has a target for
        // onRankLoaded.
        presenter.attachView(this)
        presenter.loadRankList(rankType!!)
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun onRankLoaded(
        rankType: String,
        result: IHttpResult<*>
    ) {
        // Assumes the result's data is a RankListResponse; the cast throws otherwise. The spinner
        // is finished on the first load as well as on pulls.
        val rankListResponse = result.data as RankListResponse
        refresh_layout.finishRefresh()
        showRankList(rankListResponse.list)
    }

    override fun getSensorEventId(): String? {
        // Reads the intent extra again rather than rankType; typeFast and any unmatched value both
        // map to the fast event id.
        return when (intent.getStringExtra(StringCipher.decrypt("", ""))) {
            typeHot -> getString(R.string.sensor_event_id_rank_hot)
            typeMonth -> getString(R.string.sensor_event_id_discovery_month)
            typeHistory -> getString(R.string.sensor_event_id_discovery_history)
            else -> getString(R.string.sensor_event_id_discovery_fast)
        }
    }

    override fun getSensorTitle(): String? {
        return when (intent.getStringExtra(StringCipher.decrypt("", ""))) {
            typeHot -> getString(R.string.sensor_title_rank_title_host)
            typeMonth -> getString(R.string.sensor_title_discovery_month)
            typeHistory -> getString(R.string.sensor_title_discovery_share)
            else -> getString(R.string.sensor_title_discovery_fast)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true).transparentStatusBar()
            .keyboardEnable(true).init()
    }

    /**
     * If hasData rejects the list, the adapter and templateItems keep their previous contents. The
     * adapter is built and bound on the first accepted list, and later lists only replace its
     * data.
     */
    fun showRankList(rankList: List<RankListResponse.RankListBean>) {
        if (hasData(rankList)) {
            if (adapter == null) {
                adapter = RankDetailsAdapter(rankList, rankType, R.layout.item_rank_details_dou)
                adapter?.onItemChildClickListener = this
                val layoutManager = LinearLayoutManager(this)
                rv_list.layoutManager = layoutManager
                adapter?.bindToRecyclerView(rv_list)
            } else {
                adapter?.setNewData(rankList)
            }
            // Rebuilt in the same order as the rows, so an index here matches a row's place in the
            // ranking.
            templateItems.clear()
            rankList.forEach {
                val videoTemplateItem = VideoTemplateItem()
                videoTemplateItem.templateId = it.id
                videoTemplateItem.coverUrl = it.coverUrl
                videoTemplateItem.templateName = it.name
                templateItems.add(videoTemplateItem)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        if (adapter !is RankDetailsAdapter) {
            return
        }
        val rankListBean = adapter.getItem(position) ?: return
        // Stays -1 when no template id matches; the labeled run exits on the first match, so for
        // duplicate ids the earliest index wins.
        var positionTemplate = RecyclerView.NO_POSITION
        run breaking@ {
            templateItems.forEachIndexed { index, videoTemplateItem ->
                if (videoTemplateItem.templateId == rankListBean.id) {
                    positionTemplate = index
                    return@breaking
                }
            }
        }
        val positionInRankList = adapter.getRankPosition()
        Intent(this, VideoDetailActivity::class.java).apply {
            putExtra(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
            putExtra(StringCipher.decrypt("", ""), position)
            putExtra(StringCipher.decrypt("", ""), templateItems)
            putExtra(StringCipher.decrypt("", ""), positionTemplate)
            putExtra(StringCipher.decrypt("", ""), positionInRankList)
            launchActivity(this)
        }
        // position + 1 turns the zero-based adapter position into a one-based rank, e.g. the top
        // row reports 1.
        SensorsEventReporter.trackTemplatePreview(
            rankListBean.id, rankListBean.name,
            adapter.getPageSource(), rankListBean.templateType, position + 1, 0, positionInRankList
        )
    }

    /**
     * Reuses the stored rankType; the reply comes back through onRankLoaded, which replaces the
     * adapter's data in place.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadRankList(rankType!!)
    }

    /**
     * None of the four appearance getters has a typeMonth branch, so a month ranking takes each
     * else branch, as does any unknown type.
     */
    fun getTextColor(): String {
        return when (rankType) {
            typeHistory -> StringCipher.decrypt("", "")
            typeHot -> StringCipher.decrypt("", "")
            typeFast -> StringCipher.decrypt("", "")
            else -> StringCipher.decrypt("", "")
        }
    }

    /**
     * The else branch prefixes the current date text from DateTimeUtils, so that description
     * changes from day to day.
     */
    fun getDescription(): String {
        return when (rankType) {
            typeHistory -> StringCipher.decrypt("", "")
            typeHot -> StringCipher.decrypt("", "")
            typeFast -> StringCipher.decrypt("", "")
            else -> "${DateTimeUtils.getCurrentDateText()}${StringCipher.decrypt("", "")}"
        }

    }

    override fun getTitleText(): String {
        return when (rankType) {
            typeHistory -> StringCipher.decrypt("", "")
            typeHot -> StringCipher.decrypt("", "")
            typeFast -> StringCipher.decrypt("", "")
            else -> "${DateTimeUtils.getCurrentDateText()}${StringCipher.decrypt("", "")}"
        }
    }

    fun getBannerRes(): Int {
        return when (rankType) {
            typeHistory -> R.drawable.ic_rank_history_banner
            typeHot -> R.drawable.ic_rank_dou_banner
            typeFast -> R.drawable.ic_rank_fast_banner
            else -> R.drawable.ic_rank_hot_banner
        }
    }

    /**
     * Mutable values that both the sensor methods and the appearance getters compare against, so
     * changing one changes which branch every getter takes.
     */
    companion object {
        var typeHot: String = StringCipher.decrypt("", "")
        var typeMonth: String = StringCipher.decrypt("", "")
        var typeHistory: String = StringCipher.decrypt("", "")
        var typeFast: String = StringCipher.decrypt("", "")
    }
}
