/*
 * Shows a tabbed pager of video lists, one page per named category that the view model loads, and
 * applies a pending selection handed down from the parent container view model. setupObservers
 * first wires the "more tabs" dialog. It then observes the list data to build the pager and styled
 * tabs, the tab index to select a tab and maybe schedule a guide, and the parent's tab type and
 * selection to refresh the page or consume the pending item. The load call comes last, after every
 * observer is registered. The current tab index lives in the view model and is shared by the
 * dialog, the tab listener and refreshCurrentList.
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
import com.quaronia.finevideo.databinding.FragmentVideoShowBinding
import com.quaronia.finevideo.module.main.image_matting.bean.SingTabGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.specialeffects.vm.VideoShowVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.PreferenceStore
import unnamed.EventMessage
import unnamed.DensityUtils
import unnamed.TrackHelper
import unnamed.EventBus2
import unnamed.StringUtils2
import unnamed.StringDecoder

/**
 * 视频秀
 * 
 */
class VideoShowFragment: BaseVBFragment<FragmentVideoShowBinding, VideoShowVM>() {


    /**
     * Rebuilt on every list emission; holds the page fragments and titles in the order of the
     * categories that were not skipped.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Set only in newInstance; while null, the parent observers are not registered and
     * consumePendingEffect returns at once.
     */
    private var parentVM: SpecialEffectContainerVM? = null
    private var videoShowData: SpecialEffectsResponse? = null

    override fun setupObservers(savedInstanceState: Bundle?) {
        // Passes the data given to newInstance to the view model before loadVideoShowList runs at
        // the end of this method.
        getViewModel().specialEffectsResponse = videoShowData
        // Opens a dialog anchored at spaceTabLine that lists all category names with the current
        // index marked; picking an entry selects that tab, and the tab listener then moves the
        // pager.
        getBinding().ivMoreTabList.setOnClickListener {
            TabListDialog(requireContext(), object : TabListDialog.OnTabSelectListener{
                override fun selectTab(position: Int) {
                    getBinding().videoTabLayout.getTabAt(position)?.let {
                        getBinding().videoTabLayout.selectTab(it)
                    }
                }

            }).show(
                getBinding().spaceTabLine,
                getViewModel().classifyNames,
                getViewModel().currentIndex
            )
            // trackEvent prepends its own prefix to this string.
            trackEvent(StringDecoder.decode(
                "",
                ""
            ))
        }


        getViewModel().videoShowLiveData.observe(this){
            // Even with no categories, a pending selection from the parent is still forwarded to
            // the view model.
            if (it?.classifyList == null || it.classifyList.isEmpty()){
                consumePendingEffect()
                return@observe
            }
            // Keeps every other page alive, so with 5 categories the limit is 4.
            getBinding().vpVideoList.offscreenPageLimit = it.classifyList.size - 1
            pagerAdapter = FragmentPagerAdapter(childFragmentManager)
            for (index in it.classifyList.indices){
                val classifyListBean = it.classifyList[index]

                // Categories without a name get no page, but each page still receives its original
                // list index, so positions and indexes differ once any category is skipped: for
                // [A, "", C], page C sits at position 1 with index 2.
                if (!StringUtils2.isNotEmpty(classifyListBean.name)){
                    continue
                }
                // A category that has a classifyUrl is marked hot.
                val isHot = StringUtils2.isNotEmpty(classifyListBean.classifyUrl)
                pagerAdapter?.addFragment(
                    VideoListFragment.newInstance(
                        index,
                        classifyListBean.id.toString(),
                        classifyListBean.name,
                        classifyListBean.type,
                        showGuide = getViewModel().shouldShowGuide(),
                        isHot = isHot
                    ),
                    classifyListBean.name
                )
            }
            getBinding().vpVideoList.adapter = pagerAdapter
            val videoTabLayout = getBinding().videoTabLayout
            // setupWithViewPager recreates the tabs from the adapter titles, so the custom views
            // must be applied after it. Clearing the listeners also drops the pager-sync listener
            // that this call adds, which is why the listener below sets currentItem itself.
            videoTabLayout.setupWithViewPager(getBinding().vpVideoList)
            videoTabLayout.clearOnTabSelectedListeners()
            for (position in 0 until videoTabLayout.tabCount){
                videoTabLayout.getTabAt(position)?.apply tab@{
                    // Each tab gets a pill-shaped BLTextView. The selected tab has a horizontal
                    // gradient and bold text, and the others a solid fill and normal text,
                    // matching what the listener applies when the selection changes.
                    customView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_template_tab, null).apply {
                        this as BLTextView
                        setText(this@tab.text)
                        setTypeface(null, if (this@tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        background = if (this@tab.isSelected) {
                            DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setGradientColor(
                                    Color.parseColor(StringDecoder.decode("", "")),
                                    Color.parseColor(StringDecoder.decode("", ""))
                                ).setCornersRadius(1000f)
                                .build()
                        } else {
                            DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setCornersRadius(1000f)
                                .build()
                        }
                    }
                    // Applies a 28 dp height when the custom view has layout params; if it has
                    // none, the call is skipped.
                    customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
                }
            }

            videoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0, keeping the pager and the view model
                    // index in step.
                    getBinding().vpVideoList.currentItem = tab?.position?: 0
                    getViewModel().currentIndex = tab?.position?: 0
                    tab?.apply {
                        // Each selection is tracked with the tab title.
                        trackEvent(text.toString())
                        val view = customView?: return
                        view as BLTextView
                        view.background = DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor(StringDecoder.decode("", "")),
                                Color.parseColor(StringDecoder.decode("", ""))
                            ).setCornersRadius(1000f)
                            .build()
                        view.setTypeface(null, Typeface.BOLD)
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?: return
                    val view = tab.customView?: return
                    view as BLTextView
                    view.background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000f)
                        .build()
                    view.setTypeface(null, Typeface.NORMAL)
                }

                // Reselecting a tab does nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            // Runs last, after the tabs and the listener are in place.
            consumePendingEffect()
        }
        // Selects the emitted index; an index outside the tab range does nothing. If the stored
        // flag is already true, no guide is shown; otherwise the guide is tried after 500 ms,
        // giving the tab view time to be laid out before its screen position is read.
        getViewModel().tabIndexLiveData.observe(this){
            val videoTabLayout = getBinding().videoTabLayout
            videoTabLayout.getTabAt(it)?.apply {
                getBinding().videoTabLayout.selectTab(this)
                if (PreferenceStore.getBoolean(StringDecoder.decode(
                        "",
                        ""
                    ), false)){
                    return@observe
                }
                videoTabLayout.postDelayed({ showTabGuide(videoTabLayout) }, 500L)
            }
        }
        parentVM?.tabTypeLiveData?.observe(this
        ){
            // Only tab type 1 refreshes the current page.
            if (it != 1){
                return@observe
            }
            refreshCurrentList()
        }
        parentVM?.selectedLiveData?.observe(this
        ){
            // Selection changes are ignored while this fragment is hidden; onVisibleChanged
            // consumes them later.
            if (!isVisible){
                return@observe
            }
            consumePendingEffect()
        }
        // Loads last so all the observers above already receive the result.
        getViewModel().loadVideoShowList()
    }

    /**
     * Posts the on-screen position of the matching tab so a guide can be drawn over it.
     */
    private fun showTabGuide(layout: TabLayout) {
        // Proceeds only when a stored int equals 1.
        if (PreferenceStore.getInt(StringDecoder.decode(
                "",
                ""
            )) != 1
        ){
            return
        }
        val titles = pagerAdapter?.titles
        // For each title equal to the target string whose tab has a view, posts event 20020 with a
        // point 15 dp right of the tab's left edge and 45 dp above its top. It then sets the flag
        // that the index observer checks, so later index changes skip the guide. For example, a
        // tab at (300, 800) on a 3x density screen gives (345, 665).
        titles?.forEachIndexed { position, item ->
            if (item == StringDecoder.decode(
                    "",
                    ""
                )){
                val view = layout.getTabAt(position)?.view
                if (view != null){
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val x = location[0] + DensityUtils.dp2px(15, requireContext())
                    val y = location[1] - DensityUtils.dp2px(45, requireContext())
                    EventBus2.getDefault().post(
                        EventMessage(
                            20020,
                            SingTabGuidePosition(x, y)
                        )
                    )
                    PreferenceStore.putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), true)
                }
            }
        }
    }

    /**
     * Acts only when the parent holds an item whose subTab is 1; other items are left untouched.
     * The item is cleared after forwarding, so it is applied once.
     */
    fun consumePendingEffect() {
        val effectBean = parentVM?.selectedItem?: return
        if (effectBean.subTab != 1){
            return
        }
        getViewModel().selectTab(effectBean)
        parentVM?.selectedItem = null
    }

    /**
     * Retries on each visibility change, covering selections that were skipped while the fragment
     * was hidden.
     */
    override fun onVisibleChanged() {
        consumePendingEffect()
    }

    /**
     * Refreshes the page at the view model's current index; an out-of-range index or an empty
     * adapter does nothing. The cast holds because only VideoListFragment pages are added.
     */
    private fun refreshCurrentList() {
        val size = pagerAdapter?.count?: 0
        if (getViewModel().currentIndex < 0 || getViewModel().currentIndex >=size || pagerAdapter?.getItem(getViewModel().currentIndex) == null){
            return
        }
        val fragment = pagerAdapter?.getItem(getViewModel().currentIndex)?: return
        (fragment as VideoListFragment).refresh()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoShowBinding {
        // Passes false so the view is not attached to the container here; the fragment framework
        // attaches it.
        return FragmentVideoShowBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The event name is a fixed prefix joined with the tab name.
     */
    fun trackEvent(tabName: String) {
        TrackHelper.onEvent(
            StringDecoder.decode("", "")+tabName
        )
    }

    companion object{
        val TAG = StringDecoder.decode("",
            "")

        /**
         * newInstance is the only place parentVM and videoShowData are set.
         */
        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            videoShowData: SpecialEffectsResponse?,
        ): VideoShowFragment {
            val fragment = VideoShowFragment()
            fragment.parentVM = parentVM
            fragment.videoShowData = videoShowData
            return fragment
        }
    }



}
