package com.quaronia.finevideo.module.exit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitAppBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringDecoder
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * Exit confirmation popup that can host two ads; both loaders are created in onViewCreated and
 * destroyed in onDismiss.
 */
class ExitAppDialog(val activity: Activity) : BasePopupWindow(activity) {
    /**
     * Assigned in onViewCreated before any ad loads start, so the ad listeners can rely on it
     * being set.
     */
    private lateinit var binding: DialogExitAppBinding
    /**
     * Stays null when the user has an active VIP, because loadPrimaryAd returns before creating a
     * loader.
     */
    private var primaryAd: AdLoader3? = null
    private var secondaryAd: AdLoader3? = null
    private val pageId = StringDecoder.decode("", "")
    init {
        setContentView(createPopupById(R.layout.dialog_exit_app))

        // Outside taps and the back key do not close the popup, so the user has to pick one of the
        // two buttons.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    // Reports the dialog's exposure before it is shown
    override fun onBeforeShow(): Boolean {
        TrackHelper.trackExposure(pageId, "")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitAppBinding.bind(contentView)
        // Both loads start only after binding is assigned, since their listener callbacks read
        // binding.
        loadPrimaryAd()
        loadSecondaryAd()
        binding.tvBtnExit.setOnClickListener {
            TrackHelper.trackClick(pageId, StringDecoder.decode("", ""), "")
            // Dismissing first runs onDismiss, which destroys the ad loaders before the app exits.
            dismiss()
            AppContext.instance().exitApp()
        }
        binding.tvBtnStay.setOnClickListener {
            TrackHelper.trackClick(pageId, StringDecoder.decode("", ""), "")
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        primaryAd?.destroy()
        // This may already be null if the secondary ad was closed earlier.
        secondaryAd?.destroy()
    }

    // Native ad shown inside the dialog, skipped for VIP users
    private fun loadPrimaryAd() {
        if (UserSessionManager.hasActiveVip()) {
            return
        }
        val adCallback = AdCallback().apply {
            // The ad is placed into the dialog's own container view, looked up by id.
            setAdContainer(findViewById<View>(R.id.fl_ad_container) as ViewGroup)
            setLabel(StringDecoder.decode("", ""))
        }
        val adLoader = AdLoader3(
            context,
            AdRequest(AdProductIdConst.nativeAdId()),
            adCallback,
            object : AdListener {
                override fun onAdLoaded() {
                    // The ad can finish loading after the popup has been dismissed; this check
                    // keeps it from being shown in that case.
                    if (isShowing) {
                        primaryAd?.show(activity)
                    }
                }

                override fun onAdShown() {
                    // The spacer above the ad is visible only while an ad is actually displayed.
                    binding.spaceAboveAd.setVisibility(View.VISIBLE)
                }

                override fun onAdClosed() {
                    binding.spaceAboveAd.setVisibility(View.GONE)
                }

                override fun onAdFailed(message: String?) {
                    // On failure the whole container is hidden, so no empty ad slot stays in the
                    // dialog.
                    binding.flAdContainer.visibility = View.GONE
                }

            })
        // The field is set before load() so that onAdLoaded, which reads primaryAd, finds the
        // loader.
        primaryAd = adLoader
        adLoader.prepare()
        primaryAd?.load()
    }

    // Ad without a container in the dialog, only loaded when the manager allows it
    private fun loadSecondaryAd() {
        // Returns early unless isFirstLaunch reports true, leaving secondaryAd null.
        if (!UserSessionManager.isFirstLaunch()) {
            return
        }
        val adCallback = AdCallback().apply {
            setLabel(StringDecoder.decode("", ""))
        }
        val adLoader = AdLoader3(
            context,
            AdRequest(AdProductIdConst.interstitialAdId()),
            adCallback,
            object : AdListener {

                override fun onAdClosed() {
                    // Releasing and clearing the field here keeps onDismiss from destroying the
                    // same loader a second time.
                    secondaryAd?.destroy()
                    secondaryAd = null
                }

                override fun onAdLoaded() {
                    if (isShowing) {
                        secondaryAd?.show(activity)
                    }
                }
            })
        secondaryAd = adLoader
        adLoader.prepare()
        secondaryAd?.load()
    }

    override fun onCreateShowAnimation(): Animation {
        // The show animation uses the factory's default config.
        return AnimationFactory.builder().withConfig(AnimRes.DEFAULT).toShow()
    }

}
