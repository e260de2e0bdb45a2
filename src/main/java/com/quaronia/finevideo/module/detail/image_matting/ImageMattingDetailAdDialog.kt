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

    private lateinit var binding: DialogImageMattingDetailAdBinding

    // 关闭弹窗时回传给 dismissCallback
    private var adWatched = false

    private val adHelper by lazy {
        NiceAdHelper(activity, AdProductIdConst.imageMattingDetailProductId())
    }

    init {
        a(F0Y(R.layout.dialog_image_matting_detail_ad))
        E(true)
        VrWC(true)
        G(true)
    }

    override fun Sz6y4(v: View) {
        super.Sz6y4(v)
        binding = DialogImageMattingDetailAdBinding.bind(v)
        B(object : BasePopupWindow.ZCi() {
            override fun onDismiss() {
                dismissCallback?.invoke(adWatched)
            }
        })
        binding.ivBtnBack.setOnClickListener {
            B9Z()
        }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd {
                true
            }
        }

        initAd()
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.destroy()
    }

    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }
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
            dismissCallback?.invoke(true)
            // 直接关闭自己即可
            B9Z()
        }
        adHelper.setOnFailed {
            // 失败时不做处理
        }
        adHelper.setOnClosed {
            checkShowInteractiveAd()
        }
        adHelper.load()
    }

    override fun ASJ(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationConfig.SHOW)
            .buildShow()
    }

    override fun SJV(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationConfig.DISMISS)
            .buildDismiss()
    }
}
