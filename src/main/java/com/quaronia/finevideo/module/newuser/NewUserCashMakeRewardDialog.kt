/*
 * A popup built in code: a white card with the amount and a confirm button. The outside tap and
 * back press are turned off, so the button is the only way to close it from the UI; it logs a
 * click and dismisses. onBeforeShow logs each showing with the amount.
 */
package com.quaronia.finevideo.module.newuser

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow
import unnamed.TrackHelper

/**
 * Tells the new user the cash reward a finished making earned: the amount, and a button that takes it.
 */
class NewUserCashMakeRewardDialog(
    activity: Activity,
    val money: String,
) : BasePopupWindow(activity) {

    private val trackPage = "new_user_cash_make_reward"
    /**
     * These views are public, so a caller can restyle them after construction.
     */
    val moneyView: TextView
    val confirmButton: TextView

    init {
        val density = activity.resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 3, dp(20) gives 60.5, which becomes 60.
        fun dp(value: Int) = (value * density + 0.5f).toInt()
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(20), dp(20), dp(20), dp(20))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12).toFloat()
            }
        }
        moneyView = TextView(activity).apply {
            text = money
            textSize = 32f
            setTextColor(Color.rgb(0xFF, 0x4F, 0x7B))
            gravity = Gravity.CENTER
        }
        confirmButton = TextView(activity).apply {
            text = "OK"
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setColor(Color.rgb(0xFF, 0x4F, 0x7B))
                cornerRadius = dp(22).toFloat()
            }
        }
        // The amount gets a fixed 260dp width, and the card wraps around it and its 20dp padding.
        card.addView(moneyView, LinearLayout.LayoutParams(dp(260), LinearLayout.LayoutParams.WRAP_CONTENT))
        card.addView(confirmButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)).apply {
            topMargin = dp(16)
        })
        setContentView(card)
        setOutSideDismiss(false)
        // Together with the line above, this makes confirmButton the only way to dismiss the popup
        // in the UI.
        setBackPressEnable(false)
        confirmButton.setOnClickListener {
            TrackHelper.trackClick(trackPage, "confirm", money)
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        // The show is logged before super decides whether to show, so it is logged even if super
        // returns false.
        TrackHelper.trackShow(trackPage, money)
        return super.onBeforeShow()
    }

    fun show() = showPopupWindow()

    /**
     * Same as show(); both only call showPopupWindow.
     */
    fun showDialog() = showPopupWindow()
}
