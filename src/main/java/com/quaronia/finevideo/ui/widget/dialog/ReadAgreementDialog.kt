/*
 * A plain Dialog whose views come from its layout in onCreate. Confirm closes it and then calls
 * the listener; cancel only closes it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.quaronia.finevideo.R

/** Asks the user to agree to the user agreement and privacy policy before logging in. */
class ReadAgreementDialog(activity: Activity, private val listener: OnClickListener) : Dialog(activity) {

    interface OnClickListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_agreement)
        findViewById<View>(R.id.tv_agreement_confirm).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
        // Cancel never reaches the listener, so the caller is not told when the user declines.
        findViewById<View>(R.id.tv_agreement_cancel).setOnClickListener { dismiss() }
    }
}
