/*
 * Shows a sign-in reward popup that the user can't dismiss by tapping outside or pressing back,
 * and offers a rewarded ad as the way to claim the reward. On creation it starts loading the ad,
 * animates the prize pool up to the total sign money, and lays out progress for
 * signConfig.signDay. The ad's progress is tracked in adStatus and needShowAdWhenLoaded, so a tap
 * before loading finishes opens a loading dialog and the ad appears from onAdLoaded. Closing the
 * ad runs receiveReward, which opens SignDoubleRewardDialog and dismisses this popup. Overlay tips
 * named after the class are added when the ad is clicked and removed when it shows, closes or
 * fails.
 */
package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.DialogSignRewardBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.CashAdLoadingAnimationDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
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
import unnamed.MoneyFormatter
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * reward and signConfig.signMoney must parse as floats for the prize animation to run. activity
 * supplies the lifecycleScope for coroutines, the MainVM owner and the ad's show context.
 */
class SignRewardDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    val reward: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated, so the animator's update listener and every layout step must run
     * after binding.
     */
    private lateinit var binding: DialogSignRewardBinding
    /**
     * Set to null after a load failure or an ad close, so each ?. call on it does nothing until
     * loadInteractiveAd builds a new loader.
     */
    private var interactiveAd: AdLoader3? = null
    /**
     * Set when the user taps before the ad has loaded. onAdLoaded clears it and shows the ad at
     * once, so one tap gives at most one automatic show.
     */
    private var needShowAdWhenLoaded = false
    private var doubleRewardDialog: SignDoubleRewardDialog? = null
    /**
     * Only one loading dialog exists at a time, because showCashAdLoadingDialog finishes any
     * previous one before creating the next.
     */
    private var cashAnimiDialog: CashAdLoadingAnimationDialog? = null
    private var traceId: String = StringDecoder.decode("", "")
    /**
     * Moves to LOADING when a load starts, then to LOADED, LOAD_FAILED, CLOSED or SHOW_FAILED from
     * the listener. showAd shows the ad directly only in LOADED.
     */
    private var adStatus: AdStateHolder = AdStateHolder()

    /**
     * 现金红包滚动变化动画
     */
    private val prizePoolAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            //动画执行的时间（毫秒）
            duration = 1000
            // Each frame writes animatedValue, a Float from setFloatValues, into the total text
            // through the decoded format string.
            addUpdateListener {
                binding.tvTotalPrizePool.text =
                    String.format(StringDecoder.decode("", ""), it.animatedValue)
            }
        }
    }

    /**
     * With outside taps and back disabled, the popup closes only through the close button,
     * receiveReward or dismissAllDialogs.
     */
    init {
        setContentView(createPopupById(R.layout.dialog_sign_reward))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().createAnimation(AnimRes.SHOW).build()
    }

    override fun onBeforeShow(): Boolean {
        // Sends the show event with the current sign day before the base class decides whether the
        // popup shows.
        TrackHelper.trackShow(traceId, popupSource, signConfig.signDay)
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Binding comes first because the listeners, the animation and the layout branches below
        // all read its views.
        binding = DialogSignRewardBinding.bind(contentView)
        //加载广告
        loadInteractiveAd()
        binding.flBtnBottomBtn.setOnClickListener {
            // Fast repeat taps are dropped, so showAd isn't run twice in a row.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            TrackHelper.trackClick(
                traceId, StringDecoder.decode("", ""), popupSource
            )
            showAd()
        }
        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackClick(
                traceId, StringDecoder.decode("", ""), popupSource
            )
            dismiss()
        }
        binding.tvCongratulation.text =
            String.format(StringDecoder.decode("", ""), reward)
        //红包总金额数字滚动动画
        startPrizePoolAnimation()
        //展示签到的现金金额
        binding.tvMoneyRight.text = MoneyFormatter.formatSignMoney(7, signConfig)
        binding.tvMoneySeventh.text = MoneyFormatter.formatSignMoney(7, signConfig)
        //剩余多少天领取对应的现金红包
        if (signConfig.signDay < 6) {
            binding.tvPbLeft.text = String.format(
                StringDecoder.decode("", ""), signConfig.signDay + 1
            )
            binding.tvMoneyLeft.text = MoneyFormatter.formatLeftMoney(signConfig.signDay)
        } else {
            binding.groupRedpacketLeft.visibility = View.GONE
            //第7天，显示7天领取图层元素
            if (signConfig.signDay == 7) {
                binding.groupPb.visibility = View.GONE
                binding.groupRedpacketRight.visibility = View.GONE
                binding.groupRedpacketSeventh.visibility = View.VISIBLE
            } else {
                //没有7天领取图层元素,重新调整布局
                binding.ivBgRedpacketRight.layoutParams =
                    (binding.ivBgRedpacketRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = DensityUtils.dpToPx(116, activity)
                    }
                binding.pbSign.progress = 4;
                binding.ivIndicator.layoutParams =
                    (binding.ivIndicator.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DensityUtils.dpToPx(46, activity)
                    }
            }
        }
    }


    /**
     * 开始 签到红包池中的金额变化
     */
    private fun startPrizePoolAnimation() {
        try {
            //总的签到红包数
            val signMoney = signConfig.signMoney.toFloat()
            //签到总的红包-领取的红包 即红包池中显示的金额
            val balanceSignRedpGot = signMoney - reward.toFloat()
            //取消前一个动画
            prizePoolAnimator.cancel()
            //设置未执行动画的值（动画执行时会动画改变值）
            binding.tvTotalPrizePool.text = balanceSignRedpGot.toString()
            //动画执行的值始值与终点值
            prizePoolAnimator.setFloatValues(balanceSignRedpGot, signMoney)
            //启动动画
            prizePoolAnimator.start()
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the loader and stops the animation, even if the popup closes in the middle of a
        // load or an animation.
        interactiveAd?.destroy()
        prizePoolAnimator.cancel()
        // The view model is looked up in the activity's store, so it is the instance the activity
        // holds under that key. It receives the constructor's signConfig, not the one fetched in
        // receiveReward.
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(MainVM::class.java)
            .postSignConfig(signConfig)
    }

    /**
     * 激励广告加载
     */
    private fun loadInteractiveAd() {
        // Any earlier loader is destroyed before it is replaced, so a reload started from showAd
        // leaves only one live loader.
        interactiveAd?.destroy()
        val request = AdRequest(StringDecoder.decode("", ""))
        val callback = AdCallback().apply { setSignId(traceId) }
        interactiveAd = AdLoader3(getContext(), request, callback, object : AdListener {
            override fun onAdLoaded() {
                AppLogger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adStatus.state = AdState.LOADED
                // Only a load that a user tap is waiting on shows the ad here; otherwise the ad
                // stays LOADED until the button is pressed.
                if (needShowAdWhenLoaded) {
                    needShowAdWhenLoaded = false
                    dismissCashAdLoading(true)
                    interactiveAd?.show(activity)
                }
            }

            override fun onAdFailed(adError: String?) {
                // needShowAdWhenLoaded is not cleared here, so if a later retry loads, the ad
                // still shows by itself.
                dismissCashAdLoading(false)
                interactiveAd?.destroy()
                interactiveAd = null
                adStatus.state = AdState.LOAD_FAILED
                ToastUtils.showShort(StringDecoder.decode("", ""))
                AppLogger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adError)
            }

            // The reward is claimed when the ad closes, not in onAdRewarded. The tips are removed
            // and the loader is dropped before the claim.
            override fun onAdClosed() {
                //移除提示图层
                showAdCenterTip(true)
                showAdSideTip(true)
                showAdHeaderTip(true)
                adStatus.state = AdState.CLOSED
                interactiveAd?.destroy()
                interactiveAd = null
                //领取奖励
                receiveReward()
            }

            override fun onAdShow() {
                showAdCenterTip(true)
                showAdSideTip(true)
                showAdHeaderTip(true)
            }

            override fun onAdClick() {
                // 添加提示图层
                showAdCenterTip()
                showAdSideTip()
                showAdHeaderTip()
                checkShowInteractiveAd()
            }

            override fun onAdShowFailed(adError: AdError?) {
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adStatus.state = AdState.SHOW_FAILED
                showAdCenterTip(true)
                showAdSideTip(true)
                showAdHeaderTip(true)
            }

            override fun onAdRewarded() {
                showAdHeaderTip(true)
            }
        })
        // The state is set before load() is called, so a callback that fires during load can't
        // have its LOADED or LOAD_FAILED state overwritten with LOADING.
        adStatus.state = AdState.LOADING
        interactiveAd?.load()
        StringDecoder.decode("", "").also { tag ->
            StringDecoder.decode("", "").also {
                AppLogger.info(
                    tag, it
                )
            }
        }
    }

    /**
     * 显示广告
     */
    private fun showAd() {
        interactiveAd?.reset()
        // In LOADED, the show call is passed to the loading dialog as td, and the dialog decides
        // when to run it.
        if (adStatus.state == AdState.LOADED) {
            StringDecoder.decode("", "").also {
                AppLogger.info(it, StringDecoder.decode("", ""))
            }
            showCashAdLoadingDialog(true) {
                interactiveAd?.show(getContext() as Activity)
            }
        } else {
            needShowAdWhenLoaded = true
            showCashAdLoadingDialog()
            // LOADING only shows a wait message. Any other state also reloads, and
            // loadInteractiveAd runs inside apply, before the toast appears.
            val msg = if (adStatus.state == AdState.LOADING) {
                getContext().getString(R.string.loading_plz_wait)
            } else {
                //广告加载失败 重新加载
                getContext().getString(R.string.ad_load_failed_reloading_plz_wait).apply {
                    loadInteractiveAd()
                }
            }
            ToastUtils2.showToast(msg, getContext())
        }
    }

    /**
     * Finishes the dialog with the given result and then forgets it. If no dialog is open, nothing
     * happens.
     */
    private fun dismissCashAdLoading(isSuccess: Boolean) {
        cashAnimiDialog?.finishLoading(isSuccess)
        cashAnimiDialog = null
    }

    /**
     * 关闭所有弹窗
     */
    fun dismissAllDialogs() {
        dismissCashAdLoading(false)
        doubleRewardDialog?.dismiss()
        dismiss()
    }


    /**
     * 领取签到红包现金
     */
    private fun receiveReward() {
        // Runs in the activity's lifecycleScope, so it keeps going after this popup is dismissed.
        // A missing sign id is checked first, and its toast takes priority over a missing config.
        activity.lifecycleScope.launch {
            val signId = MoneyFormatter.fetchSignId(true)
            val signConfig = MoneyFormatter.fetchSignConfig()
            when {
                signId == null -> {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                }

                signConfig == null -> {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                }

                else -> {
                    // The follow-up dialog is shown before this popup is dismissed, so the user
                    // always has one of the two popups on screen.
                    showDoubleRewardDialog(signId, signConfig)
                    // 关闭当前签到弹窗
                    dismiss()
                }
            }
        }
    }


    /**
     * 加载显示签到领取现金弹窗
     */
    private fun showDoubleRewardDialog(signId: String, signConfig: SignConfig) {
        doubleRewardDialog = SignDoubleRewardDialog(activity, "", signId, signConfig).apply {
            showPopupWindow()
        }
    }


    /**
     * 顶部提示
     */
    private fun showAdHeaderTip(isAdClosed: Boolean = false) {
        // When ads are disabled, both adding and removing the header tip are skipped. The side and
        // center tips have no such check.
        if (!AdConfigHelper.isAdEnabled()) {
            return
        }
        activity.lifecycleScope.launch {
            // Each tip's name is the class's simple name plus a suffix, so the remove call finds
            // the same tip that was added.
            val tipName = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tipName)
            } else {
                TipHelper.showTip(tipName)
            }
        }
    }


    /**
     * 侧边提示
     */
    private fun showAdSideTip(isAdClosed: Boolean = false) {
        activity.lifecycleScope.launch {
            val tipName = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tipName)
            } else {
                val contentView = ImageView(
                    activity
                ).apply {
                    setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                    adjustViewBounds = true
                }
                // A 175x28dp window placed 16dp from the left and 80dp from the top. The
                // NOT_FOCUSABLE and NOT_TOUCHABLE flags let touches pass through to the ad
                // underneath.
                val params = WindowManager.LayoutParams().apply {
                    width = DensityUtils.dpToPx(175, getContext())
                    height = DensityUtils.dpToPx(28, getContext())
                    y = DensityUtils.dpToPx(80, ActivityUtils.getTopActivity())
                    x = DensityUtils.dpToPx(16, ActivityUtils.getTopActivity())
                    gravity = Gravity.START or Gravity.TOP
                    windowAnimations = 0
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    format = PixelFormat.TRANSPARENT
                }
                TipHelper.showTip(tipName, contentView, params)
            }
        }
    }

    /**
     * 中心提示
     */
    private fun showAdCenterTip(isAdClosed: Boolean = false) {
        val tip = StringDecoder.decode("", "")
        activity.lifecycleScope.launch {
            val tipName = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.removeTip(tipName)
            } else {
                val params = TipViewFactory.createLayoutParams(activity)
                val contentView = TipViewFactory.createView(LayoutInflater.from(ActivityUtils.getTopActivity()), tip)
                TipHelper.showTip(
                    tipName, contentView, params
                )
                // The center tip removes itself after 2500 ms even if the ad never closes.
                delay(2500L)
                TipHelper.removeTip(tipName)
            }
        }
    }


    /**
     * 显示加载广告弹窗
     */
    private fun showCashAdLoadingDialog(isLoaded: Boolean = false, td: () -> Unit = {}) {
        // Any earlier loading dialog is finished as a failure before the new one replaces it.
        dismissCashAdLoading(false)
        cashAnimiDialog = CashAdLoadingAnimationDialog(getContext(), isLoaded, td).apply {
            showPopupWindow()
        }
    }

    /**
     * 检查是否显示激励广告
     */
    private fun checkShowInteractiveAd() {
        // Runs only when UserSessionManager reports the material unlocked. The helper is built on
        // the top activity and destroys itself from resultCallback.
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }
        val currentActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(currentActivity, StringDecoder.decode("", ""))
        StringDecoder.decode("", "").also {
            AppLogger.info(it, StringDecoder.decode("", "") + currentActivity)
        }
        helper.show { true }
        helper.resultCallback = {
            helper.destroy()
        }
    }

}
