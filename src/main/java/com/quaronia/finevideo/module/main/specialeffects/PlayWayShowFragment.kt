/*
 * Shows a row of tabs with one pager page per play-way entry. newInstance supplies the container
 * view model and a FaceIcon list; initData hands the list to the child view model and loads it,
 * and each emitted list rebuilds the adapter and its pill-styled tabs. Tab touches write the index
 * into the view model, while selectIndexLiveData and the more-tabs dialog select tabs in code. A
 * pending item on the container is applied once after pages are built or when the container
 * signals while visible, and container tab type 3 reloads the current page.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPlayWayShowBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectChildVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.TemplateListFragment
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.TrackHelper

class PlayWayShowFragment : BaseVBFragment<FragmentPlayWayShowBinding, SpecialEffectChildVM>() {

    /**
     * Replaced on every list emission; while null, the tab-type observer sees a count of 0 and
     * does nothing.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Assigned only in newInstance; when null, both container observers and applyPendingEffect do
     * nothing.
     */
    private var containerVM: SpecialEffectContainerVM? = null

    private var playWayTabList: List<FaceIcon> = emptyList()

    override fun initData(bundle: Bundle?) {
        // The list goes to the view model before any observer is registered and before
        // loadFaceIcons runs.
        viewModel.faceIcons = playWayTabList
        binding.ivMoreTabList.setOnClickListener {
            // Picking a row only selects the tab; the listener from setupTabs then moves the pager
            // and stores the index.
            val dialog = TabListDialog(requireContext(), object : TabListDialog.OnTabSelectListener {
                override fun selectTab(position: Int) {
                    binding.playWayTabLayout.getTabAt(position)?.let {
                        binding.playWayTabLayout.selectTab(it)
                    }
                }
            })
            // The dialog is anchored to spaceTabLine and receives the tab names plus the current
            // index.
            dialog.show(
                binding.spaceTabLine,
                viewModel.faceIconNames,
                viewModel.selectedIndex
            )
            trackTabSelection(StringDecoder.decode("", ""))
        }
        viewModel.observableFaceIcons.observe(this) { tabs ->
            setupPages(tabs)
        }
        // getTabAt returns null for an index outside the current tabs, so such an index is
        // ignored.
        viewModel.selectIndexLiveData.observe(this) {
            binding.playWayTabLayout.getTabAt(it)?.let { tab ->
                binding.playWayTabLayout.selectTab(tab)
            }
        }
        // Only tab type 3 reloads the visible page; every other value is ignored.
        containerVM?.tabTypeLiveData?.observe(this) { tabType ->
            if (tabType != 3) return@observe
            val index = viewModel.selectedIndex
            val count = pagerAdapter?.count ?: 0
            // Guards getItem against an index left from a longer list, e.g. index 4 when only 3
            // pages exist.
            if (index < 0 || index >= count) return@observe
            val currentFragment = pagerAdapter?.getItem(viewModel.selectedIndex) ?: return@observe
            // Handles the two page kinds that setupPages creates, each through its own reload
            // method.
            when (currentFragment) {
                is VideoListFragment -> {
                    currentFragment.refreshData()
                }

                is TemplateListFragment -> {
                    currentFragment.reloadData()
                }
            }
        }
        containerVM?.selectedLiveData?.observe(this) {
            // While hidden, the pending item stays stored and is applied later by refreshEffect or
            // the next page build.
            if (!isVisible) return@observe
            applyPendingEffect()
        }

        viewModel.loadFaceIcons()
    }


    /**
     * 设置分页
     */
    private fun setupPages(tabs: List<FaceIcon>) {
        // With 5 tabs the limit is 4, so from any position every page stays attached.
        binding.vpPlayWayList.offscreenPageLimit = tabs.size - 1
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)

        // Entries with an empty name get no page, so pager positions can differ from indices in
        // the tab list.
        tabs.forEach { tabInfo ->
            if (!StringUtils3.isNotEmpty(tabInfo.name)) return@forEach
            when (tabInfo.actionType) {
                // Action type 14 gives a video list page keyed by id, name and type; any other
                // action type gives a template list page.
                14 -> {
                    pagerAdapter?.addFragment(
                        VideoListFragment.newInstance(
                            -1,
                            tabInfo.id,
                            tabInfo.name,
                            tabInfo.type,
                            showManager = false,
                            closeRefreshOnHidden = false
                        ), tabInfo.name
                    ) ?: return@forEach
                }

                else -> pagerAdapter?.addFragment(
                    TemplateListFragment.newInstance(
                        tabInfo.actionType,
                        tabInfo.id
                    ), tabInfo.name
                )
                    ?: return@forEach
            }
        }
        // The adapter must be set before setupTabs, because setupWithViewPager creates one tab per
        // adapter page.
        binding.vpPlayWayList.adapter = pagerAdapter
        setupTabs()
        // Runs after the tabs exist, so a pending selection can reach its tab.
        applyPendingEffect()
    }

    /**
     * Consumes the pending item at most once: only an item whose subTab is 3 is applied, and
     * clearing selectedItem stops later calls from reselecting it. Items for other sub tabs stay
     * stored.
     */
    private fun applyPendingEffect() {
        val item = containerVM?.selectedItem ?: return
        if (item.subTab != 3) return
        viewModel.selectTab(item)
        containerVM?.selectedItem = null
    }

    private fun setupTabs() {
        with(binding.playWayTabLayout) {
            setupWithViewPager(binding.vpPlayWayList)
            // This also removes the selection listener that setupWithViewPager added, so the
            // listener below alone moves the pager.
            clearOnTabSelectedListeners()
            for (i in 0 until tabCount) {
                // Each tab gets a pill-shaped text view: gradient background and bold text when
                // selected, solid fill and normal weight otherwise, matching what the listener
                // applies on change.
                getTabAt(i)?.let { tab ->
                    val customView =
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.layout_template_tab, null
                        ) as BLTextView
                    customView.text = tab.text
                    customView.setTypeface(null, if (tab.isSelected) Typeface.BOLD else 0)
                    customView.background = if (tab.isSelected) {
                        DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor(StringDecoder.decode("", "")),
                                Color.parseColor(StringDecoder.decode("", ""))
                            )
                            .setCornersRadius(1000f)
                            .build()
                    } else {
                        DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .setCornersRadius(1000f)
                            .build()
                    }
                    tab.customView = customView
                    // Height is fixed at 28 dp, converted to pixels; the ?. chain skips this when
                    // the view has no layout params.
                    tab.customView?.layoutParams?.height = DensityUtils.dpToPx(28, requireContext())
                }
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // With the default pager listener cleared, this line moves the pager; a null
                    // tab falls back to position 0.
                    binding.vpPlayWayList.currentItem = tab?.position ?: 0
                    viewModel.selectedIndex = tab?.position ?: 0
                    tab?.let {
                        // Every selection, whether from a touch or from code, is tracked with the
                        // tab's text.
                        trackTabSelection(it.text.toString())
                        val view = tab.customView ?: return@let
                        val textView = view as BLTextView
                        textView.background = DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor(StringDecoder.decode("", "")),
                                Color.parseColor(StringDecoder.decode("", ""))
                            )
                            .setCornersRadius(1000f)
                            .build()
                        textView.setTypeface(null, Typeface.BOLD)  // 选中字体加粗
                    }
                }

                // Restores the plain style so that only the selected tab looks active.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val view = tab.customView ?: return@let
                        val textView = view as BLTextView
                        textView.background = DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .setCornersRadius(1000f)
                            .build()
                        textView.setTypeface(null, Typeface.NORMAL)  // 未选中不加粗
                    }
                }
            })
        }
    }

    /**
     * Host-triggered path for applying a pending selection stored on the container.
     */
    override fun refreshEffect() {
        applyPendingEffect()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPlayWayShowBinding {
        return FragmentPlayWayShowBinding.inflate(inflater, container, false)
    }

    /**
     * Adds a fixed event key in front of the tab name before sending it to the tracker.
     */
    private fun trackTabSelection(tabName: String) {
        TrackHelper.trackEvent(StringDecoder.decode("", "") + tabName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = StringDecoder.decode("", "")

        /**
         * State is passed through fields rather than arguments, so the container reference and tab
         * list are never put in a Bundle.
         */
        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            playWayTabList: List<FaceIcon>
        ): PlayWayShowFragment {
            return PlayWayShowFragment().apply {
                containerVM = parentVM
                this.playWayTabList = playWayTabList
            }
        }
    }

}
