/*
 * Shows a tabbed, paged list of image-matting fragments and keeps the tab strip, the pager and the
 * view model's selected index in step. launch stores a start page in the intent, and initView
 * observes the view model's tab titles. Each emission rebuilds the pager with one fragment per
 * title, rebuilds the tab strip from it, and only then jumps to the page from the intent. Swiping,
 * tapping a tab or picking in the drop-down dialog all end in the same onTabSelected listener.
 * That listener moves the pager, records the index in the view model and restyles the custom tab
 * view.
 */
package com.syvivel.camera.substitute.tab1

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.databinding.DdxjActivityImageMattingListBinding
import com.syvivel.camera.substitute.tab1.adapter.DdxjFragmentPagerAdapter
import com.syvivel.camera.substitute.tab1.dialog.DdxjTabListDialog
import com.syvivel.camera.substitute.tab1.vm.DdxjImageMattingListVM
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.DensityUtils

class DdxjImageMattingListActivity :
    BaseSubstituteActivity<DdxjActivityImageMattingListBinding>(),
    View.OnClickListener,
    DdxjTabListDialog.TabSelectListener {

    /**
     * Replaced by a new instance holding new fragments each time the tab list changes. It stays
     * null until the first emission.
     */
    private var pagerAdapter: DdxjFragmentPagerAdapter? = null

    private val viewModel by lazy { obtainViewModel(DdxjImageMattingListVM::class.java) as DdxjImageMattingListVM }
    /**
     * Built on first use from the more-tabs button. The activity is passed as both context and
     * TabSelectListener, so picks come back through onTabSelected2.
     */
    private val tabListDialog by lazy {
        DdxjTabListDialog(
            this,
            this
        )
    }

    companion object ImageMattingLauncher {
        fun launch(context: Context, position: Int = 0) {
            val intent = Intent().apply {
                putExtra(SELECTED_POSITION_EXTRA, position)
                setClass(context, DdxjImageMattingListActivity::class.java)
            }
            context.startActivity(intent)
        }

        const val SELECTED_POSITION_EXTRA = "selectedPosition"
    }

    override fun initView(savedInstanceState: Bundle?) {
        getActivityBinding().ivBack.setOnClickListener(this)
        getActivityBinding().ivMoreTabList.setOnClickListener(this)
        // Only this observer triggers pager and tab setup, so the screen stays empty until
        // tabsLiveData emits. Each emission runs the whole setup again.
        viewModel.tabsLiveData.observe(this) { tabs -> onTabListChanged(tabs) }
    }

    private fun setupTabLayout() {
        getActivityBinding().tabLayout.let {
            it.setupWithViewPager(getActivityBinding().videoListPager)
            // setupWithViewPager registers its own selection listener that moves the pager.
            // Clearing it here and adding one listener below leaves exactly one, which is why
            // onTabSelected sets currentItem itself. Clearing also stops listeners piling up when
            // the tab list is set again.
            it.clearOnTabSelectedListeners()
            var index = 0
            while (index < it.tabCount) {
                val item = it.getTabAt(index)
                if (item != null) {
                    // Each tab gets an inflated layout whose root must be a BLTextView, or the
                    // cast throws. Text and the initial selected or unselected style are copied
                    // from the tab, matching what the listener below applies later.
                    item.customView =
                        LayoutInflater.from(this).inflate(R.layout.ddxj_layout_template_tab, null)
                            .apply {
                                (this as BLTextView).let { tabView ->
                                    tabView.text = item.text
                                    tabView.setTextColor(Color.parseColor("#303134"))
                                    tabView.setTypeface(
                                        null,
                                        if (item.isSelected) Typeface.BOLD else Typeface.NORMAL
                                    )
                                    tabView.setBackground(
                                        if (item.isSelected)
                                            DrawableCreator.Builder()
                                                .setGradientAngle(0)
                                                .setGradientColor(
                                                    Color.parseColor("#F9EBFB"),
                                                    Color.parseColor("#FFF0F0"),
                                                    Color.parseColor("#FAE7FB")
                                                )
                                                .setCornersRadius(DensityUtils.dp(8, this@DdxjImageMattingListActivity).toFloat())
                                                .build()
                                        else
                                            DrawableCreator.Builder()
                                                .setStrokeColor(Color.parseColor("#E4E4EB"))
                                                .setStrokeWidth(
                                                    DensityUtils.dp(
                                                        1,
                                                        this@DdxjImageMattingListActivity
                                                    ).toFloat()
                                                )
                                                .setCornersRadius(
                                                    DensityUtils.dp(
                                                        8,
                                                        this@DdxjImageMattingListActivity
                                                    ).toFloat()
                                                )
                                                .build()
                                    )
                                }
                            }
                    // Layout params only exist once the custom view is attached to the tab
                    item.customView?.layoutParams?.let { lp ->
                        lp.height = DensityUtils.dp(32, this@DdxjImageMattingListActivity)
                    }
                }
                index++
            }
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0. The same index is stored in
                    // viewModel.selectedIndex so the dialog can mark the current tab.
                    getActivityBinding().videoListPager.currentItem = tab?.position ?: 0
                    tab?.let {
                        viewModel.selectedIndex = it.position
                        if (it.customView != null) {
                            (it.customView as BLTextView).let { tabView ->
                                tabView.setTextColor(Color.parseColor("#303134"))
                                tabView.setBackground(
                                    DrawableCreator.Builder()
                                        .setGradientAngle(0)
                                        .setGradientColor(
                                            Color.parseColor("#F9EBFB"),
                                            Color.parseColor("#FFF0F0"),
                                            Color.parseColor("#FAE7FB")
                                        )
                                        .setCornersRadius(
                                            DensityUtils.dp(
                                                8,
                                                this@DdxjImageMattingListActivity
                                            ).toFloat()
                                        )
                                        .build()
                                )
                                tabView.setTypeface(null, Typeface.BOLD)
                            }
                        }
                    }
                }

                // Restores the outlined, normal-weight style. The text color is the same in both
                // states, so only background and weight show the selection.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        if (it.customView != null) {
                            (it.customView as BLTextView).let { tabView ->
                                tabView.setTextColor(Color.parseColor("#303134"))
                                tabView.setBackground(
                                    DrawableCreator.Builder()
                                        .setStrokeColor(Color.parseColor("#E4E4EB"))
                                        .setStrokeWidth(
                                            DensityUtils.dp(
                                                1,
                                                this@DdxjImageMattingListActivity
                                            ).toFloat()
                                        )
                                        .setCornersRadius(
                                            DensityUtils.dp(
                                                8,
                                                this@DdxjImageMattingListActivity
                                            ).toFloat()
                                        )
                                        .build()
                                )
                                tabView.setTypeface(null, Typeface.NORMAL)
                            }
                        }
                    }
                }

                // Reselecting needs no change because the pager and style are already in place.
                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }
    }

    private fun onTabListChanged(tabs: List<String>) {
        setupViewPager(tabs)
    }

    private fun setupViewPager(tabs: List<String>) {
        // Keeps every other page alive; for example, 5 tabs give a limit of 4.
        getActivityBinding().videoListPager.offscreenPageLimit = tabs.size - 1
        pagerAdapter = DdxjFragmentPagerAdapter(supportFragmentManager)
        // Each fragment receives its index, so page order matches the order of titles from the
        // view model.
        for ((index, tab) in tabs.withIndex()) {
            pagerAdapter?.addFragmentWithTitle(
                DdxjImageMattingListFragment.newInstance(index),
                tab
            )
        }
        getActivityBinding().videoListPager.adapter = pagerAdapter
        // Must come after the adapter is set, because setupWithViewPager creates one tab per
        // adapter page title.
        setupTabLayout()
        // Read after the tabs exist, so changing currentItem also selects the matching tab through
        // the page listener TabLayout installed, which fires onTabSelected. ViewPager clamps an
        // out-of-range index, so 7 with 5 tabs opens the last page. Later emissions jump back to
        // this launch page again.
        val position = intent.getIntExtra(SELECTED_POSITION_EXTRA, 0)
        getActivityBinding().videoListPager.currentItem = position
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_more_tab_list -> {
                // The dialog is anchored to spaceTabLine and given the view model's titles and
                // current index. The chosen index returns through onTabSelected2.
                tabListDialog.showTabList(getActivityBinding().spaceTabLine, viewModel.tabs, viewModel.selectedIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with dark text and icons.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(com.quaronia.substitute.R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onTabSelected2(index: Int) {
        // Selecting the tab fires onTabSelected, which moves the pager and updates the view model.
        // An index with no tab returns null, and nothing happens.
        getActivityBinding().tabLayout.getTabAt(index)?.select()
    }
}
