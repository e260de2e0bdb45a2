package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.quaronia.finevideo.R

/** The toast of the baby-prediction pages: the message in a dark rounded box in the middle of the screen. */
class BabyPredictToast(private val context: Context) {

    private var toast: Toast? = null

    fun show(message: String) {
        if (message.isEmpty()) return
        toast?.cancel()
        val text = TextView(context).apply {
            this.text = message
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundResource(R.drawable.bg_baby_predict_toast)
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        @Suppress("DEPRECATION")
        toast = Toast(context.applicationContext).apply {
            view = text
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    fun showMessage(message: String) = show(message)
}
