/*
 * Shows a popup that offers a rewarded ad for removing a watermark, and tells the caller on
 * dismissal whether the reward was earned. The constructor sets the layout and lets back press or
 * an outside tap close it. onViewCreated binds the views, registers the dismiss listener and click
 * handlers, then initAd wires the ad callbacks and starts loading. A reward sets the flag and
 * closes the popup, and closing the ad may start a second ad. Every dismissal also destroys the ad
 * helper.
 */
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
    /**
     * Created on first access, which is initAd inside onViewCreated, and released in onDismiss.
     */
    private val adHelper by lazy { NiceAdHelper(activity, AdProductIdConst.REMOVE_WATERMARK.productId()) }

    /**
     * Set only by the reward callback and read by the dismiss listener, so leaving by back press
     * or an outside tap reports false.
     */
    private var rewarded = false

    init {
        setContentView(createPopupById(R.layout.dialog_remove_watermark_ad))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogRemoveWatermarkAdBinding.bind(contentView)

        // Report the reward state to the caller once the popup is gone
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onDismissCallback?.invoke(rewarded)
            }
        })

        binding.ivBtnBack.setOnClickListener { dismiss() }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd { true }
        }

        initAd()
    }

    /**
     * Runs however the popup closes, so the helper is released on every dismissal path.
     */
    override fun onDismiss() {
        super.onDismiss()
        adHelper.destroy()
    }

    private fun checkShowInteractiveAd() {
        // No follow-up ad unless the session reports the material as unlocked.
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }

        // The follow-up ad attaches to whichever activity is on top now, which may differ from the
        // one passed in.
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
                // The flag is set before dismiss so the dismiss listener already sees true.
                rewarded = true
                dismiss()
            }
            setOnFailed {

            }
            setOnClosed {
                checkShowInteractiveAd()
            }
            cacheHeaderReward()
            startLoading()
        }
    }

    // Show animation
    override fun onCreateShowAnimation(): Animation {
        val scale = AnimationFactory.create()
            .withScale(ScaleSpec.SHOW_SCALE)
            .toShow()
        return scale
    }

    // Dismiss animation
    override fun onCreateDismissAnimation(): Animation {
        val scale = AnimationFactory.create()
            .withScale(ScaleSpec.DISMISS_SCALE)
            .toDismiss()
        return scale
    }
}
