/*
 * Shows a tab strip over a pager of PhotoShowListFragment pages, one page per named tab passed to
 * the factory. initView hands the tab list to PhotoShowVM. Each emission of observableTabs then
 * rebuilds the adapter, styles the tabs and applies any pending selection from the parent
 * SpecialEffectContainerVM. The parent's selectedItem works as a one-shot request: it is applied
 * only when its subTab is 2, and then cleared. A tabTypeLiveData value of 2 refreshes the current
 * page, and tab changes are sent as tracking events.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowBinding
import com.quaronia.finevideo.module.main.specialeffects.vm.PhotoShowVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper

class PhotoShowFragment : BaseVBFragment<FragmentPhotoShowBinding, PhotoShowVM>() {

    /**
     * This is set only through create(). When it is null, none of the parent observers are
     * registered and no pending event is consumed.
     */
    private var parentVM: SpecialEffectContainerVM? = null
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Copied into the view model in initView. It stays empty unless create() supplied it.
     */
    private var tabItems: List<PhotoStudioTabItem> = emptyList()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowBinding {
        return FragmentPhotoShowBinding
            .inflate(inflater, container, false)
    }

    companion object Factory {
        val TAG = StringDecoder.decode("", "")
        /**
         * 创建PhotoShowFragment实例
         * @param parentVM 父容器ViewModel
         * @param photoShowTabList Tab列表
         */
        fun create(
            parentVM: SpecialEffectContainerVM,
            photoShowTabList: List<PhotoStudioTabItem>
        ): PhotoShowFragment {
            // The values go into fields rather than the arguments Bundle, so they exist only on
            // this instance.
            return PhotoShowFragment().apply {
                this.parentVM = parentVM
                this.tabItems = photoShowTabList
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.tabItems = tabItems
        // Opens a dialog that lists every tab name with the current one marked. Choosing an entry
        // selects that tab, and the selection listener set up in setupTabLayout then moves the
        // pager.
        binding.ivMoreTabList.setOnClickListener { view: View ->
            TabListDialog(
                requireContext(),
                object : TabListDialog.OnTabSelectListener {
                    override fun selectTab(index: Int) {
                        binding.photoTabLayout.getTabAt(index)?.let {
                            binding.photoTabLayout.selectTab(it)
                        }
                    }
                })
                .show(binding.spaceTabLine, viewModel.tabNames, viewModel.selectedIndex)
            trackTabEvent(StringDecoder.decode("", ""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // 观察Tab数据
        viewModel.observableTabs.observe(this) { tabs ->
            // 设置分页加载数量
            binding.vpPhotoList.offscreenPageLimit = tabs.size - 1
            // Each emission builds a fresh adapter that replaces all earlier pages. Tabs with
            // empty names are skipped, so page positions can differ from list positions. For
            // example, tabs [A, "", B] give page 0 = A and page 1 = B.
            pagerAdapter =
                FragmentPagerAdapter(childFragmentManager)
            for (tab in tabs) {
                if (StringUtils2.isNotEmpty(tab.name)) {
                    // The third argument is true only when the tab has a non-empty classifyUrl.
                    pagerAdapter?.addFragment(
                        PhotoShowListFragment.newInstance(
                            tab.id,
                            tab.name,
                            StringUtils2.isNotEmpty(tab.classifyUrl)
                        ),
                        tab.name
                    )
                }
            }
            binding.vpPhotoList.adapter = pagerAdapter
            // The adapter must be set before setupTabLayout so that setupWithViewPager creates one
            // tab per page. The pending event is consumed after that, once the tabs exist to be
            // selected.
            setupTabLayout()
            consumePendingEvent()
        }
        // 观察选中索引
        viewModel.selectIndexLiveData.observe(this) { index ->
            // 选中Tab
            binding.photoTabLayout.getTabAt(index)?.let { tab ->
                binding.photoTabLayout.selectTab(tab)
            }
        }

        //监听刷新某个tab
        parentVM?.tabTypeLiveData?.observe(this, Observer {
            it?.let {
                // A value of 2 asks for the selected page to reload. The bounds check keeps
                // getItem within 0 until count; for example, with 3 pages only indices 0 to 2
                // pass.
                if (it == 2) {
                    val size = pagerAdapter?.count ?: 0
                    if (viewModel.selectedIndex >= 0 && viewModel.selectedIndex < size && pagerAdapter?.getItem(
                            viewModel.selectedIndex
                        ) != null
                    ) {
                        (pagerAdapter?.getItem(viewModel.selectedIndex) as PhotoShowListFragment).refreshList()
                    }
                }
            }
        })

        // A change in the parent's selection is acted on only while this fragment is visible.
        // Otherwise the item stays pending until onResumeRefresh or the next tab load consumes it.
        parentVM?.selectedLiveData?.observe(this, Observer {
            if (!isVisible) {
                //不可见状态不作处理
                return@Observer
            }
            consumePendingEvent()
        })

        // 加载Tab数据
        viewModel.loadTabs()
    }

    /**
     * 消费待处理的事件
     * 需要每次检查父事件被消费情况
     */
    private fun consumePendingEvent() {
        // Items with any other subTab are left in place. A handled item is cleared so that it is
        // applied only once.
        parentVM?.selectedItem?.let { item ->
            if (item.subTab != 2) {
                return
            }
            // 优先处理选中参数
            viewModel.selectTab(item)
            // 消费
            parentVM?.selectedItem = null
        }
    }

    /**
     * 设置TabLayout
     */
    private fun setupTabLayout() {
        // setupWithViewPager rebuilds the tabs from the adapter titles and adds a listener that
        // moves the pager. Clearing the listeners also removes that one, so onTabSelected below
        // sets vpPhotoList.currentItem itself.
        binding.photoTabLayout.setupWithViewPager(binding.vpPhotoList)
        binding.photoTabLayout.clearOnTabSelectedListeners()
        for (i in 0 until binding.photoTabLayout.tabCount) {
            val tabAt = binding.photoTabLayout.getTabAt(i) ?: continue
            // Each tab gets a custom BLTextView styled by its current state. A selected tab is
            // bold on a gradient pill; any other tab is normal weight on a solid pill. The 1000f
            // radius is far larger than the 28dp height, which gives fully rounded ends.
            val tabBL = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_template_tab, null) as BLTextView
            tabBL.run {
                text = tabAt.text
                setTypeface(null, if (tabAt.isSelected) Typeface.BOLD else Typeface.NORMAL)
                background = if (tabAt.isSelected) {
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
                        .setSolidColor(
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000f)
                        .build()
                }
            }
            tabAt.customView = tabBL
            // The safe call skips the height when the custom view has no layout params yet.
            tabAt.customView?.layoutParams?.apply {
                height = DensityUtils.dpToPx(28, requireContext())
            }
        }
        // 监听Tab切换事件
        binding.photoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0 for both the pager and the stored index.
                binding.vpPhotoList.currentItem = tab?.position ?: 0
                viewModel.selectedIndex = tab?.position ?: 0
                tab?.apply {
                    trackTabEvent(text.toString())
                    // Tabs without a custom view are only tracked, not restyled.
                    if (customView == null) {
                        return@apply
                    }
                    val tab = customView as BLTextView
                    tab.background =
                        DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor(StringDecoder.decode("", "")),
                                Color.parseColor(StringDecoder.decode("", ""))
                            )
                            .setCornersRadius(1000f)
                            .build()
                    tab.setTypeface(null, Typeface.BOLD)
                }
                // Reports the selection to the Sensors analytics tracker after the local tracking
                // event.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            // Restores the unselected look: solid pill and normal weight. This mirrors the styling
            // given in the setup loop.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (this.customView == null) {
                        return
                    }
                    val tab = this.customView as BLTextView
                    tab.background =
                        DrawableCreator.Builder().setSolidColor(
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                            .setCornersRadius(1000f)
                            .build()
                    tab.setTypeface(null, Typeface.NORMAL)
                }
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Retries a pending parent request on this refresh hook. This covers requests that the
     * selectedLiveData observer skipped while the fragment was not visible.
     */
    override fun onResumeRefresh() {
        // 消费待处理的事件
        consumePendingEvent()
    }

    /**
     * Tab切换事件
     * @param event Tab名称
     */
    private fun trackTabEvent(event: String) {
        // The event name is a fixed prefix followed by the tab text, or by the fixed value sent
        // from the more-tabs button.
        TrackHelper.trackEvent(StringDecoder.decode("", "") + event)
    }
}
