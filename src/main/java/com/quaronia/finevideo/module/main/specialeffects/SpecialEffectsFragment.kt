/*
 * Shows a special-effects home tab: a pull-to-refresh asks SpecialEffectsVM for data, and one
 * LiveData observer fills a horizontal topic strip and rebuilds a ViewPager of VideoListFragment
 * pages tied to a custom TabLayout. Topic clicks go through onItemClick either to a category list
 * or to openEffectPreview, and the VIP button opens VipActivity. The VIP button's visibility is
 * set once on first show and then follows the session's VIP LiveData unless free access is on.
 * viewModel.loading is set by the refresh listener and cleared at the end of each response, so it
 * marks only responses that come from a refresh.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectsBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectsVM
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout

import io.reactivex.disposables.CompositeDisposable

import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * 特效贴片
 */
class SpecialEffectsFragment: BaseVBFragment<FragmentSpecialEffectsBinding, SpecialEffectsVM>(),
    SpecialEffectsTopicAdapter.OnItemClickListener, View.OnClickListener {


    /**
     * Created lazily with an empty list and this fragment as click listener; each response
     * replaces its data through setNewData.
     */
    private val topicAdapter by lazy {
        SpecialEffectsTopicAdapter(ArrayList(), this)
    }

    /**
     * Replaced with a new adapter on every response that has a non-empty category list, so old
     * pages are not reused.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    private val disposables = CompositeDisposable()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialEffectsBinding {
        return FragmentSpecialEffectsBinding.inflate(inflater)
    }

    /**
     * All views, listeners and observers are set up here, so this must run before any LiveData
     * value can reach the UI.
     */
    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        // Only pull-down refresh is enabled; the loading flag is set before the request so the
        // observer can tell this response came from a refresh.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loading = true
            viewModel.getSpecialEffectsInfo()

        }
        binding.lavUpdateVip.setOnClickListener(this)
        // Sets the first state before the VIP LiveData observer below delivers a value; free
        // access hides the button whatever the VIP state is.
        binding.lavUpdateVip.visibility =
            if (FeatureFlags.isFreeAccess() || UserSessionManager.hasActiveVip()) View.GONE else View.VISIBLE

        //话题相关适配器、布局
        binding.rvSpecialEffectsTopic.adapter = topicAdapter
        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts a 13dp gap on the left of every topic item, including the first.
                outRect.left = SizeUtils.dp2px(13f)
            }
        })


        // Each response ends the refresh animation, even when both lists are null or empty.
        viewModel.specialEffectsLiveData.observe(this) {specialEffectsResponse ->
            binding.refreshLayout.finishRefresh()
            //数据不为空才显示话题相关布局
            specialEffectsResponse?.activityList?.takeIf { it.isNotEmpty() }?.let {
                // Reached only for a non-empty list; a null or empty list falls through to the run
                // block and hides the strip.
                topicAdapter.setNewData(specialEffectsResponse.activityList)
                binding.rvSpecialEffectsTopic.visibility = View.VISIBLE
            }?:run {
                binding.rvSpecialEffectsTopic.visibility = View.GONE
            }

            //加载指定分类下的视频列表
            specialEffectsResponse?.classifyList?.takeIf {
                it.isNotEmpty()
            }?.let {
                // Keeps the other pages alive around the current one; for example, four categories
                // give a limit of 3, so every page stays in memory.
                binding.vpVideoList.offscreenPageLimit = it.size - 1
                pagerAdapter = FragmentPagerAdapter(childFragmentManager)
                for (i in it.indices) {
                    // Categories without a name get no page, but i still counts them, so the index
                    // passed to VideoListFragment is the category's position in the full list.
                    if (StringUtils.isNotEmpty(it[i].name)) {
                        // Only the first page gets the flag, and only when this response came from
                        // a refresh, because loading is cleared after the block.
                        pagerAdapter?.addFragment(
                            VideoListFragment.newInstance(
                                i,
                                it[i].id.toString(),
                                it[i].name,
                                it[i].type,
                                i == 0 && viewModel.loading,
                            ), it[i].name
                        )
                    }
                }
                // The adapter must be set before setupWithViewPager below, which links the tabs to
                // these pages.
                binding.vpVideoList.adapter = pagerAdapter
                //对TabLayout相关属性初始化
                binding.tabLayout.setIsSelectedBold(true)
                binding.tabLayout.setTabTextSize(14f)
                // The TabLayout gets the full category list, named or not, before initTabs builds
                // the tabs.
                binding.tabLayout.setClassifyListBeans(it)
                binding.tabLayout.setNeedRedPointStyle(true)
                binding.tabLayout.setmTabSelectedTextSize(17f)
                binding.tabLayout.setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
                binding.tabLayout.initTabs()
                //对选中的TabLayout中的Tab进行监听
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        // ignore.
                    }

                    // Selection makes the title bold, 18sp and dark, then logs the tab's text as
                    // an event; onTabUnselected restores the 14sp regular style.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tv_tabTitle = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        tv_tabTitle?.run {
                            setTextColor(
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.textColor_33
                                )
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            trackEvent(text.toString())
                        }
                    }

                    // Reverses the selected style so that only one tab looks active at a time.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        val tv_tabTitle = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        tv_tabTitle?.run {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            setTextColor(ContextCompat.getColor(mActivity, R.color.textColor_66))
                        }

                    }
                })
                // Linking the tabs to the pager is the last step, after the adapter and tab styles
                // are set.
                binding.tabLayout.setupWithViewPager(binding.vpVideoList)
            }

            // Cleared after handling, so later responses do not pass the refresh flag to the first
            // page.
            viewModel.loading = false
        }

        // Updates the VIP button whenever the session's VIP state changes; the Lottie animation is
        // stopped only when the button is hidden for a VIP.
        UserSessionManager.getVipStatusLiveData().observe(this) { isVip ->
            if (FeatureFlags.isFreeAccess()) {
                // With free access on, the button was hidden at setup and VIP changes are ignored.
                return@observe
            }
            if (isVip){
                binding.lavUpdateVip.cancelAnimation()
                binding.lavUpdateVip.visibility = View.GONE
            }else{
                binding.lavUpdateVip.visibility = View.VISIBLE
            }
        }

        TrackHelper.trackPage(StringDecoder.decode("", ""))
    }


    /**
     * Routes a topic tap by redirectType: 4 opens VideoCategoryActivity with redirectUrl, 10
     * treats redirectUrl as an effect id, and any other type does nothing.
     */
    override fun onItemClick(data: SpecialEffectTopBannerConfig) {
        // An empty redirectUrl makes the tap do nothing for every redirectType.
        if (StringUtils.isEmpty(data.redirectUrl)) {
            return
        }
        //跳转分类列表页
        if (data.redirectType == 4) {
            // The activity starts only while a host activity exists, but the event is logged in
            // either case.
            var intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), data.redirectUrl)
            intent.putExtra(StringDecoder.decode("", ""), true)
            getHostActivity()?.let {
                intent.setClass(it, VideoCategoryActivity::class.java)
                it.startActivity(intent)
            }
            //埋点
            trackEvent(data.adName)
        }
        //跳特效预览页
        else if (data.redirectType == 10) {
            // A redirectUrl such as "12" opens the preview for id 12; text that is not a number
            // makes toInt throw, getOrNull gives null, and nothing opens.
            kotlin.runCatching {
                data.redirectUrl.toInt()
            }.getOrNull()?.let {
                openEffectPreview(it, data.lockType)
            }
        }
    }

    /**
     * 进入特效预览；itemId 为 8 时按免费开关走不同入口。
     */
    fun openEffectPreview(itemId: Int, lockType: Int){
        // Id 8 has two entries: with free access it opens the preview with fixed arguments 2 and
        // 0, and otherwise it opens VideoCategoryActivity with its own extras.
        if (itemId == 8) {
            if (FeatureFlags.isFreeAccess()) {
                AIEffectPreviewActivity.start(requireContext(), 2, 0)
                trackEvent(StringDecoder.decode("", ""))
            } else {
                var intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), true)
                intent.putExtra(StringDecoder.decode("", ""), true)
                getHostActivity()?.let {
                    intent.setClass(it, VideoCategoryActivity::class.java)
                    it.startActivity(intent)
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        } else {
            // Every other id opens the preview with the topic's lockType, and the event name comes
            // from AIEffectCommonViewModel for that id.
            AIEffectPreviewActivity.start(requireContext(), itemId, lockType)
            trackEvent(AIEffectCommonViewModel.getActionName(itemId))
        }
    }

    /**
     * Only the VIP button is registered with this listener, so any other view id is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(
                    requireActivity(), null, 1009,
                    source = StringDecoder.decode("", "")
                )
                //会员广告位点击埋点
                TrackHelper.trackInfo()?.let {
                    // The click event is sent only when trackInfo returns a value, but the
                    // trackEvent call below runs either way.
                    TrackHelper.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), it)
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        }
    }


    /**
     * Every event sent here has the same decoded prefix put before the given name.
     */
    private fun trackEvent(name: String?) {
        TrackHelper.track("${StringDecoder.decode("", "")}$name")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }


    companion object {
        /**
         * The fragment takes no input; the bundle is empty and is set only so arguments is not
         * null.
         */
        fun newInstance(): SpecialEffectsFragment {
            val args = Bundle()
            val fragment = SpecialEffectsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
