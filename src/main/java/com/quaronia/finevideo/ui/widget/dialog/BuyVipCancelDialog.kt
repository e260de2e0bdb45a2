package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow
import unnamed.TrackHelper

/**
 * Shown when a VIP payment did not go through: it tells the price that was not paid and offers to pay
 * again or to leave. The VIP page hears the choice as [VipLauncher.onAdReward] (true: pay again), the
 * plan dialog as [Callback].
 */
class BuyVipCancelDialog private constructor(
    private val activity: Activity,
    private val launcher: VipLauncher?,
    private val callback: Callback?,
    private val source: String,
) : BasePopupWindow(activity) {

    /** The VIP page: pay again (true) or not (false). */
    interface VipLauncher {
        fun onAdReward(success: Boolean)
    }

    /** The plan dialog's choice: continue paying, or confirm with whether it continues. */
    interface Callback {
        fun onContinuePay() {}

        fun onConfirm(isClickContinue: Boolean) {}
    }

    constructor(activity: Activity, launcher: VipLauncher, productIds: String) : this(activity, launcher, null, productIds)

    constructor(activity: Activity, callback: Callback, source: String) : this(activity, null, callback, source)

    private var unitPrice = 0.0
    private val messageView: TextView
    val continueButton: TextView
    val leaveButton: TextView

    init {
        val card = VipDialogViews.card(activity)
        messageView = VipDialogViews.message(activity, "")
        continueButton = VipDialogViews.button(activity, "Pay again", true)
        leaveButton = VipDialogViews.button(activity, "Not now", false)
        card.addView(messageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        card.addView(continueButton)
        card.addView(leaveButton)
        setContentView(card)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        continueButton.setOnClickListener {
            TrackHelper.trackClick(source, "pay_again", unitPrice.toString())
            dismiss()
            launcher?.onAdReward(true)
            callback?.onContinuePay()
            callback?.onConfirm(true)
        }
        leaveButton.setOnClickListener {
            TrackHelper.trackClick(source, "leave", unitPrice.toString())
            dismiss()
            launcher?.onAdReward(false)
            callback?.onConfirm(false)
        }
    }

    fun setUnitPrice(price: Double) {
        unitPrice = price
        messageView.text = "The payment of ¥$price was not completed"
    }

    /** Shows the dialog for the plan of [price] that was not paid. */
    fun showWithPrice(price: Double) {
        setUnitPrice(price)
        if (!isShowing) showPopupWindow()
    }
}
