/*
 * Factory of the views that the VIP dialogs build in code. card makes the fixed-width rounded
 * column that each dialog fills, message and button make its children, and dp converts every size
 * to pixels.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The plain card the VIP dialogs are made of: a message and a column of buttons. */
internal object VipDialogViews {

    fun card(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val pad = dp(context, 20)
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(context, 12).toFloat()
        }
        // 300 dp wide, so at density 2.0 the card is 600 px.
        layoutParams = LinearLayout.LayoutParams(dp(context, 300), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun message(context: Context, text: String): TextView = TextView(context).apply {
        this.text = text
        textSize = 16f
        setTextColor(Color.rgb(0x22, 0x22, 0x22))
        gravity = Gravity.CENTER
    }

    fun button(context: Context, text: String, primary: Boolean): TextView = TextView(context).apply {
        this.text = text
        textSize = 15f
        gravity = Gravity.CENTER
        setTextColor(if (primary) Color.WHITE else Color.rgb(0x22, 0x22, 0x22))
        background = GradientDrawable().apply {
            setColor(if (primary) Color.rgb(0xFF, 0x4F, 0x7B) else Color.rgb(0xE6, 0xE6, 0xEA))
            cornerRadius = dp(context, 22).toFloat()
        }
        // Buttons fill the card's width, are 44 dp tall and sit 12 dp below the view before them.
        // Dialogs that add a button with addView(view) keep these params.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 44)).apply {
            topMargin = dp(context, 12)
        }
    }

    /**
     * Rounds to the nearest pixel: 20 dp at density 1.5 is 20 * 1.5 + 0.5 = 30.5, which is
     * truncated to 30 px.
     */
    fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
