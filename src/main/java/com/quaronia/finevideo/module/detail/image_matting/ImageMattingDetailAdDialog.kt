/*
 * Popup that offers a rewarded ad on the image matting detail screen and reports to
 * dismissCallback whether the ad was watched. Creating it sets the layout and dismissal behaviour.
 * onViewCreated binds the views, wires the buttons and starts loading the ad through adHelper. A
 * successful ad result sets adWatched and closes the popup; the dismiss listener then passes that
 * flag on. Closing the ad may chain a second ad on the top activity. Every dismissal releases
 * adHelper.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogImageMattingDetailAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimationConfig
import unnamed.AnimationFactory
import unnamed.AppLogger
import unnamed.StringCipher
import unnamed.UserSessionManager

class ImageMattingDetailAdDialog(
    private val activity: FragmentActivity,
    private val dismissCallback: ((Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var binding: DialogImageMattingDetailAdBinding

    // 关闭弹窗时回传给 dismissCallback
    private var adWatched = false

    /**
     * Built on first access, which is initAd during onViewCreated.
     */
    private val adHelper by lazy {
        NiceAdHelper(activity, AdProductIdConst.imageMattingDetailProductId())
    }

    init {
        setContentView(createPopupById(R.layout.dialog_image_matting_detail_ad))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        binding = DialogImageMattingDetailAdBinding.bind(v)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Reports false for a back-button, outside-tap or back-press close, and true only
                // after the ad result handler ran.
                dismissCallback?.invoke(adWatched)
            }
        })
        binding.ivBtnBack.setOnClickListener {
            dismiss()
        }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd {
                true
            }
        }

        initAd()
    }

    /**
     * Runs on every dismissal path, so the ad helper is released even when no ad was shown.
     */
    override fun onDismiss() {
        super.onDismiss()
        adHelper.destroy()
    }

    private fun checkShowInteractiveAd() {
        // Returns early, showing nothing, unless isMaterialUnlocked() is true.
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }
        // Uses the current top activity, not the popup's own activity.
        val topActivity: Activity = ActivityUtils.getTopActivity()
        with(NiceTempAdHelper(topActivity, StringCipher.decode("", ""))) {
            AppLogger.log(
                StringCipher.decode("", ""),
                StringCipher.decode(
                    "",
                    "",
                ) + topActivity
            )
            show { true }
        }
    }

    private fun initAd() {
        adHelper.setOnResult {
            // Must be set before dismiss(), because dismiss triggers the listener that reads it.
            adWatched = true
            // 直接关闭自己即可
            dismiss()
        }
        adHelper.setOnFailed {
            // 失败时不做处理
        }
        adHelper.setOnClosed {
            checkShowInteractiveAd()
        }
        adHelper.startLoading()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationConfig.SHOW)
            .buildShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationConfig.DISMISS)
            .buildDismiss()
    }
}
