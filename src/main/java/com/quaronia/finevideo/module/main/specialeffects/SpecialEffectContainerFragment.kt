/*
 * Builds a pull-to-refresh screen with a horizontal banner list above a tab strip and a ViewPager
 * of child pages, all fed by one shared SpecialEffectContainerVM. initView wires everything and
 * then calls fetchAllTabListInfo; the view model's LiveData fill the banner list, and EventBus2
 * events stop the refresh spinner or trigger a one-time guide. A banner tap goes through
 * onItemClick, which uses redirectType to open a detail activity or post EventMessage 10034 with a
 * RedirectParams. Choosing a tab moves the pager by hand, stores viewModel.currentTab and switches
 * which banner list the view model exposes. setupViewPager must run before setupParentTabs, since
 * the tabs are made from the pager adapter.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectContainerBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.sign.SignDialog
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import io.reactivex.disposables.Disposable
import unnamed.DebugFlags
import unnamed.FeatureFlags
import unnamed.DensityUtils
import unnamed.DimenUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.PreferenceStore
import unnamed.RedirectParams
import unnamed.ReportHelper
import unnamed.SchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper

/**
 * Acts as the click listener for its own banner adapter, so every banner tap lands in onItemClick
 * below.
 */
class SpecialEffectContainerFragment :
    BaseVBFragment<FragmentSpecialEffectContainerBinding, SpecialEffectContainerVM>(),
    SpecialEffectsTopicAdapter.OnItemClickListener {

    companion object {
        fun newInstance(): SpecialEffectContainerFragment {
            return SpecialEffectContainerFragment()
        }
    }

    /**
     * Assigned only in setupViewPager; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Holds the EventBus2 subscription made in initView so onDestroy can dispose it.
     */
    var subscription: Disposable? = null

    /**
     * Created empty on first access and passed this fragment as listener; its rows come only from
     * the topBannerConfigs observer in setupTopicList.
     */
    val topicBannerAdapter: SpecialEffectsTopicAdapter by lazy {
        SpecialEffectsTopicAdapter(arrayListOf(), this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectContainerBinding {
        return FragmentSpecialEffectContainerBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the collapsed header at least as tall as the status bar plus 5dp.
        binding.collapsingToolbarLayout.minimumHeight = DimenUtils.getStatusBarHeight() + DimenUtils.dp2px(5.0f)
        // Only pull-down refresh is enabled. The spinner is not stopped here; it is stopped when
        // event 20019 arrives on the bus below.
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.fetchAllTabListInfo()
            }
        }
        // The click listener is still attached when the entrance is hidden, but a GONE view gets
        // no taps.
        if (!ReportHelper.isSignEnabled()) {
            binding.lavEntranceSign.visibility = View.GONE
        }
        binding.lavEntranceSign.setOnClickListener { onSignEntranceClick(it) }
        observeMainEvents()
        setupTopicList()
        setupViewPager()
        // Starts on banner list 1, which matches pager position 0 under the mapping in
        // onTabPageSelected.
        viewModel.switchTopBannerConfigList(1)
        // Must follow setupViewPager, because setupWithViewPager builds the tabs from the adapter;
        // with no adapter yet, tabCount would be 0 and no custom tab views would be made.
        setupParentTabs()
        // Selections pushed through selectedLiveData switch the parent tab by subTab; see
        // selectParentTab.
        viewModel.selectedLiveData.observe(this) { params -> selectParentTab(params) }

        // Listens to every EventMessage on the bus. Only codes 20019 and 20021 are handled, and
        // all others are dropped.
        subscription =
            EventBus2.getDefault().toObservable(EventMessage::class.java)
                .compose(SchedulerTransformer()).subscribe { event ->
                    if (event.getCode() == 20019) {
                        binding.refreshLayout.finishRefresh()
                    } else if (event.getCode() == 20021
                        && event.getData() == null
                    ) {
                        // With no banners there is nothing to place the guide on, so the request
                        // is dropped.
                        if (viewModel.topBannerConfigs.value.isNullOrEmpty()) {
                            return@subscribe
                        }
                        // Stored flag that defaults to false; it is set to true at the end of this
                        // block, so the guide is answered at most once per stored preference.
                        val currentUser =
                            PreferenceStore.getBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), false
                            )
                        if (!currentUser) {
                            // Fixed guide geometry in dp, turned into pixels; e.g. the card is
                            // 96dp by 160dp.
                            val topMargin = DimenUtils.dp2px(16.0f)
                            val width = DimenUtils.dp2px(96.0f)
                            val height = DimenUtils.dp2px(160.0f)
                            val radius = DimenUtils.dp2px(92.0f)
                            // Takes the image of the first banner, or an empty string when that
                            // banner has no picUrl.
                            val guidePosition = SpecialEffectGuidePosition(
                                topMargin,
                                width,
                                height,
                                radius,
                                viewModel.topBannerConfigs.value?.firstOrNull()?.picUrl ?: ""
                            )
                            // The guide is posted only when the first banner's redirectUrl equals
                            // one fixed decoded string. If the list is empty or the URL differs,
                            // nothing is posted and the flag stays false.
                            if (viewModel.topBannerConfigs.value?.firstOrNull()?.redirectUrl == StringDecoder.decode(
                                    "",
                                    ""
                                )
                            ) {
                                EventBus2.getDefault().post(
                                    EventMessage(
                                        20021,
                                        guidePosition
                                    )
                                )
                                // Written only after the post, so a request that fails the URL
                                // check can still be answered later.
                                PreferenceStore.putBoolean(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), true
                                )
                            }
                        }
                    }

                }
        // Called last, after every observer and the bus subscription are in place.
        viewModel.fetchAllTabListInfo()
    }


    override fun onFragmentPause() {
        super.onFragmentPause()
        // Stops the sign entrance animation while the fragment is paused.
        binding.lavEntranceSign.pauseAnimation()
    }

    /**
     * Dispatches a banner tap by redirectType. An empty redirectUrl, or a type other than 1, 2, 4,
     * 10 or 12, does nothing. Every parsed type does nothing when parseRedirectInfo returns null.
     */
    override fun onItemClick(item: SpecialEffectTopBannerConfig) {
        if (StringUtils2.isEmpty(item.redirectUrl)) {
            return
        }
        when (item.redirectType) {
            // Posts a redirect to tab 2. subTab is 0 when no classifyId is given and -1 otherwise.
            // For example, classifyId "x" gives RedirectParams(2, -1, "x").
            1 -> {
                viewModel.parseRedirectInfo(item.redirectUrl)?.let { info ->
                    val subTab =
                        if (info.classifyId.isNullOrEmpty()) {
                            0
                        } else {
                            -1
                        }
                    val params = RedirectParams(2, subTab, info.classifyId)
                    EventBus2.getDefault().post(
                        EventMessage(
                            10034,
                            params
                        )
                    )
                }
            }

            // Needs at least one of templateId, classifyId or a positive templateType. The return
            // leaves onItemClick completely; a null templateType counts as 0 here.
            2 -> {
                viewModel.parseRedirectInfo(item.redirectUrl)?.let { info ->
                    if (StringUtils2.isEmpty(info.templateId) && StringUtils2.isEmpty(info.classifyId) && (info.templateType
                            ?: 0) <= 0
                    ) {
                        return
                    }
                    // templateType 2 opens face detail and 3 opens image matting. Every other
                    // value, null included, opens video detail.
                    when (info.templateType) {
                        2 -> {
                            // listOfNotNull turns a null templateId into an empty list rather than
                            // a list holding null.
                            FaceDetailActivity.start(
                                requireActivity(),
                                0,
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + item.adName,
                                ArrayList(listOfNotNull(info.templateId))
                            )
                        }

                        3 -> {
                            ImageMattingDetailActivity.startWithParams(
                                requireActivity(),
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + item.adName + StringDecoder.decode(
                                    "",
                                    ""
                                ),
                                info.templateId
                            )
                        }

                        else -> {
                            // Builds a single-item template list holding only the id with a blank
                            // name, plus two int extras set to 0, for VideoDetailActivity.
                            val templateItem = VideoTemplateItem()
                            templateItem.templateId = info.templateId
                            templateItem.templateName = ""
                            val intent = Intent().apply {
                                putExtra(
                                    StringDecoder.decode("", ""),
                                    arrayListOf(templateItem)
                                )
                                putExtra(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ) + item.adName
                                )
                                putExtra(StringDecoder.decode("", ""), 0)
                                putExtra(StringDecoder.decode("", ""), 0)
                            }
                            // If the host activity is gone, nothing is launched.
                            getHostActivity()?.let {
                                intent.setClass(it, VideoDetailActivity::class.java)
                                it.startActivity(intent)
                            }
                        }
                    }
                }
            }

            // Unlike the other types, this one passes the raw redirectUrl without parsing it,
            // along with a true flag. trackEvent runs even when no host activity was found.
            4 -> {
                val intent = Intent().apply {
                    putExtra(StringDecoder.decode("", ""), item.redirectUrl)
                    putExtra(StringDecoder.decode("", ""), true)
                }
                getHostActivity()?.let {
                    intent.setClass(it, VideoCategoryActivity::class.java)
                    it.startActivity(intent)
                }
                trackEvent(item.adName)
            }

            // A null actionType returns from onItemClick, so handleAiEffectAction only receives a
            // non-null value. The result of toInt is not used.
            10 -> {
                viewModel.parseRedirectInfo(item.redirectUrl)?.let { info ->
                    info.actionType?.toInt() ?: kotlin.run { return }
                    // lockType comes from the banner itself; a missing classifyId is passed on as
                    // an empty string.
                    handleAiEffectAction(info.actionType!!, item.lockType, info.classifyId ?: "")
                }
            }

            // Same as type 1, except the target tab comes from info.tabid and falls back to 2.
            12 -> {
                viewModel.parseRedirectInfo(item.redirectUrl)?.let { info ->
                    val subTab =
                        if (info.classifyId.isNullOrEmpty()) {
                            0
                        } else {
                            -1
                        }
                    val params = RedirectParams(info.tabid ?: 2, subTab, info.classifyId)
                    EventBus2.getDefault().post(
                        EventMessage(
                            10034,
                            params
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps an AI effect actionType either to an activity start or to an EventMessage 10034
     * redirect, and then records a tracking name. Types not listed do nothing and record nothing.
     */
    fun handleAiEffectAction(actionType: Int, lockType: Int, classifyId: String) {
        when (actionType) {
            // Opens the preview for this action and passes lockType through, so the preview
            // receives the banner's lock setting.
            1, 2, 4 -> {
                AIEffectPreviewActivity.start(
                    requireContext(),
                    actionType,
                    lockType
                )
                trackEvent(
                    AIEffectCommonViewModel.getActionName(
                        actionType
                    )
                )
            }

            // Redirects to tab 2. The sub-tab index is 2 for action 10 and 3 for actions 3 and 6;
            // e.g. action 6 with classifyId "c" gives RedirectParams(2, 3, "c").
            3, 6, 10 -> {
                val index =
                    if (actionType == 10) {
                        2
                    } else {
                        3
                    }
                val params =
                    RedirectParams(2, index, classifyId)
                EventBus2.getDefault().post(
                    EventMessage(
                        10034,
                        params
                    )
                )
                // Action 10 records one of two fixed names, depending on whether classifyId is
                // empty. The other actions record their action name.
                if (actionType == 10) {
                    trackEvent(
                        if (StringUtils2.isNotEmpty(classifyId)) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                    )
                } else {
                    trackEvent(
                        AIEffectCommonViewModel.getActionName(
                            actionType
                        )
                    )
                }
            }

            // Redirects to tab 2, sub-tab 1, with the given classifyId.
            5 -> {
                val params = RedirectParams(2, 1, classifyId)
                EventBus2.getDefault().post(
                    EventMessage(
                        10034,
                        params
                    )
                )
                trackEvent(AIEffectCommonViewModel.getActionName(actionType))
            }

            7 -> {
                AIEffectHairStyleGuideActivity.start(requireActivity())
                trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            // Action 8 branches on audit mode. In audit mode it opens the preview as action 2;
            // otherwise it redirects to tab 2, sub-tab 1, like action 5. Each branch records its
            // own fixed name.
            8 -> {
                if (FeatureFlags.isAuditMode()) {
                    AIEffectPreviewActivity.start(
                        requireContext(),
                        2,
                        if (!FeatureFlags.isAuditMode()) 2 else 0
                    )
                    trackEvent(StringDecoder.decode("", ""))
                } else {
                    val params =
                        RedirectParams(2, 1, classifyId)
                    EventBus2.getDefault().post(
                        EventMessage(
                            10034,
                            params
                        )
                    )
                    trackEvent(StringDecoder.decode("", ""))
                }
            }

            // classifyId may be an empty string here when the banner had none.
            11 -> {
                BabyPredictDetailActivity.start(
                    requireContext(),
                    classifyId
                )
                trackEvent(StringDecoder.decode("", ""))
            }

            // The only redirect here that targets tab 14. It carries no classify id.
            12 -> {
                val params = RedirectParams(14, 0, null)
                EventBus2.getDefault().post(
                    EventMessage(
                        10034,
                        params
                    )
                )
                trackEvent(StringDecoder.decode("", ""))
            }

            // Posts the same RedirectParams as actions 3 and 6 but records a different tracking
            // name.
            14 -> {
                val params =
                    RedirectParams(
                        2,
                        3,
                        classifyId
                    )
                EventBus2.getDefault().post(
                    EventMessage(
                        10034,
                        params
                    )
                )
                trackEvent(StringDecoder.decode("", ""))
            }

            else -> {}
        }
    }


    /**
     * Gives each tab a custom view whose look depends on whether it is selected. Selected: bold
     * 24sp black text, 7dp right margin, decor image shown, 80dp width. Unselected: normal 16sp
     * text in a decoded color, no margin, decor hidden, wrap_content width. The listener below
     * applies the same two looks when the selection changes.
     */
    fun setupParentTabs() {
        with(binding.tabLayoutParent) {
            setupWithViewPager(binding.vpContainer)
            // Clearing all listeners also removes the one setupWithViewPager added to move the
            // pager on tab taps. That is why onTabSelected sets the pager position itself through
            // onTabPageSelected.
            clearOnTabSelectedListeners()

            for (i in 0 until tabCount) {
                val tab = binding.tabLayoutParent.getTabAt(i) ?: continue
                val customView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_special_effect_parent_tab, null)
                val tabNameTextView = customView.findViewById<TextView>(R.id.tv_tab_name)
                tabNameTextView.apply {
                    text = tab.text
                    setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        if (tab.isSelected) 24f else 16f
                    )
                    setTextColor(
                        if (tab.isSelected) {
                            Color.BLACK
                        } else {
                            Color.parseColor(StringDecoder.decode("", ""))
                        }
                    )
                    // The cast requires tv_tab_name to sit directly inside a ConstraintLayout in
                    // the tab layout; any other parent throws ClassCastException. setMargins takes
                    // left, top, right, bottom, so the 7dp is the right margin.
                    layoutParams?.let { params ->
                        val layoutParams = params as ConstraintLayout.LayoutParams
                        layoutParams.setMargins(
                            0,
                            0,
                            if (tab.isSelected) DensityUtils.dp2px(
                                7, requireContext()
                            ) else 0, 0
                        )
                        this.layoutParams = layoutParams
                    }
                }
                val bgDescrView = customView.findViewById<ImageView>(R.id.iv_bg_decor)
                bgDescrView.visibility = if (tab.isSelected) View.VISIBLE else View.GONE
                val tabLayoutParams = customView.layoutParams ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(32, requireContext())
                )
                tabLayoutParams.width =
                    if (tab.isSelected) {
                        DensityUtils.dp2px(
                            80, requireContext()
                        )
                    } else {
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                customView.layoutParams = tabLayoutParams
                tab.customView = customView
            }

            // Restyles tabs when the selection changes. Each styling step mirrors the initial
            // loop, so both places must change together to stay consistent.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Runs before the null check, so a null tab moves the pager to position 0.
                    onTabPageSelected(tab?.position ?: 0)
                    tab?.let {
                        // Tracks the tab text even when the tab has no custom view to restyle.
                        trackEvent(tab.text.toString())
                        if (tab.customView == null) {
                            return@let
                        }
                        tab.customView?.apply {
                            findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                                textView.setTypeface(null, Typeface.BOLD)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                                textView.setTextColor(Color.BLACK)
                                textView.layoutParams?.let { params ->
                                    val layoutParams = params as ConstraintLayout.LayoutParams
                                    layoutParams.setMargins(
                                        0,
                                        0,
                                        DensityUtils.dp2px(7, requireContext()),
                                        0
                                    )
                                    textView.layoutParams = layoutParams
                                }
                            }
                            // Uses the same fallback size as the initial loop and then forces the
                            // selected 80dp width.
                            val layoutParams = this.layoutParams ?: LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                DensityUtils.dp2px(32, requireContext())
                            )
                            layoutParams.width = DensityUtils.dp2px(80, requireContext())
                            this.layoutParams = layoutParams
                            findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.VISIBLE
                        }
                    }
                }

                // Restores the unselected look. This does not touch the pager or the banner list;
                // only onTabSelected does that.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        if (tab.customView == null) {
                            return@let
                        }
                        tab.customView?.apply {
                            findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                                textView.setTypeface(null, Typeface.NORMAL)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                textView.setTextColor(
                                    Color.parseColor(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        )
                                    )
                                )
                                textView.layoutParams?.let { params ->
                                    val layoutParams = params as ConstraintLayout.LayoutParams
                                    layoutParams.setMargins(0, 0, 0, 0)
                                    textView.layoutParams = layoutParams
                                }
                            }
                            val layoutParams = this.layoutParams ?: LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                DensityUtils.dp2px(32, requireContext())
                            )
                            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                            this.layoutParams = layoutParams
                            findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.GONE
                        }
                    }
                }

                // Reselecting the current tab is ignored: no restyle, no pager move, no tracking.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Connects the banner list to its adapter and to the view model's topBannerConfigs.
     */
    fun setupTopicList() {
        binding.rvSpecialEffectsTopic.adapter = topicBannerAdapter
        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts a 13dp left gap before every item, the first one included.
                outRect.left = DensityUtils.dp2px(13, requireContext())
            }
        })
        // A null or empty list only hides the RecyclerView. The adapter keeps its old rows, which
        // come back if a non-empty list arrives.
        viewModel.topBannerConfigs.observe(this) { data ->
            if (data.isNullOrEmpty()) {
                binding.rvSpecialEffectsTopic.visibility = View.GONE
            } else {
                binding.rvSpecialEffectsTopic.visibility = View.VISIBLE
                topicBannerAdapter.setNewData(data)
            }
        }
    }

    /**
     * Builds the pager pages, each sharing this fragment's view model and one of its data sources.
     * The video page is always added; the photo and play-way pages are added only outside audit
     * mode, so audit mode has a single tab.
     */
    fun setupViewPager() {
        // A limit of 2 on each side keeps all three pages alive at once, so switching tabs does
        // not recreate them.
        binding.vpContainer.offscreenPageLimit = 2
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(
            VideoShowFragment.newInstance(
                viewModel,
                viewModel.specialEffectsResponse
            ), StringDecoder.decode("", "")
        )
        if (!FeatureFlags.isAuditMode()) {
            pagerAdapter.addFragment(
                PhotoShowFragment.create(
                    viewModel,
                    viewModel.photoStudioTabs
                ), StringDecoder.decode("", "")
            )
            pagerAdapter.addFragment(
                PlayWayShowFragment.newInstance(
                    viewModel,
                    viewModel.faceIcons
                ), StringDecoder.decode("", "")
            )
        }
        binding.vpContainer.adapter = pagerAdapter
    }

    /**
     * Disposes the bus subscription in onDestroy, so events stop reaching this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    /**
     * Moves the pager, stores the tab in the view model and picks that tab's banner list.
     * Positions 0, 1 and 2 map to lists 1, 2 and 3; any other position falls back to 1.
     */
    fun onTabPageSelected(position: Int) {
        binding.vpContainer.currentItem = position
        viewModel.currentTab = position
        val index = when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 1
        }
        viewModel.switchTopBannerConfigList(index)
    }


    /**
     * Turns a RedirectParams subTab into a tab index: 1, 2 and 3 become 0, 1 and 2. Any other
     * value, such as the 0 or -1 built in onItemClick, leaves the tabs unchanged.
     */
    private fun selectParentTab(params: RedirectParams) {
        val selectItem = when (params.subTab) {
            1 -> {
                0
            }

            2 -> {
                1
            }
            3->{
                2
            }
            else -> {
                -1
            }
        }
        if (selectItem == -1) {
            return
        }
        binding.tabLayoutParent.selectTab(binding.tabLayoutParent.getTabAt(selectItem))
    }
    private fun onSignEntranceClick(view: View) {
        // The dialog opens only when a sign config is available; otherwise the tap does nothing.
        ReportHelper.getSignConfig()?.let {
            SignDialog(
                requireActivity(),
                StringDecoder.decode("", ""),
                it
            ).showPopupWindow()
        }
    }

    /**
     * Listens to the activity-scoped MainVM, so messages from other parts of the host activity
     * reach here. Only messages with tabId 2 are passed to viewModel.selectItem.
     */
    fun observeMainEvents() {
        getActivityViewModel(MainVM::class.java).getMessageLiveData().observe(this) { params ->
            if (params.tabId != 2) {
                return@observe
            }
            viewModel.selectItem(params)
        }
    }

    /**
     * Prefixes the name with a fixed decoded string. In Kotlin a null name is concatenated as the
     * text "null", so trackEvent(null) still records an event.
     */
    fun trackEvent(name: String?){
        TrackHelper.track(StringDecoder.decode("", "") + name)
    }

}
