/*
 * Builds the success card from VipDialogViews with one message, chosen by isRenewal, and one
 * primary button. Outside taps and the back key are turned off, so the button is the only way the
 * dialog closes and the callback runs.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow

/** Shown after a VIP purchase went through; its button confirms (the page then goes on). */
class BuyVipSuccessDialog(
    activity: Activity,
    private val isRenewal: Boolean,
    private val callback: Callback,
) : BasePopupWindow(activity) {

    interface Callback {
        fun onConfirm()
    }

    val confirmButton: TextView

    init {
        val card = VipDialogViews.card(activity)
        val message = VipDialogViews.message(activity, if (isRenewal) "VIP renewed" else "You are a VIP now")
        confirmButton = VipDialogViews.button(activity, "OK", true)
        card.addView(message, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        card.addView(confirmButton)
        setContentView(card)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        // Dismisses before calling back, so the page's onConfirm runs while the popup is already
        // closing.
        confirmButton.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }
}
