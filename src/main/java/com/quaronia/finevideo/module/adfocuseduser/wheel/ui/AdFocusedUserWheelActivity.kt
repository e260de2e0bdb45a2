/*
 * Runs a lottery-wheel page in which spins, doubled rewards and gift boxes are each unlocked by
 * their own ad. Closing the wheel ad spins the wheel, and one second after the spin ends the view
 * model is asked for a reward. A VIP prize opens a login page, a card prize opens a reward dialog,
 * and a gift box starts the gift-ad flow. From the normal reward dialog the user can watch the
 * double ad; closing it dismisses the dialog and requests the reward again with isDouble set.
 * pendingShowAd links taps to loads: a tap on an ad that is not ready records which ad is wanted,
 * and that ad's onAdLoaded shows it once loading finishes.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserWheelBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelPendingShowAd
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelInnerPanView
import com.quaronia.finevideo.module.adfocuseduser.wheel.vm.AdFocusedUserWheelVM
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserDrawRewardLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdErrorInfo
import unnamed.AdLogger
import unnamed.AdPosition
import unnamed.AdStateHolder
import unnamed.AdWorker
import unnamed.AdWorkerParams
import unnamed.DebugUtil
import unnamed.DensityUtil
import unnamed.FloatTipViewHelper
import unnamed.FloatViewManager
import unnamed.SimpleAdListener
import unnamed.StatisticsHelper
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * Also serves as the wheel view's listener, so onSpinStart and onSpinEnd from viewWheel arrive
 * here and drive the reward flow.
 */
class AdFocusedUserWheelActivity :
    BaseVBActivity<ActivityAdFocusedUserWheelBinding, AdFocusedUserWheelVM>(),
    AdFocusedUserWheelInnerPanView.WheelListener {

    companion object {
        @JvmField
        val logTag = StringDecoder.decode("", "")

        /**
         * Opens this page with the reward source as an extra; initData reads that extra back into
         * viewModel.rewardSource, falling back to an empty string when it is absent.
         */
        fun start(context: Context, rewardSource: String) = context.startActivity(Intent(context, AdFocusedUserWheelActivity::class.java).apply {
            putExtra(StringDecoder.decode("", ""), rewardSource)
        })
    }

    /**
     * Each AdWorker is paired with an AdStateHolder that only this class updates, from the
     * worker's callbacks; the show functions branch on the holder's state rather than asking the
     * worker whether it is ready.
     */
    private var wheelAdManager: AdWorker? = null
    private var wheelAdState: AdStateHolder? = null

    /**
     * 二倍奖励
     */
    private var doubleAdManager: AdWorker? = null
    private var doubleAdState: AdStateHolder? = null

    /**
     * 宝箱
     */
    private var giftAdManager: AdWorker? = null
    private var giftAdState: AdStateHolder? = null

    /**
     * 奖励弹窗
     */
    private var rewardDialog: AdFocusedUserWheelNormalRewardDialog? = null

    /**
     * 加载时转圈好久，用户点击 立即抽奖 / 多得一次 / 抽重置有价值的材料数 后展示，加载好了展示的广告
     * 定义为延迟展示的广告
     */
    private var pendingShowAd: AdFocusedUserWheelPendingShowAd = AdFocusedUserWheelPendingShowAd.NONE

    override fun initImmersionBar() {
        ImmersionBar.with(this)
           .flymeOSStatusBarFontColor(R.color.black)
           .statusBarDarkFont(true)
           .transparentStatusBar()
           .keyboardEnable(true)
           .init()
    }

    /**
     * The reward source is stored before the statistics call so pageSource already carries it.
     * Each init call below starts a load at once, so the ads can be ready before the first tap.
     */
    override fun initData() {
        viewModel.rewardSource = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        StatisticsHelper.adFocusedUserWheelActivityShow(
            pageId = viewModel.pageId,
            pageSource = viewModel.rewardSource
        )
        /**
         * 读取抽奖配置信息
         */
        lifecycleScope.launch {
            // The fetched config is not used here; it reaches the UI through configLiveData, which
            // bindListeners observes.
            viewModel.fetchConfigs()
        }
        initWheelAd()
        initDoubleAd()
        initGiftAd()
    }

    override
    fun bindListeners() {
        binding.ivBtnBack.setOnClickListener {
            viewModel.trackEvent(StringDecoder.decode("", ""))
            finish()
        }
        binding.viewWheel.setWheelListener(this)
        // The gift ad is shown only after this animation finishes; handleGiftBox starts the
        // animation when the gift ad is already loaded.
        binding.lavGiftBox.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.lavGiftBox.visibility = View.GONE
                // If the gift ad is no longer loaded when the animation ends, the result depends
                // on the worker's own show behaviour, because no state is checked here.
                giftAdManager?.show(this@AdFocusedUserWheelActivity)
            }
        })
        // In debug builds only, tapping the times-card count resets the wheel pan.
        if (DebugUtil.isDebug()) {
            binding.tvTimesCardNum.setOnClickListener {
                binding.viewWheel.resetPan()
            }
            binding.clActivityRule.setOnClickListener {
            }
        }
        // Every emitted config refreshes all dependent views together, so the button, guide, tag,
        // progress and rules always reflect the same config.
        viewModel.configLiveData
           .observe(this) { config ->
               if (config == null) {
                   // A null config leaves the previous UI untouched.
                   return@observe
               }
               setWheelConfig(config)
               updateRemainTimesTag(config)
               // updateDrawButton installs a new click listener on each emission, so the button
               // always acts on the latest hasDrawChance result.
               updateDrawButton(viewModel.hasDrawChance(config))
               setDrawGuideVisible(viewModel.hasDrawChance(config))
               updateVipProgress(config)
               updateRuleText(config.totalDrawNum)
               // The decoded prefix and freeUseMaterial are concatenated first, and format is then
               // called on the joined string with no arguments.
               binding.tvTimesCardNum.text =
                   (StringDecoder.decode("", "") + config.freeUseMaterial).format()
           }
    }

    /**
     * doubleReward doubles as a spinning flag here: while it is true, the draw button refuses
     * taps.
     */
    override fun onSpinStart() {
        viewModel.doubleReward = true
        setDrawGuideVisible(false)
    }

    /**
     * The flag is cleared before the delay, so the draw button accepts taps again during the
     * one-second pause before the reward request.
     */
    override fun onSpinEnd() {
        viewModel.doubleReward = false
        lifecycleScope.launch {
            // The delay runs on Dispatchers.Default; issueReward is then called back on the
            // lifecycleScope's dispatcher, and the coroutine is cancelled if the activity is
            // destroyed during the wait.
            withContext(Dispatchers.Default) {
                delay(1000)
            }
            issueReward(false)
        }
    }

    /**
     * Releases all three ad workers with the activity; the later null-safe calls tolerate workers
     * that were never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        wheelAdManager?.destroy()
        doubleAdManager?.destroy()
        giftAdManager?.destroy()
    }

    private fun setWheelConfig(config: AdFocusedUserActivityWheelConfig) {
        binding.viewWheel.postBindConfig(config)
    }

    private fun updateRuleText(totalDrawNum: Int) {
        // One colour is shared by the highlighted keywords of all three rule lines.
        val keyWordColor = Color.parseColor(StringDecoder.decode("", ""))
        val rule1Text = StringDecoder.decode("", "");
        val rule1KeyWord = StringDecoder.decode("", "")
        val rule1TextSpannable: SpannableString = SpannableString(rule1Text + rule1KeyWord)
        // The first line is built as text plus keyword, so the keyword sits at the end, and the
        // span runs from its first occurrence to lastIndex with an exclusive end.
        rule1TextSpannable.setSpan(ForegroundColorSpan(keyWordColor), rule1TextSpannable.indexOf(rule1KeyWord), rule1TextSpannable.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvActivityRule1.text = rule1TextSpannable

        val rule2Text = StringDecoder.decode("", "");
        val rule2KeyWord = StringDecoder.decode("", "")
        val rule2TextSpannable: SpannableString = SpannableString(rule2Text)
        // The keyword must occur inside rule2Text; the span covers its first occurrence only.
        rule2TextSpannable.setSpan(ForegroundColorSpan(keyWordColor), rule2TextSpannable.indexOf(rule2KeyWord), rule2Text.indexOf(rule2KeyWord) + rule2KeyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvActivityRule2.text = rule2TextSpannable

        val rule3KeyWord = totalDrawNum.toString()
        // The rule template is filled with totalDrawNum, and the first occurrence of that number's
        // digits is coloured. For example, with totalDrawNum 5 the first "5" in the formatted text
        // is highlighted, which is the inserted value as long as the template has no earlier "5".
        val rule3Text = getString(R.string.ad_focused_user_wheel_activity_rule_third).format(rule3KeyWord)
        val rule3TextSpannable: SpannableString = SpannableString(rule3Text)
        rule3TextSpannable.setSpan(ForegroundColorSpan(keyWordColor), rule3TextSpannable.indexOf(rule3KeyWord), rule3TextSpannable.indexOf(rule3KeyWord) + rule3KeyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvActivityRule3.text = rule3TextSpannable
    }

    private fun updateVipProgress(config: AdFocusedUserActivityWheelConfig) {
        // Any positive haveDrawVip counts as the VIP already received.
        val receivedVip = config.haveDrawVip > 0

        // Progress is the number of draws done toward VIP: with haveVipNum 10 and haveNeedVipNum 3
        // the bar shows 7 of 10.
        val progress = config.haveVipNum - config.haveNeedVipNum//进度

        binding.pbProgressToEarnVip.max = config.haveVipNum
        binding.tvProgressToEarnVip.text =
            StringDecoder.decode("", "").format(progress, config.haveVipNum)
        if (receivedVip) {
            //已领取VIP
            binding.ivReceivedVipStamp.visibility = View.VISIBLE
            binding.tvTitleProgressTimesToEarnVip.text =
                StringDecoder.decode("", "")
            // Once VIP is received the bar is forced full instead of using the computed progress.
            binding.pbProgressToEarnVip.progress = binding.pbProgressToEarnVip.max
        } else {
            //待领取VIP
            binding.ivReceivedVipStamp.visibility = View.GONE
            binding.tvTitleProgressTimesToEarnVip.text =
                Html.fromHtml(StringDecoder.decode("", "").format(config.haveVipNum) + StringDecoder.decode("", ""))
            binding.pbProgressToEarnVip.progress = progress
        }
    }

    /**
     * The click listener captures hasChance from the config that triggered this call; without a
     * chance, a tap only shows a toast.
     */
    private fun updateDrawButton(hasChance: Boolean) {
        val drawBtnIcon = if (hasChance) {
            R.mipmap.img_activity_ad_focused_user_wheel_btn_draw_immediately
        } else {
            R.mipmap.img_activity_ad_focused_user_wheel_btn_come_back_tomorrow
        }
        binding.ivBtnDraw.setImageResource(drawBtnIcon)//设置立即抽奖按钮
        binding.ivBtnDraw.setOnClickListener {
            if (hasChance) {
                // A tap during a spin is rejected before any ad is requested.
                if (viewModel.doubleReward) {
                    ToastHelper.show(StringDecoder.decode("", ""), this)
                    return@setOnClickListener
                }
                // When another ad is already pending, a toast is shown but the tap still goes on
                // to showWheelAd, which sets pendingShowAd to WHEEL.
                if (pendingShowAd != AdFocusedUserWheelPendingShowAd.NONE) {
                    ToastHelper.show(StringDecoder.decode("", ""), this)
                }
                viewModel.trackEvent(StringDecoder.decode("", ""))
                showWheelAd()
            } else {
                ToastHelper.show(StringDecoder.decode("", ""), this)
            }
        }
    }

    /**
     * The guide animation is started and stopped together with its visibility, so a hidden guide
     * does not keep animating.
     */
    private fun setDrawGuideVisible(visible: Boolean) {
        binding.lavDrawGuide.apply {
            if (visible) {
                visibility = View.VISIBLE
                playAnimation()
            } else {
                visibility = View.GONE
                cancelAnimation()
            }
        }
    }

    private fun updateRemainTimesTag(config: AdFocusedUserActivityWheelConfig) {
        // Three cases: with no chance the tag always shows; with a chance it shows the remaining
        // count only while haveDrawVip is exactly 0; otherwise it is hidden.
        if (!viewModel.hasDrawChance(config)) {
            binding.tvTagRemainTimes.visibility = View.VISIBLE
            binding.tvTagRemainTimes.text =
                StringDecoder.decode("", "")
        } else {
            if (config.haveDrawVip == 0) {
                binding.tvTagRemainTimes.visibility = View.VISIBLE
                binding.tvTagRemainTimes.text =
                    StringDecoder.decode("", "").format(config.haveNeedVipNum)
            } else {
                binding.tvTagRemainTimes.visibility = View.GONE
            }
        }
    }

    /**
     * 直接展示广告
     */
    private fun showWheelAd() {
        // The else branch also covers a null holder and the INITIALIZED and LOADING states; in
        // those cases the tap only marks the wheel ad as pending and waits for onAdLoaded.
        when (wheelAdState?.state) {
            AdState.LOADED -> {
                wheelAdManager?.show(this)
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.WHEEL
                ToastHelper.show(StringDecoder.decode("", ""), this)
                // After a failure a reload is requested, but the holder keeps its failed state
                // until the worker reports loaded or failed again.
                wheelAdManager?.load()
            }

            else -> {
                /**
                 * 加载时转圈好久，用户点击 立即抽奖 / 多得一次 / 抽重置有价值的材料数 后展示
                 * 定义为延迟展示的广告
                 */
                pendingShowAd = AdFocusedUserWheelPendingShowAd.WHEEL
                ToastHelper.show(StringDecoder.decode("", ""), this)
            }
        }
    }

    /**
     * Mirrors showWheelAd for the double-reward ad, using DOUBLE as the pending marker so that
     * only the double ad's onAdLoaded picks it up.
     */
    private fun showDoubleAdOrPending() {
        when (doubleAdState?.state) {
            AdState.LOADED -> {
                doubleAdManager?.show(this)
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.DOUBLE
                ToastHelper.show(StringDecoder.decode("", ""), this)
                doubleAdManager?.load()
            }

            else -> {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.DOUBLE
                ToastHelper.show(StringDecoder.decode("", ""), this)
            }
        }
    }

    private fun handleGiftBox() {
        // A null state means the gift ad was never set up, and the prize is then silently skipped.
        when (giftAdState?.state) {
            null -> {
            }

            AdState.LOADED -> {
                // The box is shown and animated first; the animation-end listener in bindListeners
                // then shows the ad.
                binding.lavGiftBox.run {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                ToastHelper.show(StringDecoder.decode("", ""), this)
                // Like the other ads, a failed gift ad is marked pending and reloaded, but the
                // gift ad's own failure callbacks clear the marker again.
                pendingShowAd = AdFocusedUserWheelPendingShowAd.GIFT
                giftAdManager?.load()
            }

            else -> {
                /**
                 * 加载时转圈好久，用户点击 立即抽奖 / 多得一次 / 抽重置有价值的材料数 后展示
                 * 定义为延迟展示的广告
                 */
                pendingShowAd = AdFocusedUserWheelPendingShowAd.GIFT
                ToastHelper.show(StringDecoder.decode("", ""), this)
            }
        }
    }

    /**
     * 广告关闭之后重置一些参数并发放奖励
     */
    private fun resetPendingAd() {
        val logTag = StringDecoder.decode("", "")
        AdLogger.d(logTag, StringDecoder.decode("", ""))
        pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
        rewardDialog?.dismiss()
        rewardDialog = null
        // With isDouble true, card prizes open the multi-reward dialog instead of the normal one.
        issueReward(true)
        AdLogger.e(logTag, StringDecoder.decode("", ""))
    }

    /**
     * The null guard keeps a repeated call from creating a second worker for the same position.
     */
    private fun initWheelAd() {
        if (wheelAdManager != null) {
            return
        }
        val productId = AdProductIdConst.AD_FOCUSED_USER_WHEEL
        wheelAdManager = AdWorker(this, AdPosition(productId.wheelAdPosition), AdWorkerParams(), object : SimpleAdListener() {
            // Passing true removes both tip windows, so no tips are visible while the ad is on
            // screen.
            override fun onAdShown() {
                super.onAdShown()
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }

            override fun onAdRewarded() {
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }

            // A click on the ad shows both tips; the centre tip removes itself after 2.5 seconds.
            override fun onAdClick() {
                super.onAdClick()
                setAdShowCenterTipView()
                setAdShowSideTipView()
            }

            // Closing the wheel ad is what actually spins the wheel. The reload follows right away
            // so the next "one more time" tap can find a loaded ad.
            override fun onAdClosed() {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                startWheel()
                wheelAdState?.state = AdState.LOADING
                wheelAdManager?.load()
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // A load failure leaves pendingShowAd unchanged, so a later successful load still
            // shows the ad the user asked for.
            override fun onAdFailed(msg: String?) {
                wheelAdState?.state = AdState.LOAD_FAILED
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // Shows the ad at once only when a tap is waiting for exactly this ad; otherwise the
            // ad stays loaded until the next tap.
            override fun onAdLoaded() {
                wheelAdState?.state = AdState.LOADED
                if (pendingShowAd == AdFocusedUserWheelPendingShowAd.WHEEL) {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    wheelAdManager?.show(this@AdFocusedUserWheelActivity)
                }
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // A show failure only updates the state and removes the tips; the next tap sees
            // SHOW_FAILED and reloads.
            override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
                wheelAdState?.state = AdState.SHOW_FAILED
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }
        })
        // The holder starts as INITIALIZED and is moved to LOADING right after the load request
        // below.
        wheelAdState = AdStateHolder().apply {
            // 读取广告位
            productId.videoAdPosition
            state = AdState.INITIALIZED
        }
        wheelAdManager?.load()
        wheelAdState?.state = AdState.LOADING
        AdLogger.d(logTag, StringDecoder.decode("", ""))
    }

    private fun initDoubleAd() {
        if (doubleAdManager != null) {
            return
        }
        val productId = AdProductIdConst.AD_FOCUSED_USER_WHEEL
        // The double-reward ad differs from the wheel ad in two ways: a click shows only the side
        // tip, and closing it issues the doubled reward instead of spinning.
        doubleAdManager = AdWorker(this, AdPosition(productId.doubleRewardAdPosition), AdWorkerParams(), object : SimpleAdListener() {
            override fun onAdShown() {
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }

            override fun onAdRewarded() {
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }

            override fun onAdClick() {
                super.onAdClick()
                setAdShowSideTipView()
            }

            override fun onAdClosed() {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
                // Clears the pending marker, closes the reward dialog and requests the reward with
                // isDouble true before the double ad reloads.
                resetPendingAd()
                doubleAdState?.state = AdState.LOADING
                doubleAdManager?.load()
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdFailed(msg: String?) {
                doubleAdState?.state = AdState.LOAD_FAILED
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdLoaded() {
                doubleAdState?.state = AdState.LOADED
                if (pendingShowAd == AdFocusedUserWheelPendingShowAd.DOUBLE) {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    doubleAdManager?.show(this@AdFocusedUserWheelActivity)
                }
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
                doubleAdState?.state = AdState.SHOW_FAILED
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setAdShowCenterTipView(true)
                setAdShowSideTipView(true)
            }
        })
        doubleAdState = AdStateHolder().apply {
            // 读取广告位
            productId.videoAdPosition
            state = AdState.INITIALIZED
        }
        doubleAdManager?.load()
        doubleAdState?.state = AdState.LOADING
        AdLogger.d(logTag, StringDecoder.decode("", ""))
    }

    private fun initGiftAd() {
        if (giftAdManager != null) {
            return
        }
        val productId = AdProductIdConst.AD_FOCUSED_USER_WHEEL
        // The gift ad has no tip windows.
        giftAdManager = AdWorker(this, AdPosition(productId.giftBoxAdPosition), AdWorkerParams(), object : SimpleAdListener() {
            // Closing the gift ad only clears the marker and reloads; no reward is requested from
            // here.
            override fun onAdClosed() {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                giftAdState?.state = AdState.LOADING
                giftAdManager?.load()
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // Unlike the wheel and double ads, both gift failures clear pendingShowAd, so a later
            // successful load will not show the gift ad by itself.
            override fun onAdFailed(msg: String?) {
                giftAdState?.state = AdState.LOAD_FAILED
                pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdLoaded() {
                giftAdState?.state = AdState.LOADED
                // Here a pending gift ad is shown directly on load, without the box animation that
                // handleGiftBox plays when the ad was already loaded.
                if (pendingShowAd == AdFocusedUserWheelPendingShowAd.GIFT) {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    giftAdManager?.show(this@AdFocusedUserWheelActivity)
                }
                AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
                giftAdState?.state = AdState.SHOW_FAILED
                pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                AdLogger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        })
        giftAdState = AdStateHolder().apply {
            // 读取广告位
            productId.giftBoxAdPosition
            state = AdState.INITIALIZED
        }
        giftAdManager?.load()
        giftAdState?.state = AdState.LOADING
        AdLogger.d(logTag, StringDecoder.decode("", ""))
    }

    /**
     * 旋转转盘
     */
    private fun startWheel() {
        // Spinning needs the activity config. Without it the user gets a toast and the config is
        // fetched again, so the watched ad produces no spin this time.
        lifecycleScope.launch {
            if (viewModel.activityConfig != null) {
                binding.viewWheel.startWheel()
            } else {
                ToastHelper.show(StringDecoder.decode("", ""), this@AdFocusedUserWheelActivity)
                //先初始化活动奖励
                viewModel.fetchConfigs()
            }
        }
    }

    /**
     * 发放奖励
     */
    private fun issueReward(isDouble: Boolean) {
        // Runs in lifecycleScope because requestReward suspends; the reward type decides which
        // follow-up UI appears.
        lifecycleScope.launch {
            //发放奖励
            val reward = viewModel.requestReward(isDouble) ?: run {
                ToastHelper.show(StringDecoder.decode("", ""), this@AdFocusedUserWheelActivity)
                return@launch
            }
            // Reward types not listed here produce no UI.
            when (reward.type) {
                //会员
                AdFocusedUserWheelRewardType.WEEK_VIP.type, AdFocusedUserWheelRewardType.FULL_LIFE_VIP.type -> {
                    AdLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    AdFocusedUserDrawRewardLoginActivity.start(this@AdFocusedUserWheelActivity)
                }

                AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type, AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type, AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                    if (isDouble) {
                        // The doubled card reward uses a dialog with an empty callback, so nothing
                        // follows when it closes.
                        AdFocusedUserWheelMultiRewardDialog(this@AdFocusedUserWheelActivity, reward,{}, viewModel.rewardSource).showPopupWindow()
                    } else {
                        showNormalRewardDialog(reward)
                    }
                }

                AdFocusedUserWheelRewardType.GIFT_BOX.type -> {
                    handleGiftBox()
                }
            }
        }
    }

    /**
     * activityConfig is non-null here because a spin, which leads to this call, only starts after
     * startWheel has found a config.
     */
    private fun showNormalRewardDialog(reward: AdFocusedUserWheelReward) {
        val hadReceiveVip =
            viewModel.activityConfig!!.haveDrawVip > 0//已经领取过VIP
        // -1 tells the dialog that VIP was already received; otherwise it gets the number of draws
        // still needed.
        val leftVipNum =
            if (hadReceiveVip)
                -1
            else
                viewModel.activityConfig!!.haveNeedVipNum
        // Cards received so far equal draws used: with totalDrawNum 10 and remainDraw 7 the dialog
        // gets 3.
        val receiveMaterialCardNum =
            viewModel.activityConfig!!.totalDrawNum - viewModel.activityConfig!!.remainDraw
        rewardDialog = AdFocusedUserWheelNormalRewardDialog(this@AdFocusedUserWheelActivity, reward, leftVipNum, receiveMaterialCardNum, object : AdFocusedUserWheelNormalRewardDialog.RewardDialogClickListener {
            override fun onOneMoreTime() {
                /**
                 * 一次
                 */
                showWheelAd()
                // This dialog is closed right after the wheel ad is requested, so it is gone
                // whether the ad shows now or later.
                rewardDialog?.dismiss()
                rewardDialog = null
            }

            // This dialog stays open here; resetPendingAd dismisses it after the double ad closes.
            override fun onMultiTimes() {
                /**
                 * 倍
                 */
                showDoubleAdOrPending()
            }

            // Closing the dialog triggers no ad and no reward.
            override fun onClose() {
                /**
                 * 关闭
                 */
            }
        }, viewModel.rewardSource)
        rewardDialog?.showPopupWindow()
    }

    /**
     * 广告中心提示悬浮窗：关闭时移除，否则展示 2.5 秒后移除
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        // The tag is built the same way for adding and removing, so a later call with true removes
        // the window this call added.
        lifecycleScope.launch {
            val tag = this@AdFocusedUserWheelActivity.javaClass.simpleName+ StringDecoder.decode("", "")
            if (isAdClosed) {
                FloatViewManager.removeView(tag)
            } else {
                val baseParam = FloatTipViewHelper.createLayoutParams(this@AdFocusedUserWheelActivity)
                // The tip is inflated with the top activity's inflater, which can be an ad page
                // rather than this activity.
                val rootView = LayoutInflater.from(ActivityUtils.getTopActivity())
                    .let { inflater ->
                        FloatTipViewHelper.inflateTipView(inflater, StringDecoder.decode("", ""))
                    }
                FloatViewManager.addView(
                    tag, rootView, baseParam
                )
                // The centre tip removes itself 2.5 seconds after it appears, even if no close
                // call comes.
                delay(2500L)
                FloatViewManager.removeView(tag)
            }
        }
    }

    /**
     * 广告侧边提示悬浮窗：关闭时移除，否则展示
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        // Unlike the centre tip, the side tip has no timer and stays until a call with isAdClosed
        // set to true removes it.
        lifecycleScope.launch {
            val tag = this@AdFocusedUserWheelActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                FloatViewManager.removeView(tag)
            } else {
                val rootView = ImageView(this@AdFocusedUserWheelActivity).apply {
                    setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                    adjustViewBounds = true
                }
                // A fixed 175 by 28 dp window, placed 16 dp from the start and 80 dp from the top.
                val baseParam = WindowManager.LayoutParams().apply {
                    this.format = PixelFormat.TRANSPARENT
                    width = DensityUtil.dp2px(175, this@AdFocusedUserWheelActivity)
                    height = DensityUtil.dp2px(28, this@AdFocusedUserWheelActivity)
                    y = DensityUtil.dp2px(80, ActivityUtils.getTopActivity())
                    x = DensityUtil.dp2px(16, ActivityUtils.getTopActivity())
                    gravity = Gravity.START or Gravity.TOP //悬浮窗的开始位置
                    windowAnimations = 0
                    // These flags keep the tip from taking focus or touches, so input goes to the
                    // screen beneath it.
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                }
                FloatViewManager.addView(
                    tag, rootView, baseParam
                )
            }
        }
    }
}
