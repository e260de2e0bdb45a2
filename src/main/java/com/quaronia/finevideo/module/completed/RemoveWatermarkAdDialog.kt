package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogRemoveWatermarkAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AppLogger
import unnamed.ScaleSpec
import unnamed.StringCipher
import unnamed.UserSessionManager

class RemoveWatermarkAdDialog(
    private val activity: FragmentActivity,
    private val onDismissCallback: ((Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {
    private lateinit var binding: DialogRemoveWatermarkAdBinding
    private val adHelper by lazy { NiceAdHelper(activity, AdProductIdConst.REMOVE_WATERMARK.productId()) }

    private var rewarded = false

    init {
        a(F0Y(R.layout.dialog_remove_watermark_ad))
        E(true)
        VrWC(true)
        G(true)
    }

    override fun Sz6y4(contentView: View) {
        super.Sz6y4(contentView)
        binding = DialogRemoveWatermarkAdBinding.bind(contentView)

        // Report the reward state to the caller once the popup is gone
        B(object : BasePopupWindow.ZCi() {
            override fun onDismiss() {
                onDismissCallback?.invoke(rewarded)
            }
        })

        binding.ivBtnBack.setOnClickListener { B9Z() }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd { true }
        }

        initAd()
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.release()
    }

    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }

        val currentActivity: Activity = ActivityUtils.getTopActivity()

        NiceTempAdHelper(
            currentActivity,
            StringCipher.decrypt("", "")
        ).apply {
            AppLogger.logEvent(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + currentActivity
            )
        }.show {
            true
        }
    }

    private fun initAd() {
        adHelper.apply {
            setOnResult {
                onDismissCallback?.invoke(true)
                B9Z()
            }
            setOnFailed {

            }
            setOnClosed {
                checkShowInteractiveAd()
            }
            cacheHeaderReward()
            loadAd()
        }
    }

    // Show animation
    override fun ASJ(): Animation {
        val scale = AnimationFactory.create()
            .withScale(ScaleSpec.SHOW_SCALE)
            .toShow()
        return scale
    }

    // Dismiss animation
    override fun SJV(): Animation {
        val scale = AnimationFactory.create()
            .withScale(ScaleSpec.DISMISS_SCALE)
            .toDismiss()
        return scale
    }
}
