/*
 * On start the page asks its view model for tabs, version, user info and fonts, loads its ads, and
 * listens on EventBus2 for guide positions and redirects. Tabs arrive through LiveData: showTabs
 * rebuilds the tab bar, and selectTab swaps the visible fragment through showTabPage, which keeps
 * one fragment per tab type tagged "tab" plus the type. Cash moves in two steps: loadCommonCashAd
 * parks the amount in pendingCash, and clearPendingCash moves it into the view model's total,
 * which refreshCashMoney shows.
 */
package com.quaronia.finevideo.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMainBinding
import com.quaronia.finevideo.module.exit.ExitAppDialog
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectNewUserGuideDialog
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.template.TemplateFragment
import com.quaronia.finevideo.module.maintabswitch.MainTabSwitchHelper
import com.quaronia.finevideo.module.newuser.NewUserCashDialog
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.Navigator
import unnamed.RedirectParams
import unnamed.Routes
import unnamed.SchedulerTransformer

/**
 * The main page: the tabs the backend lists (or the cached or default ones), the ads of the page, the cash
 * reward money, and the exit dialog on back.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding, MainVM>() {
    var interactiveAd: AdLoader3? = null
    var commonCashAd: AdLoader3? = null
    private var iconAd: AdLoader3? = null
    /**
     * The cash reward waiting on its ad; clearPendingCash adds it to the total and zeroes it.
     */
    private var pendingCash = 0.0
    private val tabSwitchHelper by lazy { MainTabSwitchHelper(this) }
    private var tabs: List<TagIconResponse.TabItemBean> = emptyList()
    /**
     * -1 until the first tab list arrives; askEffectsGuide relies on getOrNull returning null for
     * it.
     */
    var currentTab = -1
        private set
    var exitDialog: ExitAppDialog? = null
        private set
    var newUserCashDialog: NewUserCashDialog? = null
        private set
    var effectsGuide: SpecialEffectNewUserGuideDialog? = null
        private set
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private var guideSubscription: Disposable? = null

    override fun initData() {
        mViewModel.fetchTabInfoFromServer()
        mViewModel.checkVersion()
        mViewModel.requestUserInfo()
        mViewModel.fetchTextFont()
        tabSwitchHelper.start()
        loadInteractiveAd()
        loadIconAd()
        mViewModel.checkNewUserCash()
        // Two codes are handled, and an event whose data is not the expected type is ignored,
        // which also makes the page's own 20021 post with null data a no-op here.
        guideSubscription = EventBus2.getDefault().toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer()).subscribe { event ->
                val data = event.getData()
                if (event.getCode() == 20021 && data is SpecialEffectGuidePosition) showEffectsGuide(data)
                if (event.getCode() == 10034 && data is RedirectParams) redirect(data)
            }
    }

    /** Switches to the tab of the redirect's tab type and hands the redirect to that tab's page. */
    private fun redirect(params: RedirectParams) {
        // -1 when no tab has that type; the redirect is still posted, so the current page gets it.
        val index = tabs.indexOfFirst { it.tabType == params.tabId }
        if (index >= 0) selectTab(index)
        mViewModel.postMessage(params)
    }

    /** Asks the effects tab, when it is in front, for its new-user guide (it answers once, when its top banners are there). */
    private fun askEffectsGuide() {
        // Nothing is asked before tabs exist or while another tab is in front.
        if (tabs.getOrNull(currentTab)?.tabType == 2) EventBus2.getDefault().post(EventMessage(20021, null))
    }

    /** Shows the effects tab's new-user guide over its first top banner; the highlight opens that banner. */
    private fun showEffectsGuide(position: SpecialEffectGuidePosition) {
        effectsGuide = SpecialEffectNewUserGuideDialog(this, position) {
            // The tag matches showTabPage's "tab" plus tab type 2.
            val tab = supportFragmentManager.findFragmentByTag("tab2") as? SpecialEffectContainerFragment
            tab?.viewModel?.topBannerConfigs?.value?.firstOrNull()?.let { tab.onItemClick(it) }
        }.also { it.showPopupWindow() }
    }

    override fun observeViewModel() {
        mViewModel.getTabListLiveData().observe(this) { showTabs(it) }
        mViewModel.getCashDialogLiveData().observe(this) {
            // Only AD_AT_START opens the dialog; other process types are ignored here.
            if (it == NewUserCashDialogProcessType.AD_AT_START) {
                newUserCashDialog = NewUserCashDialog(this).also { dialog -> dialog.showPopupWindow() }
            }
        }
    }

    private fun showTabs(list: List<TagIconResponse.TabItemBean>) {
        // Hidden tabs (isHidden not 0) are dropped and the rest are ordered by sort, so every
        // index refers to this filtered list.
        tabs = list.filter { it.isHidden == 0 }.sortedBy { it.sort }
        binding.llTabBar.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val tabView = TextView(this).apply {
                text = tab.tabName
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }
            // Zero width with weight 1 shares the bar evenly among the tabs.
            binding.llTabBar.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        if (tabs.isNotEmpty()) {
            // Clamps the previous selection into the new list: -1 becomes 0 on the first list, and
            // 5 becomes 2 if only 3 tabs remain.
            val index = currentTab.coerceIn(0, tabs.size - 1)
            // When the index is unchanged, selectTab sees no switch and would not show the page,
            // so it is shown here; e.g. tab 1 is still selected after a refreshed list of three.
            if (index == currentTab) showTabPage(tabs[index].tabType)
            selectTab(index)
        }
    }

    /** The page a tab type shows. */
    private fun createTabFragment(tabType: Int): Fragment? = when (tabType) {
        // Any other tab type gets no page, so showTabPage adds nothing for it.
        2 -> SpecialEffectContainerFragment.newInstance()
        4 -> TemplateFragment.newInstance()
        14 -> ImageMattingFragment.newInstance()
        else -> null
    }

    /** Shows tab [index]: its page, marks it shown and gives the tab-switch ad its chance. */
    fun selectTab(index: Int) {
        // index must lie within tabs; tabs[index] below throws otherwise.
        val switched = currentTab != index
        currentTab = index
        if (switched) showTabPage(tabs[index].tabType)
        for (i in 0 until binding.llTabBar.childCount) {
            (binding.llTabBar.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.colorAccent else R.color.text_secondary)
            )
        }
        // Marked on every call, even when the tab was already selected, while the tab-switch
        // helper only hears of real switches.
        mViewModel.markTabShown(tabs[index].tabType)
        if (switched) tabSwitchHelper.onTabSwitched(index)
        askEffectsGuide()
    }

    private fun showTabPage(tabType: Int) {
        val tag = "tab$tabType"
        val transaction = supportFragmentManager.beginTransaction()
        // Every tab fragment is hidden first, so only the target stays visible.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            createTabFragment(tabType)?.let { transaction.add(R.id.fl_main_container, it, tag) }
        }
        // commitNow makes the fragment findable by tag at once, so a second call in the same frame
        // shows it rather than adding a duplicate; AllowingStateLoss lets it run after the state
        // is saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun loadInteractiveAd() {
        interactiveAd = AdLoader3(this, AdRequest(mViewModel.getAdProductId()), AdCallback(), object : AdListener {
            override fun onAdLoaded() {
                // The delayed show runs in lifecycleScope, so it is cancelled if the page is
                // destroyed first.
                lifecycleScope.launch { showInteractiveAdAfterDelay() }
            }
        }).also { it.load() }
    }

    private fun loadIconAd() {
        val callback = AdCallback().also { it.container = binding.flIconAdContainer }
        iconAd = AdLoader3(this, AdRequest(mViewModel.getAdProductId()), callback, object : AdListener {
            override fun onAdLoaded() {
                // The icon ad shows as soon as it is loaded, into flIconAdContainer as set on its
                // callback.
                iconAd?.show(this@MainActivity)
            }

            override fun onAdShow() {
                translateIconAdOnShown()
            }
        }).also { it.load() }
    }

    /** Loads the cash reward ad; it shows once loaded and pays out the pending cash when closed. */
    fun loadCommonCashAd(cash: Double) {
        pendingCash = cash
        val loaded = CommonCashAdLoadedCallback(this)
        val closed = CommonCashAdCloseCallback(this)
        // Any earlier cash ad is released before a new one replaces it.
        commonCashAd?.destroy()
        commonCashAd = AdLoader3(this, AdRequest(mViewModel.getAdProductId()), AdCallback(), object : AdListener {
            override fun onAdLoaded() = loaded()

            override fun onAdClosed() = closed(true)
        }).also { it.load() }
    }

    fun clearPendingCash() {
        // Moves the pending amount into the total only once: e.g. a total of 1.5 with 0.3 pending
        // becomes 1.8, and a second call adds 0.
        mViewModel.cashAmount += pendingCash
        pendingCash = 0.0
    }

    fun refreshCashMoney() {
        binding.tvCashMoney.visibility = View.VISIBLE
        // Two decimals, e.g. 1.8 shows as "1.80".
        binding.tvCashMoney.text = String.format("%.2f", mViewModel.cashAmount)
    }

    fun triggerCashFlyAnimation() {
        binding.lavCashFly.visibility = View.VISIBLE
        // The listener is added before playing so it hears the end of this run.
        binding.lavCashFly.addAnimatorListener(MainActivityAnimationEndListener(binding.lavCashFly))
        binding.lavCashFly.playAnimation()
    }

    /** Opens the splash ad page. */
    fun launchSplashAd() {
        // Set before navigating so onPageShow knows the return is from the splash ad.
        splashAdLaunched = true
        Navigator.navigate(Routes.AppRoutes.splashAdActivity)
    }

    private var showCashAdCallback: (() -> Unit)? = null
    private var splashAdLaunched = false

    /** Hears when the page is back from the splash ad that launchSplashAd opened (the new-user cash dialog). */
    fun setShowCashAdCallback(callback: () -> Unit) {
        showCashAdCallback = callback
    }

    override fun onPageShow() {
        super.onPageShow()
        if (splashAdLaunched) {
            // Reset before invoking, so the callback runs once per launch.
            splashAdLaunched = false
            showCashAdCallback?.invoke()
        }
        askEffectsGuide()
    }

    override fun onBackPressedSupport() {
        // Back never finishes the page directly; it only opens the exit dialog.
        exitDialog = ExitAppDialog(this).also { it.showPopupWindow() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every ad and the bus subscription along with the page.
        interactiveAd?.destroy()
        iconAd?.destroy()
        commonCashAd?.destroy()
        guideSubscription?.dispose()
    }
}
