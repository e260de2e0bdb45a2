/*
 * Shows a screen where the user unlocks a video either by watching a rewarded ad or by buying VIP,
 * and returns RESULT_OK with an intent built by the view model. Opening the page restores
 * view-model data from the intent and starts loading the ad at once. Tapping watch-ad calls
 * showAd, which either shows the loaded ad or sets adRequested so that onAdLoaded shows it. When
 * the ad closes, handleAdClosed decides whether the unlock counts. AdStateHolder holds the ad
 * state: the listener callbacks write it and showAd reads it.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.making.vm.VipOrAdUnLockPageVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdError
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.StringCipher

/**
 * Description:
 *      购买 vip 或者 观看广告解锁页面
 */

class VipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityVipOrAdUnlockPageBinding, VipOrAdUnLockPageVM>() {

    /**
     * Both launchers start this page for a result with request code 1041, so the caller receives
     * the RESULT_OK intent set in handleAdClosed or onActivityResult.
     */
    companion object LAUNCHER {
        private val TAG = StringCipher.decrypt("", "")

        fun start(
            context: FragmentActivity,
            videoId: String,
            vipUnlockType: Int,
            videoEffectTrackInfo: VideoEffectTrackInfo?,
            isVipVideoExport: Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(StringCipher.decrypt("", ""), videoId)
            intent.putExtra(StringCipher.decrypt("", ""), vipUnlockType)
            intent.putExtra(StringCipher.decrypt("", ""), isVipVideoExport)
            // The tracking extra is added only when the info is non-null, so a reader sees it as
            // absent rather than null.
            videoEffectTrackInfo?.run {
                intent.putExtra(StringCipher.decrypt("", ""), this)
            }
            intent.setClass(
                context,
                VipOrAdUnLockPageActivity::class.java
            )
            context.startActivityForResult(intent, 1041)
        }

        /**
         * Passes the whole VideoDetailResponse instead of a video id and fixes the unlock type at
         * 8. The buy-VIP click later looks for this serializable extra to pick
         * VipActivity.startWithVideoDetail.
         */
        fun startWithResponse(
            context: FragmentActivity,
            videoDetailResponse: VideoDetailResponse,
            videoEffectTrackInfo: VideoEffectTrackInfo?,
            isVipVideoExport: Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(StringCipher.decrypt("", ""), videoDetailResponse)
            intent.putExtra(StringCipher.decrypt("", ""), isVipVideoExport)
            intent.putExtra(
                StringCipher.decrypt("", ""),
                8
            )
            videoEffectTrackInfo?.run {
                intent.putExtra(StringCipher.decrypt("", ""), this)
            }
            intent.setClass(
                context,
                VipOrAdUnLockPageActivity::class.java
            )
            context.startActivityForResult(intent, 1041)
        }
    }

    private var adLoader: AdLoader3? = null
    /**
     * Set when the user taps watch-ad before an ad is ready; onAdLoaded uses it to show the ad as
     * soon as loading finishes.
     */
    private var adRequested = false
    /**
     * Written by every listener callback and read by showAd to choose between showing, waiting and
     * reloading; it also keeps the skipped flag checked in handleAdClosed.
     */
    private val adStateHolder = AdStateHolder()
    /**
     * At most one loading dialog is kept; showAdLoadingDialog finishes any previous one before it
     * creates a new one.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    override fun initData() {
        // The view model is restored before loading starts. The ad preloads when the page opens,
        // so it is often ready by the time the user taps.
        vm.restoreFromIntent(intent)
        loadAd()
    }

    override fun initView() {
        // 设置图标
        binding.tvBtnWatchAd.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.mipmap.ic_vip_or_ad_unlock_page_watch_ad), null, null, null
        )
        binding.tvBtnWatchAd.compoundDrawablePadding =
            DensityUtils.dp2px(5, binding.tvBtnWatchAd.context)
        // Posts an event with code 20001 every time the view is initialised.
        EventBus2.getDefault().post(EventMessage<Any>(20001))
        binding.flBtnWatchAd.setOnClickListener {
            vm.reportEvent(StringCipher.decrypt("", ""))
            showAd()
        }
        binding.tvBtnBuyVip.setOnClickListener {
            vm.reportEvent(StringCipher.decrypt("", ""))
            // This extra exists only when the page was opened through startWithResponse; otherwise
            // it is null and the generic VipActivity.start branch runs.
            val videoDetailResponse =
                intent.getSerializableExtra(StringCipher.decrypt("", ""))
            if (videoDetailResponse != null && videoDetailResponse is VideoDetailResponse) {
                // Uses request code 1041, so a successful purchase comes back through
                // onActivityResult.
                VipActivity.startWithVideoDetail(
                    this,
                    videoDetailResponse,
                    1041,
                    "",
                    ""
                )
            } else {
                VipActivity.start(
                    this,
                    "",
                    1041,
                    "",
                    vm.position,
                    source = ""
                )
            }
        }
        binding.ivBtnBack.setOnClickListener {
            vm.reportEvent(StringCipher.decrypt("", ""))
            finish()
        }
        // The buy-VIP button is shown only while UserSessionManager reports a new user.
        if(!UserSessionManager.isNewUser()){
            binding.tvBtnBuyVip.visibility = View.GONE
        }
        // When this boolean extra is true, the making tips text is hidden; if it is missing, the
        // default is false.
        if ((intent.getBooleanExtra(StringCipher.decrypt("", ""), false))) {
            binding.tvMakingTips.visibility = View.GONE
        }
    }

    /**
     * 设置主题
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    private fun showAdLoadingDialog(
        autoDismiss: Boolean = false,
        listener: () -> Unit = {}
    ) {
        // Finishes any open dialog with a failure flag first, so two popups never stack.
        dismissAdLoadingDialog(isSuccessful = false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(
            this,
            autoDismiss = autoDismiss,
            autoDismissListener = listener
        )
        adLoadingDialog?.showPopupWindow()
    }

    fun dismissAdLoadingDialog(isSuccessful: Boolean) {
        // Clearing the reference makes later calls do nothing, so callbacks may call this freely
        // even when no dialog is open.
        adLoadingDialog?.finishLoading(isSuccessful)
        adLoadingDialog = null
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        // Each call builds a new AdLoader3 and replaces the old reference, so a reload after a
        // failure or a skip starts fresh. The state goes to PREPARING here and to LOADING just
        // before load().
        adStateHolder.setState(AdState.PREPARING)
        adLoader = AdLoader3(
            this, AdRequest(AdProductIdConst.VIP_OR_AD_UNLOCK.productId()),
            AdCallback(),
            object : AdListener {
                override fun onAdShow() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    // When the ad appears, the side, center and header tips are shown, and an
                    // interactive ad may be layered on top.
                    adStateHolder.setState(AdState.SHOWED)
                    setAdShowSideTip()
                    setAdShowCenterTip()
                    setAdHeaderRewardTip()
                    checkShowInteractiveAd()
                }

                override fun onAdShowFailed() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    ToastUtils.showShort(StringCipher.decrypt("", ""))
                    // Because the state is no longer LOADED, the next tap goes to showAd's else
                    // branch and reloads the ad.
                    adStateHolder.setState(AdState.SHOW_FAILED)
                }

                override fun onAdClosed() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    adStateHolder.setState(AdState.CLOSED)
                    setAdShowSideTip(true)
                    setAdShowCenterTip(true)
                    setAdHeaderRewardTip(true)
                    // The tips are hidden before handleAdClosed, which may finish the activity.
                    handleAdClosed()
                }

                override fun onAdFailed(errorMsg: String?) {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "") + errorMsg
                    )
                    // adRequested is left as it was, so a later load that succeeds will still show
                    // the ad at once.
                    adStateHolder.setState(AdState.LOAD_FAILED)
                    dismissAdLoadingDialog(isSuccessful = false)
                }

                override fun onAdLoaded() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    adStateHolder.setState(AdState.LOADED)
                    // Auto-shows only when the user already asked. The flag is cleared first, so
                    // one tap leads to a single show.
                    if (adRequested) {
                        adRequested = false
                        dismissAdLoadingDialog(isSuccessful = true)
                        adLoader?.show(this@VipOrAdUnLockPageActivity)
                    }
                }

                override fun onSkippedVideo() {
                    // The skip is kept as a separate flag, not as a state, so later state changes
                    // don't erase it before handleAdClosed reads it.
                    adStateHolder.setVideoSkipped(true)
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                }

                override fun onAdVideoPlayComplete() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    // A completed video and a skipped video both end in VIDEO_FINISHED and hide
                    // the tips.
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTip(true)
                    setAdShowCenterTip(true)
                    setAdHeaderRewardTip(true)
                }

                override fun onAdVideoSkipped() {
                    AppLogger.d(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTip(true)
                    setAdShowCenterTip(true)
                    setAdHeaderRewardTip(true)
                }

                override fun onAdError(error: AdError?) {
                    // Only the tips are hidden; the ad state is left unchanged.
                    setAdShowSideTip(true)
                    setAdShowCenterTip(true)
                    setAdHeaderRewardTip(true)
                }
            })
        adStateHolder.setState(AdState.LOADING)
        adLoader?.load()
    }

    /**
     * 显示广告
     */
    private fun showAd() {
        // prepareShow runs on every tap, before the state is checked.
        adLoader?.prepareShow()
        when (adStateHolder.getState()) {
            // A loaded ad is shown through the auto-dismissing dialog's callback rather than right
            // away.
            AdState.LOADED -> {
                showAdLoadingDialog(autoDismiss = true) {
                    adLoader?.show(this)
                }
            }

            else -> {
                // 广告未加载完成时等待加载，加载失败则重新加载广告
                adRequested = true
                showAdLoadingDialog()
                // If the state is LOADING, the code just waits. Any other state (PREPARING,
                // LOAD_FAILED, SHOW_FAILED, SHOWED, CLOSED, VIDEO_FINISHED) triggers a reload.
                // Example: after onAdShowFailed, a tap sees SHOW_FAILED, calls loadAd, shows the
                // reloading toast, and onAdLoaded then shows the ad because adRequested is true.
                val msg = if(adStateHolder.getState() == AdState.LOADING){
                    getString(R.string.loading_plz_wait)
                } else {
                    loadAd()
                    getString(R.string.ad_load_failed_reloading_plz_wait)
                }
                ToastUtils2.show(msg, this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the VIP page, request code 1041, is passed on, reported as a
        // subscription and not an ad. Any other result leaves this page open.
        if (requestCode == 1041 && resultCode == RESULT_OK) {
            setResult(
                RESULT_OK,
                vm.buildResultIntent(
                    watchedAd = false,
                    subscribedVip = true
                )
            )
            finish()
        }
    }

    /**
     * 处理广告关闭逻辑
     */
    private fun handleAdClosed() {
        // A null loader or a null reward result counts as not rewarded.
        val isAdSuccessfulRewarded = adLoader?.getRewardResult()?.isRewarded() == true
        // The unlock is refused only when there is no reward and the skipped flag is set. Example:
        // rewarded false and skipped false still takes the else branch and reports watchedAd true.
        if (!isAdSuccessfulRewarded && adStateHolder.isVideoSkipped()) {
            // 还没看完
            AppLogger.e(TAG, StringCipher.decrypt("", ""))
            ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), this)
            // Reloads so the user can try the ad again without leaving the page.
            loadAd()
        } else {
            setResult(
                RESULT_OK,
                vm.buildResultIntent(watchedAd = true)
            )
            finish()
        }
    }

    /**
     * 检测是否展示插屏
     */
    private fun checkShowInteractiveAd() {
        // The interactive ad appears only when the session flag allows it.
        if (!UserSessionManager.isInteractiveAdEnabled()) {
            return
        }
        // The helper is bound to whatever activity is on top when onAdShow runs, which is not
        // necessarily this one.
        val topActivity: Activity = ActivityUtils.getTopActivity()
        val rwContainerId = StringCipher.decrypt("", "")
        NiceTempAdHelper(
            topActivity, rwContainerId
        ).also { interactiveAdHelper ->
            AppLogger.d(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + topActivity
            )
            interactiveAdHelper.show { true }
            // After the helper reports its result, the callback destroys it.
            interactiveAdHelper.resultCallback = { interactiveAdHelper.destroy() }
        }
    }

    /**
     * 设置广告打开界面的奖励提示信息
     * @param isAdClosed 广告是否关闭
     */
    fun setAdHeaderRewardTip(isAdClosed: Boolean = false) {
        // The header tip also depends on a config switch; the side and center tips do not.
        if (!AdConfigHelper.isHeaderRewardEnabled()) {
            return
        }
        // Tip work runs in lifecycleScope, so it happens on the main thread and stops with this
        // activity's lifecycle.
        lifecycleScope.launch {
            // The tag joins the class name and a fixed suffix, so the hide call targets the same
            // tip as the show call.
            val tag = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hide(tag)
            } else {
                TipHelper.showHeaderTip(tag)
            }
        }
    }

    /**
     * 设置广告过程中展示的居中提示信息，5 秒后移除
     * @param isAdClosed 广告是否关闭
     */
    fun setAdShowCenterTip(isAdClosed: Boolean = false) {
        // The center tip hides itself after 5000 ms. A close event hides it sooner in a separate
        // coroutine, and the delayed hide that runs later then targets the same tag.
        lifecycleScope.launch {
            val tag = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hide(tag)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(
                    this@VipOrAdUnLockPageActivity
                )
                // The view is inflated with the top activity's inflater, while the layout params
                // come from this activity.
                val tipView = TipViewFactory.createTipView(
                    LayoutInflater.from(ActivityUtils.getTopActivity()),
                    StringCipher.decrypt("", "")
                )
                TipHelper.show(tag, tipView, layoutParams)
                delay(5000L)
                TipHelper.hide(tag)
            }
        }
    }

    /**
     * 设置广告过程中展示的侧边提示信息
     * @param isAdClosed 广告是否关闭
     */
    fun setAdShowSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hide(tag)
            } else {
                // The side tip stays until a close, finish, skip or error callback calls this with
                // isAdClosed true.
                TipHelper.showSide(
                    StringCipher.decrypt("", ""),
                    tag
                )
            }
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        // Reports an event every time the page is shown, not only the first time.
        vm.reportEvent(StringCipher.decrypt("", ""))
    }
}
