/*
 * Shows a pager of image matting list pages, one per tab item from ImageMattingVM, with a styled
 * TabLayout, pull-to-refresh, a VIP upgrade button and a tab-list dialog. When tabsLiveData emits,
 * setupViewPager rebuilds the adapter and then setupTabLayout restyles the tabs. Tab changes can
 * come from a swipe, a tab tap, the VM's selectedTabLiveData or the dialog's selectTab callback. A
 * tap on a tab moves the pager through the listener added here. A pull-to-refresh asks the current
 * list page to reload, and the spinner stays until finishRefresh is called. Events from the
 * activity's MainVM are forwarded to the VM only when their tabId is 14.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingBinding
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DensityUtils
import unnamed.FeatureFlags
import unnamed.RedirectParams
import unnamed.RefreshLayout
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * 模板列表
 */
class ImageMattingFragment : BaseVBFragment<FragmentImageMattingBinding, ImageMattingVM>(),
    View.OnClickListener, TabListDialog.OnTabSelectListener {
    /**
     * Lazy because it needs requireContext(), so it is only built on the first tap of the
     * more-tabs button.
     */
    private val tabListDialog: TabListDialog by lazy { TabListDialog(requireContext(), this) }
    /**
     * Replaced by a new adapter every time tabsLiveData emits; it stays null until the first
     * emission, and refreshCurrentList does nothing until then.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null


    companion object {
        fun newInstance(): ImageMattingFragment {
            return ImageMattingFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Inflates without the container, so the root's layout params come from the fragment host
     * rather than a parent.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageMattingBinding {
        return FragmentImageMattingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        observeMainVM()
        mBinding.lavUpdateVip.isVisible = (FeatureFlags.isDebugMode() || UserSessionManager.hasActiveVip()) == false
        mBinding.lavUpdateVip.setOnClickListener(this)
        mBinding.ivBtnMine.setOnClickListener(this)
        mBinding.ivMoreTabList.setOnClickListener(this)

        // 初始化下拉刷新
        mBinding.refreshLayout.setEnableRefresh(true)
        // Only pull-down refresh is used; load-more is left to the list pages.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        // 观察ViewModel数据
        mViewModel.tabsLiveData.observe(this) { onTabItemsLoaded(it) }
        mViewModel.selectedTabLiveData.observe(this) { onTabIndexChanged(it) }
        if (UserSessionManager.isNewUser()) {
            UserSessionManager.getVipStatusLiveData().observe(this) { onVipStateChanged(it) }
        } else {
            mBinding.lavUpdateVip.isVisible = false
        }
        // Sends a page-view event once for each view creation.
        TrackHelper.trackPage(
            StringDecoder.decode(
                "",
                ""
            )
        )
    }


    /**
     * 刷新当前视频列表
     */
    private fun refreshCurrentList() {
        // Returns quietly if no adapter exists yet; the cast holds because setupViewPager only
        // adds ImageMattingListFragment pages.
        val fragment = pagerAdapter?.getItem(
            mViewModel.currentTabIndex
        ) ?: return
        (fragment as ImageMattingListFragment).refreshList()
    }

    /**
     * 设置TabLayout
     */
    private fun setupTabLayout() {
        val tabLayout = mBinding.tabLayout
        tabLayout.setupWithViewPager(mBinding.vpVideoList)
        // Also removes the listener that setupWithViewPager just added, so the listener below must
        // move the pager itself; it also stops listeners from earlier loads from stacking.
        tabLayout.clearOnTabSelectedListeners()

        // setupWithViewPager creates one tab per adapter page; each one gets a pill-shaped custom
        // view, with a gradient when selected and a solid colour otherwise.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val inflater = LayoutInflater.from(requireContext())
            // R.layout.layout_template_tab 此布局文件中只含有唯一的控件—— BLTextView
            val textView = inflater.inflate(R.layout.layout_template_tab, null) as BLTextView
            textView.text = tab.text
            textView.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)

            textView.background = if (tab.isSelected) {
                DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setGradientColor(
                        Color.parseColor(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        ),
                        Color.parseColor(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                    .setCornersRadius(1000f)
                    .build()
            } else {
                DrawableCreator.Builder()
                    .setSolidColor(
                        Color.parseColor(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                    .setCornersRadius(1000f)
                    .build()
            }
            tab.customView = textView
            // Read after assigning the view, because a view inflated with a null parent has no
            // layout params; the null-safe call skips this if there are still none.
            tab.customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                mBinding.vpVideoList.currentItem = tab?.position ?: 0
                tab?.let {
                    mViewModel.currentTab = it.position
                    mViewModel.currentTabName = it.text.toString()
                    // With no custom view, the click is tracked and the method returns before
                    // styling, so each selection is tracked exactly once on either path.
                    val textView = (tab.customView ?: run {
                        //点击
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                        return
                    }) as BLTextView
                    textView.background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            ),
                            Color.parseColor(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        )
                        .setCornersRadius(1000f)
                        .build()
                    textView.setTypeface(null, Typeface.BOLD)

                }
                //点击
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are left as they are.
                val textView = (tab?.customView ?: return) as BLTextView
                textView.background = DrawableCreator.Builder()
                    .setSolidColor(
                        Color.parseColor(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                    .setCornersRadius(1000f)
                    .build()
                textView.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No action needed
            }
        })
    }

    /**
     * 设置ViewPager适配器
     */
    private fun setupViewPager(items: List<ImageMattingTabItem>) {
        // Keeps every other page in memory so swiping does not recreate them; for a single item
        // this gives 0.
        mBinding.vpVideoList.offscreenPageLimit = items.size - 1
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)

        // Items with an empty name are skipped, but the index passed to the page is the position
        // in items, so it can differ from the adapter position once a name is skipped.
        items.forEachIndexed { index, item ->
            if (StringUtils2.isNotEmpty(item.name)) {
                pagerAdapter?.addFragment(
                    ImageMattingListFragment.newInstance(item.id, item.name, index),
                    item.name
                )
            }
        }

        mBinding.vpVideoList.adapter = pagerAdapter
        // Must run after the adapter is set, since the tabs are built from the adapter's page
        // titles.
        setupTabLayout()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every click, including an unmatched id, still reaches the tracking call at the end.
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(
                    requireActivity(), null, 1009,
                    source = StringDecoder.decode("", "")
                )
                TrackHelper.getTrackInfo()?.let {
                    TrackHelper.trackEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode(
                            "",
                            ""
                        ), it
                    )
                }
                TrackHelper.trackClick(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            R.id.iv_more_tab_list -> {
                // Anchored under spaceTabLine; the chosen index comes back through selectTab.
                tabListDialog.show(
                    mBinding.spaceTabLine, mViewModel.tabNames, mViewModel.currentTabIndex
                )
                TrackHelper.trackClick(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            // Matched against the bound view's id rather than a constant.
            mBinding.ivBtnMine.id -> {
                val intent = Intent()
                // If the fragment is not attached to an activity, nothing is started.
                attachedActivity?.let {
                    intent.setClass(it, MineActivity::class.java)
                    it.startActivity(intent)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 刷新视频数据
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh layout is not finished here; finishRefresh must be called once the list page
        // has reloaded.
        refreshCurrentList()
    }

    /**
     * 加载Tab列表的视频
     */
    private fun onTabItemsLoaded(items: List<ImageMattingTabItem>) {
        // Each emission rebuilds all pages and tabs, so earlier pages and the current selection
        // are replaced.
        setupViewPager(items)
        mViewModel.isLoading = false
    }

    /**
     * 处理Tab的选中索引变化
     */
    private fun onTabIndexChanged(index: Int) {
        // An index with no tab is ignored.
        val tab = mBinding.tabLayout.getTabAt(index) ?: return
        mBinding.tabLayout.selectTab(tab)
    }

    /**
     * 会员状态变化，已经是会员时隐藏升级按钮
     */
    private fun onVipStateChanged(vipStatus: Boolean) {
        // The button is visible only while vipStatus is false; the animation is started just
        // before a true status hides it.
        mBinding.lavUpdateVip.apply {
            if (vipStatus) {
                mBinding.lavUpdateVip.playAnimation()
            }
            mBinding.lavUpdateVip.isVisible = vipStatus == false
        }
    }


    /**
     * 此方法用来监听主动事件
     *
     * @param event 事件通知对象
     */
    private fun onMainEvent(event: RedirectParams) {
        // Any other tabId is dropped.
        when (event.tabId) {
            14 -> {
                mViewModel.handleMessage(event)
            }
        }
    }


    /**
     * Public so the spinner started by onRefresh can be stopped from outside this fragment.
     */
    fun finishRefresh() {
        mBinding.refreshLayout.finishRefresh()
    }

    private fun observeMainVM() {
        // Observed with the fragment as owner and scoped to the hosting activity's MainVM, so the
        // events come from the same source as the activity's other screens.
        getActivityViewModel(MainVM::class.java).getMessageLiveData().observe(this) {
            onMainEvent(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by TabListDialog; select() fires the tab listener, which moves the pager and updates
     * the VM, and a position with no tab is ignored.
     */
    override fun selectTab(position: Int) {
        mBinding.tabLayout.getTabAt(position)?.select()
    }
}
