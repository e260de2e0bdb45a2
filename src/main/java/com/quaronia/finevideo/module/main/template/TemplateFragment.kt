/*
 * Shows a screen with two top-level sections, playway and photo studio, whose child pages share
 * one ViewPager and one child TabLayout. The view model's LiveData lists feed loadPlaywayTabs or
 * loadPhotoStudioTabs, which build a FragmentPagerAdapter, attach it to vpVideoList and rebuild
 * the child tabs. Switching the parent tab either reattaches the adapter cached for that section
 * or asks the view model to load its list, and the observer then finishes the job. Pull-to-refresh
 * reloads only the section held in selectedTab. tabSelectLiveData selects tabs from code, and the
 * VIP status LiveData toggles the upgrade view.
 */
package com.quaronia.finevideo.module.main.template

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.vm.TemplateVM
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import io.reactivex.disposables.CompositeDisposable

import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Implements View.OnClickListener only for the upgrade view, lavUpdateVip; all views come through
 * the binding from BaseVBFragment.
 */
class TemplateFragment : BaseVBFragment<FragmentTemplateBinding, TemplateVM>(), View.OnClickListener {
    companion object {
        /**
         * These values are both TabLayout positions and selectedTab values; setupParentTabs adds
         * the tabs in this order, so a tab's position equals its constant.
         */
        const val TAB_PLAYWAY = 0
        const val TAB_PHOTO_STUDIO = 1
        val tabTitlePlayway = StringDecoder.decode("", "")

        val tabTitlePhotoStudio = StringDecoder.decode("", "")
        /**
         * The Bundle is empty, and this class reads no arguments from it.
         */
        fun newInstance(): TemplateFragment {
            val args = Bundle()
            val fragment = TemplateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Mirrors the selected parent tab, set in onTabSelected; handleRefresh and handleTabSelection
     * read it.
     */
    private var selectedTab = TAB_PLAYWAY

    /**
     * One adapter per section, kept so that switching back reattaches existing pages without
     * reloading. Null means that section has not been built yet, and showTabPage then requests its
     * data.
     */
    private var playwayAdapter: FragmentPagerAdapter? = null
    private var photoStudioAdapter: FragmentPagerAdapter? = null
    
    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentTemplateBinding {
        return FragmentTemplateBinding.inflate(inflater)
    }

    /**
     * Cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Initial visibility comes from the feature flag and the session; the VIP status observer
     * below updates it later.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.lavUpdateVip.visibility = if (FeatureFlags.isAdUnlockEnabled() || UserSessionManager.hasActiveVip()) View.GONE else View.VISIBLE
        binding.lavUpdateVip.setOnClickListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { cw ->
            handleRefresh(cw)
        }
        // Runs before the observers are attached, so the parent tabs exist when any list or
        // selection event arrives.
        setupParentTabs()
        viewModel.playwayList.observe(this) { faceArrayList ->
            onPlaywayListLoaded(faceArrayList)
        }
        viewModel.photoStudioList.observe(this) { itemTabs ->
            onPhotoStudioListLoaded(itemTabs)
        }
        // Emits a Pair of parent tab index and child tab index; a child value of -1 leaves the
        // child tab alone.
        viewModel.tabSelectLiveData.observe(this) { position ->
            handleTabSelection(position)
        }
        UserSessionManager.getVipStatusLiveData().observe(this) { status ->
            updateVipVisibility(status)
        }
        // Only the playway list is requested at start because tab 0 is selected. The photo studio
        // list is first requested when that tab is selected, through showTabPage.
        viewModel.loadPlaywayList()
    }

    /**
     * Reloads only the current section; the spinner stops when the new list reaches load*Tabs,
     * which calls finishRefresh.
     */
    private fun handleRefresh(cw: RefreshLayout) {
        when (selectedTab) {
            TAB_PLAYWAY -> { viewModel.refreshPlaywayList(true) }
            TAB_PHOTO_STUDIO -> { viewModel.refreshPhotoStudioList(true) }
        }
    }

    private fun setupParentTabs() {
        // The tabs are added before the selection listener is registered, so selecting tab 0 here
        // does not run onTabSelected or showTabPage.
        binding.parentTabLayout.addTab(binding.parentTabLayout.newTab(), TAB_PLAYWAY, true)
        binding.parentTabLayout.addTab(binding.parentTabLayout.newTab(), TAB_PHOTO_STUDIO, false)

        for (position in (0) until binding.parentTabLayout.tabCount) {
            binding.parentTabLayout.getTabAt(position)?.let { tab ->
                tab.view.layoutParams.width =
                    DensityUtils.dpToPx(if (tab.position == TAB_PLAYWAY) 80 else 103, requireContext())
                tab.view.layoutParams.height =
                    DensityUtils.dpToPx(34, requireContext())
                (0 until tab.view.childCount).forEach { cIndex ->
                    if (tab.view.getChildAt(cIndex) is AppCompatImageView) {
                        (tab.view.getChildAt(cIndex) as AppCompatImageView).apply {
                            layoutParams.width = tab.view.layoutParams.width
                            layoutParams.height = tab.view.layoutParams.height
                            adjustViewBounds = true
                        }
                    }

                    if (tab.view.getChildAt(cIndex) is AppCompatTextView) {
                        (tab.view.getChildAt(cIndex) as AppCompatTextView).apply {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = tab.view.layoutParams.height
                            if (position == TAB_PHOTO_STUDIO) {
                                tab.text = tabTitlePhotoStudio
                            }

                            setPadding(0, DensityUtils.dpToPx(11, requireContext()), 0, 0)

                        }
                    }
                    if (position == TAB_PLAYWAY) {
                        tab.icon = ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_playway_tab_selected)
                    } else {
                        tab.text = tabTitlePhotoStudio
                    }
                }

            }
        }

        // Selection records the position, swaps the pager content, tracks a title, and replaces
        // the text with the section's selected icon. Unselection reverses this by dropping the
        // icon and restoring a text title.
        binding.parentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to TAB_PLAYWAY.
                selectedTab = tab?.position ?: TAB_PLAYWAY
                applyTabSelection(selectedTab)
                tab?.apply {
                    // setTabTitle only sends a tracking event; it does not change what the tab
                    // shows.
                    setTabTitle(if (position == TAB_PLAYWAY) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                    text = ""
                    icon = if (position == TAB_PLAYWAY) {
                        ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_playway_tab_selected)
                    } else {
                        ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_photo_studio_tab_selected)
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    icon = null
                    text = if (position == TAB_PLAYWAY) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Builds a new adapter each time the list arrives and replaces any earlier one. Entries with
     * an empty name are skipped, so the page count can be smaller than the list size.
     */
    private fun loadPlaywayTabs(playwayList: List<FaceIcon>) {
        binding.refreshLayout.finishRefresh()
        // For example, a list of 5 gives a limit of 4, so every page stays alive while the user
        // swipes.
        binding.vpVideoList.offscreenPageLimit = playwayList.size - 1
        playwayAdapter = FragmentPagerAdapter(childFragmentManager)
        for (playway in playwayList) {
            if (StringUtils2.isNotEmpty(playway.name)) {
                playwayAdapter?.addFragment(
                    TemplateListFragment.newInstance(
                        playway.actionType,
                        playway.id), playway.name
                )
            }
        }
        binding.vpVideoList.adapter = playwayAdapter
        setupChildTabs()
    }

    /**
     * Same flow as loadPlaywayTabs, but each page is a PhotoShowListFragment built from the item's
     * id and name.
     */
    private fun loadPhotoStudioTabs(photoList: List<PhotoStudioTabItem>) {
        binding.refreshLayout.finishRefresh()
        binding.vpVideoList.offscreenPageLimit = photoList.size - 1
        photoStudioAdapter = FragmentPagerAdapter(childFragmentManager)
        for (photoTabId in photoList) {
            if (StringUtils2.isNotEmpty(
                    photoTabId.name)) {

                photoStudioAdapter?.addFragment(
                    PhotoShowListFragment.newInstance(
                        photoTabId.id,
                        photoTabId.name), photoTabId.name
                )
            }
        }
        binding.vpVideoList.adapter = photoStudioAdapter
        setupChildTabs()
    }

    /**
     * setupWithViewPager recreates the child tabs from the adapter's page titles.
     * clearOnTabSelectedListeners then removes earlier listeners, including the pager-syncing one
     * that TabLayout adds. That is why the listener below sets vpVideoList.currentItem itself.
     */
    private fun setupChildTabs() {
        binding.childTabLayout.setupWithViewPager(binding.vpVideoList)
        binding.childTabLayout.clearOnTabSelectedListeners()
        for (index in 0 until binding.childTabLayout.tabCount) {
            binding.childTabLayout.getTabAt(index)?.let {
                // The view is inflated without a parent and takes its text from the tab's page
                // title.
                val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.layout_template_tab, null)
                val childTabView = inflate as BLTextView
                childTabView.text = it.text

                // The selected tab gets bold text and a gradient pill; other tabs get normal text
                // and a solid pill. A radius of 1000f rounds the ends fully at a 28dp height.
                childTabView.setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
                childTabView.background = if (it.isSelected) {
                    DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000f)
                        .build()
                } else {
                    DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000f)
                        .build()
                }
                it.customView = childTabView
                // The height is set only after the view is assigned as customView, because before
                // that it has no parent and its layoutParams can be null.
                it.customView?.layoutParams?.height = DensityUtils.dpToPx(28, requireContext())
            }
        }
        binding.childTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.vpVideoList.currentItem = tab?.position ?: TAB_PLAYWAY
                tab?.apply {
                    // Tracks the child tab's title only.
                    setTabTitle(text.toString())
                    if (customView != null) {
                        (customView as BLTextView).background =
                            DrawableCreator.Builder().setGradientAngle(0)
                            .setGradientColor(Color.parseColor(StringDecoder.decode("",
                                "")),
                                Color.parseColor(StringDecoder.decode("",
                                    "")))
                            .setCornersRadius(1000f)
                            .build()
                        (customView as BLTextView).setTypeface(null, Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    (tab.customView as BLTextView).background =
                        DrawableCreator.Builder().setSolidColor(Color.parseColor(StringDecoder.decode("",
                            "")))
                        .setCornersRadius(1000f)
                        .build()
                    (tab.customView as BLTextView).setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Called after every rebuild of the child tabs.
        viewModel.refreshChildTabs()
    }

    /**
     * Example: on the first tap on photo studio, photoStudioAdapter is null, so
     * loadPhotoStudioList runs. When photoStudioList emits, loadPhotoStudioTabs builds and caches
     * the adapter. A later tap reuses it directly.
     */
    private fun showTabPage(position: Int) {
        when (position) {
            TAB_PLAYWAY -> { 
                if (playwayAdapter != null) {
                    binding.vpVideoList.adapter = playwayAdapter
                    setupChildTabs()
                } else {
                    viewModel.loadPlaywayList()
                }
            }
            TAB_PHOTO_STUDIO -> { 
                if (photoStudioAdapter != null) {
                    binding.vpVideoList.adapter = photoStudioAdapter
                    setupChildTabs()
                } else {
                    viewModel.loadPhotoStudioList()
                }
            }
        }
    }

    /**
     * Opens VipActivity with request code 1009. It sends one event with the current track info
     * when there is any, then one plain event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(requireActivity(), null, 1009, source = StringDecoder.decode("", ""))
                TrackHelper.getCurrentTrackInfo()?.let { trackInfo ->
                    TrackHelper.trackEventWithInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), trackInfo)
                }
                TrackHelper.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    private fun onPlaywayListLoaded(playwayList: List<FaceIcon>) {
        loadPlaywayTabs(playwayList)
    }

    private fun onPhotoStudioListLoaded(photoStudioList: List<PhotoStudioTabItem>) {
        loadPhotoStudioTabs(photoStudioList)
    }

    private fun applyTabSelection(position: Int) {
        showTabPage(position)
    }

    private fun setTabTitle(title: String) {
        trackTabTitle(title)
    }

    /**
     * A VIP user gets the animation stopped and the view hidden; otherwise the view is shown
     * again.
     */
    private fun updateVipVisibility(hasVip: Boolean) {
        binding.lavUpdateVip.apply {
            if (hasVip) {
                cancelAnimation()
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun handleTabSelection(position: Pair<Int, Int>) {
        AppLogger.log(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
        // Selecting a different parent tab runs onTabSelected. When the section's adapter is
        // cached, setupChildTabs runs at once, so the child selection below targets the new child
        // tabs.
        if (selectedTab != position.first) {
            binding.parentTabLayout.getTabAt(position.first)?.select()
        }
        if (position.second != -1) {
            // getTabAt returns null for an index out of range, so the selection is then skipped.
            binding.childTabLayout.getTabAt(position.second)?.select()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Maps a view id to its view, filled lazily by findViewById and emptied in onDestroyView, so
     * views from a destroyed hierarchy are not returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are cached; a miss, or a call while the view is null, returns null and is looked
     * up again on the next call.
     */
    override fun findViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The event name is the value from StringDecoder.decode with the tab title appended.
     */
    private fun trackTabTitle(title: String) {
        TrackHelper.trackEvent(StringDecoder.decode("", "") + title)
    }
}
