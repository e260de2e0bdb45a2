/*
 * Renders the user's profile screen: avatar, nickname, membership banner and a three-tab pager of
 * creations, drafts and collections whose badges show record counts. initView wires click and tab
 * listeners, subscribes to an event bus and asks MineVM to load the login state. initData observes
 * protectedLoginLiveData, so each LoginResponse goes through handleLoginResponse into
 * updateUserInfo or showUnloginState, and both end in updateVipInfo. Tab badges are read from
 * LitePal tables and the cached session, and are refreshed when certain bus events arrive. An ad
 * loader is created at start, shown only while the activity is alive, and released on failure or
 * destroy along with the bus subscription.
 */
package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMineBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.module.vip.vipcenter.VipCenterActivity
import com.quaronia.finevideo.mvp.model.db.DraftTemplate
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.PersonalEdActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.CollectFragment
import com.quaronia.finevideo.ui.fragment.CreationFragment
import com.quaronia.finevideo.ui.fragment.DraftFragment
import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout
import org.litepal.LitePal
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppConfig
import unnamed.AppUrls
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.SchedulerTransformer
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils

class MineActivity : BaseVBActivity<ActivityMineBinding, MineVM>(), View.OnClickListener {

    /**
     * Tab indices that must match the order in which setupViewPager adds the fragments, because
     * the tab listener and the badge updates address tabs by these positions.
     */
    companion object {
        const val TAB_CREATION = 0
        const val TAB_DRAFT = 1
        const val TAB_COLLECT = 2
    }

    /**
     * Created once by setupViewPager; a non-null value makes later calls to that method return
     * early.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Replaced on each loadAd, set to null after a failed load, and released in onDestroy.
     */
    private var adManager: AdLoader3? = null
    /**
     * Holds the event bus subscription so onDestroy can drop it before events reach a destroyed
     * view binding.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun initView() {
        initStatusBar()
        setupViewPager()
        binding.ivMineCustomService.setOnClickListener(this)
        binding.ivMineSetting.setOnClickListener(this)
        binding.ivMineHead.setOnClickListener(this)
        binding.tvMineNickname.setOnClickListener(this)
        binding.ivMineVipTag.setOnClickListener(this)
        binding.clUpgradeVip.setOnClickListener(this)
        binding.llUpgradeVip.setOnClickListener(this)
        binding.ivBtnBack.setOnClickListener {
            finish()
        }

        binding.tlMine.addOnTabSelectedListener(object : MineTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: MineTabLayout.Tab) {
                // Storing the position in the view model lets setupViewPager open the pager on the
                // same tab.
                viewModel.currentPage = tab.position
                val hint = when (tab.position) {
                    TAB_CREATION -> StringCipher.decrypt("", "")
                    TAB_DRAFT -> StringCipher.decrypt("", "")
                    TAB_COLLECT -> StringCipher.decrypt("", "")
                    else -> ""
                }
                trackClick(hint)
            }

            override fun onTabUnselected(tab: MineTabLayout.Tab) {}
            override fun onTabReselected(tab: MineTabLayout.Tab) {}
        })

        // The result is kept in disposables so the subscription ends with the activity.
        val busDisposable = EventBus2.getInstance().toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer())
            .subscribe { event -> handleBusEvent(event) }
        disposables.add(busDisposable)

        // Only new users can see the upgrade banner and VIP tag, and only when
        // AppConfig.isUpgradeHidden() returns false; for everyone else both are hidden.
        // updateVipInfo later changes their content and background but never their visibility.
        if (UserSessionManager.isNewUser()) {
            binding.tvUpgradeVipDetail3.text = if (AppConfig.isUpgradeHidden()) {
                StringCipher.decrypt("", "")
            } else {
                StringCipher.decrypt("", "")
            }
            binding.clUpgradeVip.visibility = if (AppConfig.isUpgradeHidden()) View.GONE else View.VISIBLE
            binding.ivMineVipTag.visibility = if (AppConfig.isUpgradeHidden()) View.GONE else View.VISIBLE
        } else {
            binding.clUpgradeVip.visibility = View.GONE
            binding.ivMineVipTag.visibility = View.GONE
        }

        // The result of this load arrives through protectedLoginLiveData, which initData observes.
        viewModel.loadLoginState()
        refreshTabCounts()
        ViewUtils.checkAndShowAssessment(this)
        TrackHelper.trackPage(StringCipher.decrypt("", ""))
    }

    override fun initData() {
        // Observation is tied to this activity's lifecycle; a null response leads to the unlogged
        // state.
        viewModel.protectedLoginLiveData.observe(this) { response ->
            handleLoginResponse(response)
        }

        loadAd()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Any previous loader is released first so repeated calls never leave two live loaders. The
     * listener is attached before requestAd and preloadAd, so a fast load still reaches
     * onAdLoaded.
     */
    private fun loadAd() {
        adManager?.release()
        adManager = AdLoader3(this, AdRequest(StringCipher.decrypt("", "")))
        adManager?.setAdListener(object : AdListener {
            override fun onAdFailed(error: String?) {
                adManager?.release()
                adManager = null
            }

            override fun onAdLoaded() {
                // The load callback can arrive after the user has left; showing on a finishing or
                // destroyed activity is skipped.
                if (!isDestroyed && !isFinishing) {
                    adManager?.show(this@MineActivity)
                }
            }
        })
        adManager?.requestAd()
        adManager?.preloadAd()
    }

    private fun handleLoginResponse(response: LoginResponse?) {
        // User details are shown only when a response exists and viewModel.isLoggedOut() returns
        // true; every other case, including a null response, goes to showUnloginState.
        if (response != null && viewModel.isLoggedOut()) {
            updateUserInfo(response)
        } else {
            showUnloginState()
        }
    }

    private fun updateUserInfo(response: LoginResponse) {
        GlideImageLoader.loadTintedAvatar(
            this,
            response.avatarUrl,
            binding.ivMineHead,
            isCircle = true,
            isTinted = viewModel.isMember()
        )
        // The phone number takes priority over the nickname whenever it is non-empty.
        binding.tvMineNickname.text = if (StringUtils2.isNotEmpty(response.phone)) response.phone else response.nickname
        updateVipInfo(response)
    }

    /**
     * Non-members get the full banner, an upgrade button and either the server's vipContext text
     * or a default title, then return early. Members get the small banner with details hidden, and
     * the remaining days choose the tip. For example, vipExpireDay = 12 with isAutoRenewal = 0
     * shows the days-due text with 12 and a renew button; with isAutoRenewal = 1 the button is
     * hidden; vipExpireDay = 0 or 45 shows vipExpireTimeStr and hides the button.
     */
    private fun updateVipInfo(response: LoginResponse?) {
        if (!viewModel.isMember()) {
            binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_no_vip_tag)
            binding.llUpgradeVip.visibility = View.VISIBLE
            binding.tvUpgradeVip.setText(R.string.text_mine_no_vip_button)
            if (response?.vipContext?.let { StringUtils2.isNotEmpty(it) } == true) {
                binding.tvUpgradeVipTips.text = response.vipContext
            } else {
                binding.tvUpgradeVipTips.setText(R.string.text_mine_no_vip_title)
            }
            binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_full)
            binding.clUpgradeVipDetail.visibility = View.VISIBLE
            return
        }

        // A null response or missing expiry counts as 0 days and lands in the expire-time branch;
        // only an isAutoRenewal value of exactly 1 counts as auto renewal.
        val vipDays = response?.vipExpireDay ?: 0L
        val autoRenewal = response?.isAutoRenewal == 1
        binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_vip_tag)
        binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_small)
        binding.clUpgradeVipDetail.visibility = View.GONE

        if (vipDays in 1..29) {
            binding.tvUpgradeVipTips.text = java.lang.String.format(getString(R.string.text_vip_days_due), vipDays)
            if (!autoRenewal) {
                binding.llUpgradeVip.visibility = View.VISIBLE
                binding.tvUpgradeVip.setText(R.string.text_mine_renew_immediately)
            } else {
                binding.llUpgradeVip.visibility = View.GONE
            }
        } else {
            binding.tvUpgradeVipTips.text = response?.vipExpireTimeStr.orEmpty()
            binding.llUpgradeVip.visibility = View.GONE
        }
    }

    private fun setupViewPager() {
        if (pagerAdapter != null) {
            return
        }
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // A limit of 3 pages on each side covers all three pages, so no fragment is torn down when
        // switching tabs.
        binding.vpCreation.offscreenPageLimit = 3
        pagerAdapter?.addFragment(CreationFragment.newInstance(), StringCipher.decrypt("", ""))
        pagerAdapter?.addFragment(DraftFragment.newInstance(), StringCipher.decrypt("", ""))
        pagerAdapter?.addFragment(CollectFragment.newInstance(), StringCipher.decrypt("", ""))
        binding.vpCreation.adapter = pagerAdapter
        // The adapter is set before currentItem so the restored index has pages to select, and the
        // tab layout is bound afterwards so it takes its tabs from the filled adapter.
        binding.vpCreation.currentItem = viewModel.currentPage
        binding.tlMine.setupWithViewPager(binding.vpCreation)
        binding.tlMine.setmTabSelectedTextSize(16f)
        binding.tlMine.setIsSelectedBold(true)
    }

    private fun showUnloginState() {
        binding.tvMineNickname.setText(R.string.text_mine_unlogin_tips)
        binding.ivMineHead.setImageResource(R.mipmap.ic_empty_head)
        // Passes the view model's cachedLogin, so updateVipInfo decides the banner from that
        // cached value and viewModel.isMember() instead of the live response.
        updateVipInfo(viewModel.cachedLogin)
    }

    private fun refreshTabCounts() {
        // Each badge is a StringCipher prefix followed by a count. The creation tab adds two
        // tables, e.g. 3 uploaded videos and 2 local creations give 5; the collect tab uses 0 when
        // no login response is cached.
        val createCount = LitePal.count(UploadVideo::class.java) + LitePal.count(LocalCreation::class.java)
        binding.tlMine.getTabAt(TAB_CREATION)?.setBadge(StringCipher.decrypt("", "") + createCount)
        binding.tlMine.getTabAt(TAB_DRAFT)
            ?.setBadge(StringCipher.decrypt("", "") + LitePal.count(DraftTemplate::class.java))
        binding.tlMine.getTabAt(TAB_COLLECT)
            ?.setBadge(StringCipher.decrypt("", "") + (UserSessionManager.getLoginResponse()?.collectCount ?: 0))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Head and nickname share one action: PersonalEdActivity when viewModel.isLoggedOut()
            // returns true, otherwise the optional login flow; the click is tracked either way.
            com.syvivel.camera.R.id.iv_mine_head, R.id.tv_mine_nickname -> {
                if (viewModel.isLoggedOut()) {
                    val intent = Intent().apply {
                        setClass(this@MineActivity, PersonalEdActivity::class.java)
                    }
                    startActivity(intent)
                } else {
                    LoginActivity.startOptionalLogin(this)
                }
                trackClick(StringCipher.decrypt("", ""))
            }

            R.id.cl_upgrade_vip, R.id.iv_mine_vip_tag -> {
                // Members go to the VIP centre; others open the purchase screen and, only when
                // current track info exists, log an extra event with it.
                if (viewModel.isMember()) {
                    startActivity(Intent().apply { setClass(this@MineActivity, VipCenterActivity::class.java) })
                } else {
                    VipActivity.start(
                        this,
                        null,
                        1009,
                        source = StringCipher.decrypt("", "")
                    )
                    TrackHelper.getCurrentTrackInfo()?.let {
                        TrackHelper.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), it)
                    }
                }
                trackClick(StringCipher.decrypt("", ""))
            }

            R.id.iv_mine_setting -> {
                startActivity(Intent().apply { setClass(this@MineActivity, SettingActivityNew::class.java) })
                trackClick(StringCipher.decrypt("", ""))
            }

            // Opens VipActivity directly with two extras and logs through trackEvent with null
            // info instead of trackClick.
            R.id.ll_upgrade_vip -> {
                startActivity(
                    Intent().apply {
                        putExtra(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                        putExtra(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                        setClass(this@MineActivity, VipActivity::class.java)
                    }
                )
                TrackHelper.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null)
            }

            R.id.iv_mine_custom_service -> {
                CommonWebActivity.start(this, AppUrls.getWebimUrl())
                trackClick(StringCipher.decrypt("", ""))
            }
        }
    }

    /**
     * Code 20018 recounts every badge from storage, 10002 reloads the login state, which flows
     * back through protectedLoginLiveData, and 10200 replaces only the collect badge with the
     * event's data as text; null or empty data leaves a badge of only the StringCipher output.
     */
    private fun handleBusEvent(event: EventMessage<*>) {
        when (event.code) {
            20018 -> refreshTabCounts()
            10002 -> viewModel.refreshLogin()
            10200 -> {
                val count = event.data?.toString().orEmpty()
                if (StringUtils2.isNotEmpty(count)) {
                    binding.tlMine.getTabAt(TAB_COLLECT)?.setBadge(StringCipher.decrypt("", "") + count)
                } else {
                    binding.tlMine.getTabAt(TAB_COLLECT)?.setBadge(StringCipher.decrypt("", ""))
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing disposables stops further bus events from calling handleBusEvent, which writes
        // to binding.
        super.onDestroy()
        disposables.clear()
        adManager?.release()
    }

    /**
     * Every click event carries the same StringCipher prefix in front of the given label.
     */
    private fun trackClick(params: String) {
        TrackHelper.trackClick(StringCipher.decrypt("", "") + params)
    }
}
