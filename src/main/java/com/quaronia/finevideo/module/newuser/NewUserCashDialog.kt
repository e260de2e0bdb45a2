/*
 * A popup on the main activity that cannot be dismissed by outside taps or the back key. It shows
 * a loading progress bar while one or more ads load, then requests the new-user cash reward and
 * reveals its amount with a rolling ticker and animations. onBeforeShow registers each ad position
 * to wait for in adLoadedMap with the value false. Every ad callback routed through onAdLoaded
 * flips its entry to true, and once no false entry is left, receiveReward runs. The double-receive
 * button plays another ad whose result requests a doubled reward and opens a follow-up dialog.
 */
package com.quaronia.finevideo.module.newuser

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.ui.activity.MainActivity
import com.robinhood.ticker.TickerView
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.AppLogger
import unnamed.FastClickGuard
import unnamed.MainThreadPoster
import unnamed.StringCipher
import unnamed.TickerCharacterProvider
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

class NewUserCashDialog(
    private val activity: MainActivity
) : BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated; every method that touches views reads it, so they must run only
     * after that callback.
     */
    private lateinit var binding: DialogNewUserCashBinding

    //埋点
    private val trackScreen = StringCipher.decrypt("", "")
    private val trackEvent = StringCipher.decrypt("", "")

    /**
     * Set by onRewardClosed; once true, receiveDoubleReward returns early, so no doubled reward is
     * requested after the reward flow closed.
     */
    var rewardClaimed = false
    /**
     * Kept so that onRewardClosed can dismiss the follow-up dialog together with this popup.
     */
    private var doubleRewardDialog: NewUserCashDoubleRewardDialog? = null
    /**
     * Held so that a restart, fillProgressToMax or onDismiss can cancel the running animation.
     */
    private var progressAnimator: ValueAnimator? = null

    // 保存各个广告的处理状态
    private val adLoadedMap = HashMap<String, Boolean>()

    /**
     * The helpers are lazy, so each one is created on first use; fullScrAdHelper and
     * splashAdHelper are touched only when material is unlocked, both in handleExtraAd and in
     * onDismiss.
     */
    val mainAdHelper by lazy {
        NiceAdHelper(
            activity, AdProductIdConst.newUserCashAdId()
        )
    }
    private val fullScrAdHelper by lazy {
        NiceAdHelper(
            activity, StringCipher.decrypt("", "")
        )
    }
    private val splashAdHelper by lazy {
        NiceAdHelper(
            activity, StringCipher.decrypt("", "")
        )
    }
    /**
     * A separate instance with the same ad id as mainAdHelper, so the callbacks set on a button
     * press do not replace the main helper's callbacks.
     */
    private val doubleRewardAdHelper by lazy {
        NiceAdHelper(
            activity, AdProductIdConst.newUserCashAdId()
        )
    }

    /**
     * With outside taps and the back key disabled, the popup closes only through the close button,
     * a failed reward request or the reward flow; setClipChildren(false) lets child views draw
     * beyond their parent's bounds.
     */
    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(false)
    }

    /**
     * Runs before each show: it tracks the show, turns on the loading bar with its animation and
     * starts the ad loads, then leaves the decision to show to the base class.
     */
    override fun onBeforeShow(): Boolean {
        TrackHelper.trackShow(trackScreen, trackEvent)
        setLoading(true)
        initAllAd()
        return super.onBeforeShow()
    }

    /**
     * All expected keys must be in the map as false before any callback fires, or areAllAdsLoaded
     * could pass after the first one; for example, when unlocked there are three entries, and the
     * main ad's result alone leaves two false, so the reward waits.
     */
    private fun initAllAd() {
        adLoadedMap[AdProductIdConst.newUserCashAdId()] = false

        // These two entries are added under the same condition that handleExtraAd uses to load the
        // extra ads; when locked, the map holds only the main key, and the main ad's result
        // triggers the reward.
        if (UserSessionManager.isMaterialUnlocked()) {
            adLoadedMap[StringCipher.decrypt("", "")] = false
            adLoadedMap[StringCipher.decrypt("", "")] = false
        }

        mainAdHelper.run {
            putAds(
                createCenterTipParams(
                    StringCipher.decrypt("", "")
                ), createEdgeTipParams()
            )

            cacheHeaderReward()
            startLoading(true)
            // 主广告加载失败时
            setOnFailed {
                // A failed main ad still counts as handled, so a failed load does not block the
                // reward; the extra ads start here as well as on close.
                onAdLoaded(this@run)
                handleExtraAd()
            }
            // 主广告返回结果时
            setOnResult {
                onAdLoaded(this@run)
            }
            // 主广告已加载完，继续展示就可以了
            setOnLoaded {
                // Once the main ad has loaded, the bar jumps straight to full instead of waiting
                // for the animation.
                fillProgressToMax()
            }
            // 主广告关闭时
            setOnClosed {
                handleExtraAd()
            }
        }
    }

    /**
     * The early return matches initAllAd, which registers no extra keys in this state, so nothing
     * waits on the ads skipped here.
     */
    private fun handleExtraAd() {
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }
        // 全屏视频
        fullScrAdHelper.run {
            startLoading(true)
            setOnFailed { onAdLoaded(this@run) }
            setOnResult { onAdLoaded(this@run) }
        }
        splashAdHelper.run {
            startLoading()
            // The splash position is marked handled through the activity's callback rather than a
            // result callback; when the splash ad has loaded, the activity launches it.
            activity.setShowCashAdCallback {
                onAdLoaded(this@run)
            }
            setOnLoaded {
                activity.launchSplashAd()
            }
            setOnFailed { onAdLoaded(this) }
        }
        // 预加载临时广告
        NiceTempAdHelper(ActivityUtils.getTopActivity(), StringCipher.decrypt("", "")).load(true)
    }

    /**
     * Setting a position to true again keeps it true, so a repeated callback for the same ad adds
     * no new progress toward completion.
     */
    private fun onAdLoaded(helper: NiceAdHelper) {
        // 标记当前广告已处理
        adLoadedMap[helper.adPosition] = true
        // 检查是否所有要显示的广告都已处理完毕
        if (areAllAdsLoaded()) {
            AppLogger.i(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
            receiveReward()
        } else {
            AppLogger.d(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + helper.adPosition + StringCipher.decrypt("", "")
            )
        }
    }

    /**
     * Returns false at the first unhandled entry; an empty map would pass, but initAllAd always
     * adds the main key.
     */
    private fun areAllAdsLoaded(): Boolean {
        for (loaded in adLoadedMap.values) {
            if (!loaded) {
                return false
            }
        }
        return true
    }

    /**
     * The request runs in the activity's lifecycleScope, not the popup's. A null reward shows a
     * toast and closes the popup; otherwise the loading bar hides and the amount is revealed.
     */
    private fun receiveReward() {
        activity.lifecycleScope.launch {
            val reward = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER)
            if (reward == null) {
                ToastUtils2.show(
                    StringCipher.decrypt("", ""),
                    activity
                )
                dismiss()
            } else {
                setLoading(false)
                showRewardAmount(reward)
            }
        }
    }

    fun onRewardClosed() {
        rewardClaimed = true
        doubleRewardDialog?.dismiss()
        dismiss()
    }

    /**
     * Hiding leaves progressAnimator running, while showing always restarts the animation from
     * 1000.
     */
    private fun setLoading(isLoading: Boolean) {
        if (!isLoading) {
            binding.clLoading.visibility = View.GONE
            return
        }
        binding.clLoading.visibility = View.VISIBLE
        startProgressAnimation()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashBinding.bind(contentView)
        // The ticker can roll only through the characters it is given, so these must cover every
        // character of the amount text.
        binding.tvMoney.setCharacterLists(TickerCharacterProvider.numberList())

        binding.ivBtnClose.setOnClickListener {
            // Rapid repeat taps are dropped before tracking or dismissing.
            if (FastClickGuard.isFastClick()) return@setOnClickListener

            TrackHelper.trackClick(
                trackScreen,
                StringCipher.decrypt("", ""),
                trackEvent
            )

            dismiss()
        }

        // Each accepted press registers the callbacks again and starts a new load on
        // doubleRewardAdHelper.
        binding.ivBtnDoubleReceive.setOnClickListener {
            if (FastClickGuard.isFastClick()) return@setOnClickListener

            TrackHelper.trackClick(
                trackScreen,
                StringCipher.decrypt("", ""),
                trackEvent
            )

            doubleRewardAdHelper.run {
                cacheHeaderReward()
                startLoading(true)
                setOnFailed {
                    ToastUtils2.show(
                        StringCipher.decrypt("", ""),
                        activity
                    )
                }
                setOnResult { receiveDoubleReward() }
                setOnClosed {
                    NiceTempAdHelper(
                        ActivityUtils.getTopActivity(),
                        StringCipher.decrypt("", "")
                    ).load(true)
                }
            }
        }
    }

    /**
     * The ticker rolls upward from its previous text to the new amount over 1500 ms, after a 500
     * ms delay.
     */
    private fun showRewardAmount(money: String) {
        binding.clMain.isVisible = true
        binding.lavBackground.playAnimation()
        scheduleShowClose()

        // 余额
        binding.tvMoney.apply {
            animationDuration = 1500L
            animationDelay = 500L
            setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            text = money
        }

        binding.lavGuide.run {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    /**
     * The close button appears only 3000 ms after the amount is shown.
     */
    private fun scheduleShowClose() {
        MainThreadPoster.postDelayed({
            binding.ivBtnClose.visibility = View.VISIBLE
        }, 3000L)
    }

    /**
     * Cancelling first ensures only one animator writes to the bar; for example, if max were
     * 10000, progress would ease from 1000 to 10000 over 5000 ms.
     */
    private fun startProgressAnimation() {
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofInt(
            1000,
            binding.pbProgress.max
        ).apply {
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                binding.pbProgress.progress = animation.animatedValue as Int
            }
            start()
        }
    }

    /**
     * Cancelling the animator first stops its next frame from writing a lower value over the
     * filled bar.
     */
    private fun fillProgressToMax() {
        if (binding.pbProgress.progress == binding.pbProgress.max) {
            return
        }
        progressAnimator?.cancel()
        binding.pbProgress.progress = binding.pbProgress.max
    }

    /**
     * On success the popup's own container is hidden and the follow-up dialog is shown over it;
     * that dialog's callback dismisses this popup.
     */
    private fun receiveDoubleReward() {
        if (rewardClaimed) {
            return
        }
        activity.lifecycleScope.launch {
            val reward = NewUserCashActivityMgr.requestReward(
                NewUserCashRewardType.NEW_USER,
                isDouble = true
            )
            if (reward == null) {
                ToastUtils2.show(
                    StringCipher.decrypt("", ""),
                    activity
                )
                dismiss()
            } else {
                binding.flContainer.isVisible = false
                doubleRewardDialog = NewUserCashDoubleRewardDialog(activity, reward) {
                    dismiss()
                }
                doubleRewardDialog?.showPopupWindow()
            }
        }
    }

    /**
     * The extra helpers are destroyed under the same unlock condition that created them, so the
     * lazy delegates are never built just to be destroyed.
     */
    override fun onDismiss() {
        super.onDismiss()
        mainAdHelper.destroy()
        if (UserSessionManager.isMaterialUnlocked()) {
            fullScrAdHelper.destroy()
            splashAdHelper.destroy()
        }
        progressAnimator?.cancel()
    }
}
