/*
 * Builds a bottom sheet in code: a white padded column holding one row of text buttons, one for
 * each entry of CHANNELS in list order, with a cancel text below. Each channel button closes the
 * sheet before it reports its constant, and cancel only closes the sheet. The callback therefore
 * hears at most one channel for each tap.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaronia.finevideo.R

/**
 * The share sheet of a made template's preview: one button per share channel (WeChat 2001, Moments 2002,
 * Douyin 2003, Kuaishou 2004, QQ 2005, more apps 2008); a tap closes it and hands the channel to [callback].
 */
class TemplatePreviewShareDialog(context: Context, private val callback: ShareCallback) :
    BottomSheetDialog(context) {

    /** Told which share channel was picked. */
    interface ShareCallback {
        /**
         * Receives one of the CHANNEL_ constants of the companion object.
         */
        fun onShareChannelSelected(channel: Int)
    }

    init {
        val density = context.resources.displayMetrics.density
        // 16 dp in pixels; at density 3.0 this is 48 px. Channel buttons use half of it, 24 px, on
        // their left and right.
        val padding = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        val channels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        // Each pair is split into the code handed back and the string resource shown. Width 0 with
        // weight 1 gives every button an equal share of the row, however long its label.
        CHANNELS.forEach { (channel, label) ->
            channels.addView(
                TextView(context).apply {
                    setText(label)
                    setTextColor(Color.parseColor("#333333"))
                    gravity = Gravity.CENTER
                    setPadding(padding / 2, padding, padding / 2, padding)
                    setOnClickListener {
                        dismiss()
                        callback.onShareChannelSelected(channel)
                    }
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            )
        }
        root.addView(channels)
        root.addView(TextView(context).apply {
            setText(R.string.share_channel_cancel)
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, 0)
            setOnClickListener { dismiss() }
        })
        setContentView(root)
    }

    /**
     * Only calls show(), for callers that use this name.
     */
    fun showDialog() = show()

    companion object {
        const val CHANNEL_WECHAT = 2001
        const val CHANNEL_WECHAT_MOMENTS = 2002
        const val CHANNEL_DOUYIN = 2003
        const val CHANNEL_KUAISHOU = 2004
        const val CHANNEL_QQ = 2005
        const val CHANNEL_MORE = 2008

        // The order here is the left-to-right order of the buttons; adding a pair adds a button.
        private val CHANNELS = listOf(
            CHANNEL_WECHAT to R.string.share_channel_wechat,
            CHANNEL_WECHAT_MOMENTS to R.string.share_channel_wechat_moments,
            CHANNEL_DOUYIN to R.string.share_channel_douyin,
            CHANNEL_KUAISHOU to R.string.share_channel_kuaishou,
            CHANNEL_QQ to R.string.share_channel_qq,
            CHANNEL_MORE to R.string.share_channel_more,
        )
    }
}
