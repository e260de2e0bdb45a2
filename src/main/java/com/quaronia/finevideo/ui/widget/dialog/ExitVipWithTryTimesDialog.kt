package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import razerdp.basepopup.BasePopupWindow
import unnamed.ExitVipWithTryTimesListener

/**
 * Asks the user leaving the VIP page to stay: buy VIP, try once by watching an ad, stay, or leave.
 * It tells the plan tip the page was opened with, or that the template needs VIP.
 */
class ExitVipWithTryTimesDialog private constructor(
    activity: Activity,
    tip: String,
    private val listener: ExitVipWithTryTimesListener,
) : BasePopupWindow(activity) {

    val purchaseButton: TextView
    val watchAdButton: TextView
    val stayButton: TextView
    val exitButton: TextView

    init {
        val card = VipDialogViews.card(activity)
        card.addView(
            VipDialogViews.message(activity, tip),
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        purchaseButton = VipDialogViews.button(activity, "Become VIP", true)
        watchAdButton = VipDialogViews.button(activity, "Watch an ad to try once", false)
        stayButton = VipDialogViews.button(activity, "Stay", false)
        exitButton = VipDialogViews.button(activity, "Leave", false)
        listOf(purchaseButton, watchAdButton, stayButton, exitButton).forEach { card.addView(it) }
        setContentView(card)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        purchaseButton.setOnClickListener { dismiss(); listener.onPurchase() }
        watchAdButton.setOnClickListener { dismiss(); listener.onWatchAd() }
        stayButton.setOnClickListener { dismiss(); listener.onStay() }
        exitButton.setOnClickListener { dismiss(); listener.onExit() }
    }

    companion object {
        /** Shows the dialog with the plan tip the VIP page was opened with. */
        @JvmStatic
        fun showWithTip(activity: Activity, tip: String, listener: ExitVipWithTryTimesListener): ExitVipWithTryTimesDialog =
            ExitVipWithTryTimesDialog(activity, tip, listener).apply { showPopupWindow() }

        /** Shows the dialog for the VIP template the page was opened for. */
        @JvmStatic
        fun showWithVideoDetail(
            activity: Activity,
            videoDetail: VideoDetailResponse,
            listener: ExitVipWithTryTimesListener,
        ): ExitVipWithTryTimesDialog =
            ExitVipWithTryTimesDialog(activity, "This template is for VIP members", listener).apply { showPopupWindow() }
    }
}
