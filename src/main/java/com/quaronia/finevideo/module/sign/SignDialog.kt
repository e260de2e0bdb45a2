/*
 * Runs a daily sign-in popup: it shows a seven-day dashboard, an animated prize pool and a receive
 * button, and it grants the reward only from the ad's close callback. onViewCreated wires the
 * buttons, starts observing the sign config held by MainVM, and preloads an ad when sign-in is not
 * finished. A tap goes through showRewardAd, which either shows the loaded ad behind a loading
 * dialog or sets adPending so onAdLoaded shows it later; onAdClosed then calls receiveReward,
 * which fetches the reward and fresh config and opens SignRewardDialog. onDismiss cancels the
 * animators, destroys the ad loader and removes the observer, and asks MainVM to refresh unless a
 * reward was taken.
 */
package com.quaronia.finevideo.module.sign

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.DialogSignBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.CashAdLoadingAnimationDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.AppLogger
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.SignConfigRepository
import unnamed.SignDayItem
import unnamed.StringCipher
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * Implements Observer<SignConfig> so the popup can register itself with observeForever; that
 * registration has no lifecycle owner, so onDismiss must remove it.
 */
class SignDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    initSignConfig: SignConfig
) :
    BasePopupWindow(activity), Observer<SignConfig> {

    /**
     * Kept so onDismiss can unregister the observer and post a refresh; stays null until
     * observeSignConfig runs.
     */
    private var mainVM: MainVM? = null
    /**
     * Replaced by every loadAd and set to null after a close or a load failure, so every use goes
     * through a safe call.
     */
    private var adLoader: AdLoader3? = null
    /**
     * At most one loading dialog is tracked: showCashAdLoading closes the previous one before
     * creating a new one.
     */
    private var cashAdLoadingDialog: CashAdLoadingAnimationDialog? = null
    /**
     * Held so onRewardReceived can close the reward dialog together with this popup.
     */
    private var rewardDialog: SignRewardDialog? = null

    /**
     * 点击签到时广告尚未加载完成，加载完成后继续展示广告
     */
    private var adPending = false

    // 奖金池当前数值
    private var prizePoolValue = 0F

    // 广告加载状态
    private val adStateLiveData: AdStateHolder = AdStateHolder()

    /**
     * Passed to every tracking call and to the ad callback.
     */
    private var sourceId: String = StringCipher.decrypt("", "")
    /**
     * Used only for the first dashboard build and button state; later updates arrive through
     * onChanged and are not written back here.
     */
    private val signConfig: SignConfig = initSignConfig
    private var dashBoardAdapter: SignDashBoardAdapter? = null

    /** 是否已领取签到奖励 */
    private var rewardReceived = false

    companion object {
        val TAG: String = StringCipher.decrypt("", "")
    }

    /**
     * Lazy so it is first touched after binding is assigned; it animates ivLight from 0 to 360
     * over 10 seconds and restarts forever until onDismiss cancels it.
     */
    private val lightRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivLight, StringCipher.decrypt("", ""), 0F, 360f).apply {
            duration = 10 * 1000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }
    /**
     * Its start and end values are set per change by updatePrizePool; each frame formats
     * animatedValue into tvPrizePool.
     */
    private val prizePoolAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000
            addUpdateListener {
                binding.tvPrizePool.text = String.format(StringCipher.decrypt("", ""), it.animatedValue)
            }
        }
    }
    /**
     * Waits 1 second, then animates tvToastCenter from 1 to 0 over 500 ms.
     */
    private val toastAlphaAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.tvToastCenter, StringCipher.decrypt("", ""), 1f, 0f).apply {
            startDelay = 1 * 1000L
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Hiding the view and restoring alpha to 1 lets the next showToast start fully
                // visible and reopens the visibility gate that showToast checks.
                override fun onAnimationEnd(animation: Animator) {
                    binding.tvToastCenter.visibility = View.GONE
                    binding.tvToastCenter.alpha = 1.0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Outside taps and the back key are disabled, so the user closes the popup with ivBtnClose or
     * it closes itself through onRewardReceived.
     */
    init {
        // 设置内容视图
        setContentView(createPopupById(R.layout.dialog_sign))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    /**
     * Assigned in onViewCreated; the lazy animators and every method below read it, so none of
     * them may run before the view is created.
     */
    protected lateinit var binding: DialogSignBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignBinding.bind(contentView)
        // Safe to touch the lazy animator here because binding was assigned on the line above.
        lightRotateAnimator.start()
        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackClick(sourceId, StringCipher.decrypt("", ""), popupSource)
            dismiss()
        }
        binding.tvBtnWithdraw.setOnClickListener {
            // isFastClick drops rapid repeat taps so one tap cannot start two ad flows.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            TrackHelper.trackClick(sourceId, StringCipher.decrypt("", ""), popupSource)
            // A finished sign-in only shows a toast; otherwise the ad flow starts.
            if (SignConfigRepository.isSignFinished()) {
                showToast(StringCipher.decrypt("", ""))
            } else {
                showRewardAd()
            }
        }
        binding.tvBtnReceive.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            TrackHelper.trackClick(sourceId, binding.tvBtnReceive.text.toString(), popupSource)
            if (SignConfigRepository.isSignFinished()) {
                showToast(StringCipher.decrypt("", ""))
            } else {
                // The receive button starts the ad flow and also shows a toast, unlike the
                // withdraw button.
                showRewardAd()
                showToast(StringCipher.decrypt("", ""))
            }
        }
        // Registered before the first updateReceiveButton, so later config pushes refresh the same
        // views.
        observeSignConfig()
        // The guide animation and ad preload only run for an unfinished sign-in; both buttons
        // check the same condition before calling showRewardAd.
        if (!SignConfigRepository.isSignFinished()) {
            binding.lavGuide.visibility = View.VISIBLE
            binding.lavGuide.playAnimation()
            loadAd()
        }
        // Must come before updateReceiveButton, whose setNewData call is skipped while
        // dashBoardAdapter is still null.
        initDashBoardView()
        updateReceiveButton(signConfig)
    }

    override fun onBeforeShow(): Boolean {
        // Tracks the popup event each time it is about to show.
        TrackHelper.trackPopup(sourceId, popupSource)
        return super.onBeforeShow()
    }

    private fun initDashBoardView() {
        dashBoardAdapter = SignDashBoardAdapter(buildDashBoardItems(signConfig))
        binding.rvDashBoard.apply {
            adapter = dashBoardAdapter
            // Spacing by adapter position: items after position 3 get an 8 dp top gap, positions 3
            // and 6 get no right gap, and all others get 13 dp; for example position 2 gets right
            // 13 dp and top 0, while position 6 gets top 8 dp and right 0.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view without an adapter position yields -1, which falls into the 13 dp
                    // right gap with no top gap.
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 3) {
                        outRect.top = DensityUtils.dpToPx(8, this@apply.context)
                    }
                    if (position == 3 || position == 6) {
                        outRect.right = 0
                    } else {
                        outRect.right = DensityUtils.dpToPx(13, this@apply.context)
                    }
                }
            })
        }
    }

    /**
     * Always builds seven items for days 1 to 7; each carries the same signDay and userStatus, and
     * only the label from getDayValue differs per day.
     */
    private fun buildDashBoardItems(config: SignConfig): List<SignDayItem> {
        val list = ArrayList<SignDayItem>()
        for (i in 1..7) {
            val label = SignConfigRepository.getDayValue(i, config)
            list.add(SignDayItem(i, config.signDay, label, config.userStatus))
        }
        return list
    }

    /**
     * Scoped to the activity, so it returns the MainVM instance the activity already holds; if
     * getSignConfigLiveData returns null nothing is observed.
     */
    private fun observeSignConfig() {
        val mainVM = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()
        ).get(MainVM::class.java)
        this.mainVM = mainVM
        mainVM.getSignConfigLiveData()?.observeForever(this)
    }

    /** 奖励领取完成后关闭相关弹窗 */
    fun onRewardReceived() {
        // Set first so onDismiss skips postRefresh and receiveReward ignores any later call.
        rewardReceived = true
        dismissCashAdLoading(false)
        rewardDialog?.dismissAllDialogs()
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        toastAlphaAnimator.cancel()
        lightRotateAnimator.cancel()
        adLoader?.destroy()
        // Removing the observeForever registration here keeps the dismissed popup from receiving
        // further updates.
        mainVM?.getSignConfigLiveData()?.removeObserver(this)
        // A refresh is posted only when the popup closes without a reward.
        if (!rewardReceived) {
            mainVM?.postRefresh()
        }
    }

    private fun updateReceiveButton(config: SignConfig) {
        // Checks the config passed in rather than repository state, so pushed configs decide the
        // button look.
        val isCanReceive = !SignConfigRepository.isSignFinished(config)
        // When the reward can be received, the color, drawables, padding and text are all reset;
        // otherwise only the text color changes.
        if (isCanReceive) {
            binding.tvBtnReceive.setTextColor(Color.parseColor(StringCipher.decrypt("", "")))
            binding.tvBtnReceive.setCompoundDrawables(null, null, null, null)
            binding.tvBtnReceive.compoundDrawablePadding = 0
            binding.tvBtnReceive.text = StringCipher.decrypt("", "")
        } else {
            binding.tvBtnReceive.setTextColor(Color.parseColor(StringCipher.decrypt("", "")))
        }
        // Also refreshes the dashboard and the prize pool, so callers do not need to do it
        // themselves.
        dashBoardAdapter?.setNewData(buildDashBoardItems(config))
        binding.lavPrizePoolDecorRedpacket.playAnimation()
        updatePrizePool(config.signMoney)
    }

    /**
     * Every pushed config refreshes the button, dashboard and prize pool and shows a toast;
     * showToast drops it if another toast is still visible.
     */
    override fun onChanged(model: SignConfig) {
        model?.let {
            updateReceiveButton(it)
            dashBoardAdapter?.setNewData(buildDashBoardItems(it))
            showToast(StringCipher.decrypt("", ""))
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().load(AnimRes.POP_UP).build()
    }

    private fun loadAd() {
        // Any previous loader is destroyed first, so only one loader and one listener stay live.
        adLoader?.destroy()
        adLoader = null
        val adRequest = AdRequest(StringCipher.decrypt("", ""))
        val adCallback = AdCallback().apply {
            setSourceId(sourceId)
        }
        val adListener = object : AdListener {
            // Exposure hides the header tip.
            override fun onAdExposed() {
                setAdHeaderRewardTip(isAdClosed = true)
            }

            override fun onAdShown() {
                showAdCenterTip(isAdClosed = true)
                showAdSideTip(isAdClosed = true)
                setAdHeaderRewardTip(isAdClosed = true)
            }

            // Dismissal brings the tips back and may chain an interactive ad.
            override fun onAdDismissed() {
                showAdCenterTip()
                showAdSideTip()
                setAdHeaderRewardTip()
                checkShowInteractiveAd()
            }

            // The reward is requested only here; the state becomes CLOSED, so a later showRewardAd
            // falls into its reload branch.
            override fun onAdClosed() {
                showAdCenterTip(isAdClosed = true)
                showAdSideTip(isAdClosed = true)
                setAdHeaderRewardTip(isAdClosed = true)
                adStateLiveData.setState(AdState.CLOSED)
                adLoader?.destroy()
                adLoader = null
                receiveReward()
            }

            // The loader is kept after a show failure, but SHOW_FAILED makes the next tap reload.
            override fun onAdShowFailed(error: AdError?) {
                ToastUtils.showShort(StringCipher.decrypt("", ""))
                adStateLiveData.setState(AdState.SHOW_FAILED)
                showAdCenterTip(isAdClosed = true)
                showAdSideTip(isAdClosed = true)
                setAdHeaderRewardTip(isAdClosed = true)
            }

            override fun onAdLoaded() {
                AppLogger.info(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                adStateLiveData.setState(AdState.LOADED)
                // 点击签到时广告尚未加载完成，加载完成后继续展示
                if (adPending) {
                    adPending = false
                    // 关闭加载中弹窗
                    dismissCashAdLoading(needToContinue = true)
                    // Shows with the activity given to the constructor, while the direct path in
                    // showRewardAd passes context.
                    adLoader?.show(activity)
                }
            }

            // The loading dialog closes without continuing and the loader is cleared; the next tap
            // sees LOAD_FAILED and reloads.
            override fun onAdFailed(msg: String?) {
                adLoader?.destroy()
                adLoader = null
                adStateLiveData.setState(AdState.LOAD_FAILED)
                dismissCashAdLoading(needToContinue = false)
                ToastUtils.showShort(StringCipher.decrypt("", ""))
                AppLogger.error(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + msg)
            }
        }
        adLoader = AdLoader3(context, adRequest, adCallback, adListener)
        // LOADING is set before load() so a tap during loading takes the pending branch of
        // showRewardAd.
        adStateLiveData.setState(AdState.LOADING)
        adLoader?.load()
        AppLogger.info(TAG, StringCipher.decrypt("", ""))
    }


    /**
     * Three cases by ad state: LOADED opens an auto-dismissing loading dialog whose callback shows
     * the ad; LOADING sets adPending and shows a wait message; any other state sets adPending,
     * starts a fresh loadAd and shows a reload message.
     */
    private fun showRewardAd() {
        adLoader?.prepareShow()
        val currentState = adStateLiveData.getState()
        if (currentState == AdState.LOADED) {
            AppLogger.info(TAG, StringCipher.decrypt("", ""))
            showCashAdLoading(true) {
                adLoader?.show(context)
            }
        } else {
            // With adPending set, onAdLoaded closes the loading dialog and shows the ad without
            // another tap.
            adPending = true
            showCashAdLoading()
            val msg = when (currentState) {
                AdState.LOADING -> context.getString(R.string.loading_plz_wait)
                else -> {
                    val failedMsg = context.getString(R.string.ad_load_failed_reloading_plz_wait)
                    loadAd()
                    failedMsg
                }
            }
            ToastUtils2.showToast(msg, context)
        }
    }

    private fun showCashAdLoading(
        autoDismiss: Boolean = false,
        onAutoDismiss: () -> Unit = {}
    ) {
        // Closes any earlier loading dialog so only one is on screen.
        dismissCashAdLoading(false)
        cashAdLoadingDialog = CashAdLoadingAnimationDialog(context, autoDismiss, onAutoDismiss)
        cashAdLoadingDialog?.showPopupWindow()
    }

    /**
     * The reference is dropped after finishLoading, so a second call does nothing.
     */
    private fun dismissCashAdLoading(needToContinue: Boolean) {
        cashAdLoadingDialog?.finishLoading(needToContinue)
        cashAdLoadingDialog = null
    }

    private fun receiveReward() {
        // Guard against granting twice once onRewardReceived has run.
        if (rewardReceived) return
        // Runs in the activity's lifecycleScope, so it can finish after this popup is dismissed
        // but stops with the activity.
        activity.lifecycleScope.launch {
            // Both fetches run in order before either result is checked.
            val rewardId = SignConfigRepository.fetchReward()
            val latestConfig = SignConfigRepository.fetchSignConfig()
            // A null reward takes the first toast even when the config arrived; only when both are
            // present is the guide hidden and the reward dialog opened.
            when {
                rewardId == null -> showToast(StringCipher.decrypt("", ""))
                latestConfig == null -> showToast(StringCipher.decrypt("", ""))
                else -> {
                    binding.lavGuide.visibility = View.GONE
                    binding.lavGuide.cancelAnimation()
                    showRewardDialog(rewardId, latestConfig)
                }
            }
        }
    }

    private fun showRewardDialog(rewardId: String, latestConfig: SignConfig) {
        rewardDialog = SignRewardDialog(activity, popupSource, rewardId, latestConfig)
        rewardDialog?.showPopupWindow()
    }

    private fun updatePrizePool(newRawValue: String) {
        try {
            // A non-numeric value jumps to the catch, shows a toast and leaves prizePoolValue
            // unchanged.
            val newValue = newRawValue.toFloat()
            // An unchanged value skips the animation, so repeated pushes of the same amount do
            // nothing.
            if (newValue == prizePoolValue) return
            prizePoolAnimator.cancel()
            // Any running animation is cancelled and the text reset to the old value, so the new
            // run starts from it; for example 0 then "12.5" animates 0 to 12.5 over 1 second.
            binding.tvPrizePool.text = prizePoolValue.toString()
            prizePoolAnimator.setFloatValues(prizePoolValue, newValue)
            prizePoolValue = newRawValue.toFloat()
            prizePoolAnimator.start()
        } catch (_: NumberFormatException) {
            ToastUtils.showShort(StringCipher.decrypt("", ""))
        }
    }

    /**
     * 显示toast，原toast已消失时才会显示，连续点击只会显示一条
     * @param text toast内容
     */
    private fun showToast(text: String) {
        // While the toast view is visible, the new text is dropped rather than queued.
        if (binding.tvToastCenter.visibility == View.VISIBLE) return
        binding.tvToastCenter.text = text
        binding.tvToastCenter.visibility = View.VISIBLE
        toastAlphaAnimator.start()
    }

    /** 展示广告角标提示 */
    fun showAdSideTip(isAdClosed: Boolean = false) {
        // Each tip type uses its own tag, the class simple name plus a suffix, so closing removes
        // exactly the tip this method added.
        activity.lifecycleScope.launch {
            val tag = this@SignDialog::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tag)
            } else {
                TipHelper.addTip(
                    tag, ImageView(activity).apply {
                        setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                        adjustViewBounds = true // 重要：保持宽高比
                    }, WindowManager.LayoutParams().apply {
                        // A transparent 175 by 28 dp window, 16 dp from the start and 80 dp from
                        // the top of the screen.
                        format = PixelFormat.TRANSPARENT
                        width = DensityUtils.dpToPx(175, this@SignDialog.context)
                        height = DensityUtils.dpToPx(28, this@SignDialog.context)
                        y = DensityUtils.dpToPx(80, ActivityUtils.getTopActivity())
                        x = DensityUtils.dpToPx(16, ActivityUtils.getTopActivity())
                        gravity = Gravity.TOP or Gravity.START// 左上角显示
                        windowAnimations = 0
                        // Not focusable or touchable, so taps pass through the tip to the windows
                        // below.
                        flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        type = WindowManager.LayoutParams.TYPE_APPLICATION
                    })
            }
        }
    }

    /** 展示广告中部提示文案 */
    fun showAdCenterTip(isAdClosed: Boolean = false) {
        // Without isAdClosed the tip is added and removed again after 2.5 seconds; with it, the
        // tip is removed at once.
        val tipTxt = StringCipher.decrypt("", "")
        activity.lifecycleScope.launch {
            val tag = this@SignDialog::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tag)
            } else {
                val params = TipViewFactory.createParams(activity)
                val view = TipViewFactory.createView(LayoutInflater.from(ActivityUtils.getTopActivity()), tipTxt)
                TipHelper.addTip(tag, view, params)
                delay(2500)
                TipHelper.removeTip(tag)
            }
        }
    }

    /** 展示顶部广告提示 */
    fun setAdHeaderRewardTip(isAdClosed: Boolean = false) {
        // When ads are disabled the header tip is neither shown nor removed.
        if (!AdConfigHelper.isAdEnabled()) return
        activity.lifecycleScope.launch {
            val tag = this@SignDialog::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tag)
            } else {
                TipHelper.showTip(tag)
            }
        }
    }

    /** 检查并展示互动广告 */
    private fun checkShowInteractiveAd() {
        // Runs only for users whose material is unlocked; the helper is bound to the current top
        // activity and destroys itself when its result callback fires.
        if (!UserSessionManager.isMaterialUnlocked()) return
        val tempActivity = ActivityUtils.getTopActivity()
        val helper =
            NiceTempAdHelper(tempActivity, StringCipher.decrypt("", ""))
        AppLogger.info(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + tempActivity)
        helper.show { true }
        helper.resultCallback = {
            helper.destroy()
        }
    }
}
