/*
 * Shows a popup that holds back a "make" action until an ad has been shown and closed. Loading of
 * the ad starts as soon as the view is created. The flags adLoaded, adFailed and pendingAdShow are
 * shared between the make-button handler and the ad load listener, and together they decide
 * whether a tap shows the ad, retries the load, or waits behind a loading dialog. While the ad is
 * on screen, tip overlays are added through TipHelper, and they are removed on video completion,
 * on reward completion or on close. Closing the ad stores a preference flag, runs onMakeCallback
 * and dismisses the popup, which destroys the ad controller.
 */
package com.quaronia.finevideo.module.detail.face.remain

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailRemainBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

import unnamed.AdConfigHelper
import unnamed.AdCallback
import unnamed.AdLoadListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.AppLogger
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.PreferenceStore
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.zl4

class FaceDetailRemainDialog(
    private val activity: FragmentActivity,
    val onMakeCallback: () -> Unit
) : BasePopupWindow(activity) {

    private lateinit var binding: DialogFaceDetailRemainBinding
    private var pageSource: String = zl4.W7C("", "")
    /**
     * Assigned in loadAd, which runs from onViewCreated; until then it is null, hence the safe
     * calls.
     */
    private var adController: AdLoader3? = null
    private var adLoaded = false
    /**
     * Set when the user taps make before the ad is ready; onAdLoaded consumes it and shows the ad
     * immediately.
     */
    private var pendingAdShow = false
    private var adFailed = false
    /**
     * At most one loading dialog is held; showAdLoadingDialog dismisses any previous one before
     * replacing it.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null


    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_remain))
        // With outside taps and back press both disabled, the popup closes only through the close
        // button or after the ad closes.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailRemainBinding.bind(contentView)

        binding.ivBtnClose.setOnClickListener {
            if (!activity.isFinishing) {
                TrackHelper.trackClick(pageSource, zl4.W7C("", ""), "")
                // Closing finishes the host activity as well, not just this popup.
                activity.finish()
                dismiss()
            }
        }

        binding.ivBtnMake.setOnClickListener {
            // Debounces taps so that one ad show or reload is not triggered twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            TrackHelper.trackClick(pageSource, zl4.W7C("", ""), "")
            if (adLoaded) {
                // Ad ready: the loading dialog dismisses itself and then runs the callback that
                // shows the ad.
                showAdLoadingDialog(true) {
                    adController?.show(activity)
                }
            } else if (adFailed) {
                ToastUtils.showShort(zl4.W7C("", ""))
                // 重连
                adFailed = false
                pendingAdShow = true
                showAdLoadingDialog(false)
                adController?.load()
            } else {
                // Still loading: no new load is issued; the tap only marks the show as pending
                // behind a loading dialog.
                pendingAdShow = true
                showAdLoadingDialog(false)
                ToastUtils.showShort(zl4.W7C("", ""))
            }
        }

        loadAd()
    }

    private fun showAdLoadingDialog(
        autoDismiss: Boolean = false,
        autoDismissCallback: () -> Unit = {}
    ) {
        // Passing false removes any earlier loading dialog instantly, without the fade.
        dismissAdLoadingDialog(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(
            getContext(),
            autoDismiss,
            autoDismissCallback,
        ).apply {
            showPopupWindow()
        }
    }

    private fun dismissAdLoadingDialog(fadeAnim: Boolean) {
        adLoadingDialog?.dismiss(fadeAnim)
        adLoadingDialog = null
    }

    private fun loadAd() {
        adController = AdLoader3(
            activity,
            AdRequest(AdProductIdConst.FACE_DETAIL_REMAIN.productId()),
            AdCallback(),
            object : AdLoadListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                    setAdShowCenterTipView()
                    setAdShowSideTipView()
                    showAdHeaderRewardTip()

                    // The interactive ad is checked only once this ad is actually on screen.
                    checkShowInteractiveAd()
                }

                override fun onVideoComplete() {
                    setAdShowCenterTipView(true)
                    setAdShowSideTipView(true)
                    showAdHeaderRewardTip(true)
                }

                override fun onRewardFinished() {
                    showAdHeaderRewardTip(true)
                }

                override fun onAdLoaded() {
                    adLoaded = true
                    // Example: the user taps make while loading, so pendingAdShow is true; when
                    // the load finishes, the dialog fades out and the ad shows without a second
                    // tap.
                    if (pendingAdShow) {
                        pendingAdShow = false
                        dismissAdLoadingDialog(true)
                        adController?.show(activity)
                    }
                }

                override fun onAdFailed(message: String?) {
                    // pendingAdShow is left as it is; the next tap takes the retry branch, which
                    // sets it again.
                    adFailed = true
                    dismissAdLoadingDialog(true)
                }

                override fun onAdClosed() {
                    setAdShowCenterTipView(true)
                    setAdShowSideTipView(true)
                    showAdHeaderRewardTip(true)

                    // Records that an ad was closed here; the key is supplied by zl4.W7C.
                    PreferenceStore.putBoolean(zl4.W7C("", ""), true)

                    onMakeCallback.invoke()
                    // Dismissing triggers onDismiss, which destroys adController.
                    dismiss()
                }

            })
        adController?.load()
    }

    fun showAdHeaderRewardTip(isAdClosed: Boolean = false) {
        // With ads disabled, no header tip is added or removed.
        if (!AdConfigHelper.isAdEnabled()) return
        activity.lifecycleScope.launch {
            // The tag is the class's simple name plus a suffix, so the show and remove calls refer
            // to the same tip.
            val tipViewTag = "${this@FaceDetailRemainDialog::class.java.simpleName}${zl4.W7C("", "")}"
            if (isAdClosed) {
                TipHelper.removeTip(tipViewTag)
            } else {
                TipHelper.showHeaderTip(tipViewTag)
            }
        }
    }

    //广告间提示
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        val tipTxt = zl4.W7C("", "")
        activity.lifecycleScope.launch {
            val tipViewTag = "${this@FaceDetailRemainDialog::class.java.simpleName}${zl4.W7C("", "")}"
            if (isAdClosed) {
                TipHelper.removeTip(tipViewTag)
                return@launch
            }

            val layoutParams = TipViewFactory.createLayoutParams(activity)
            val view = TipViewFactory.createTipView(LayoutInflater.from(ActivityUtils.getTopActivity()), tipTxt)
            TipHelper.addTip(tipViewTag, view, layoutParams)
            // The centre tip removes itself after 2.5 s; a close event removes it sooner.
            delay(2500L)
            TipHelper.removeTip(tipViewTag)
        }
    }

    //广告【侧边】提示
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        activity.lifecycleScope.launch {
            val tipViewTag = "${this@FaceDetailRemainDialog::class.java.simpleName}${zl4.W7C("", "")}"
            if (isAdClosed) {
                TipHelper.removeTip(tipViewTag)
                return@launch
            }

            val context = activity

            val rewardTip = ImageView(context).apply {
                setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                adjustViewBounds = true
            }

            // These flags keep the overlay from taking focus or touches, so touches go through to
            // the ad underneath.
            val params = WindowManager.LayoutParams().apply {
                format = PixelFormat.TRANSPARENT// 让背景透明
                // The 175×28 dp size and the 16/80 dp offset from the top-start corner are
                // converted to pixels.
                width = DensityUtils.dpToPx(175, getContext())
                height = DensityUtils.dpToPx(28, getContext())
                y = DensityUtils.dpToPx(80, ActivityUtils.getTopActivity())
                x = DensityUtils.dpToPx(16, ActivityUtils.getTopActivity())
                gravity = Gravity.TOP or Gravity.START
                windowAnimations = 0
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                type = WindowManager.LayoutParams.TYPE_APPLICATION
            }

            TipHelper.addTip(tipViewTag, rewardTip, params)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the ad controller however the popup was dismissed.
        adController?.destroy()
    }

    override fun onBeforeShow(): Boolean {
        TrackHelper.trackClose(pageSource, "")
        return super.onBeforeShow()
    }

    private fun checkShowInteractiveAd() {
        // The interactive ad is skipped when the user session does not allow it.
        if (!UserSessionManager.canShowInteractiveAd()) return
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, zl4.W7C("", ""))
        AppLogger.log(zl4.W7C("", ""), "${zl4.W7C("", "")}$topActivity")
        helper.show { true }
        // The helper is destroyed once it reports a result.
        helper.resultCallback = {
            helper.destroy()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withConfig(
            AnimRes.POPUP_ANIM,
        ).build()
    }
}
