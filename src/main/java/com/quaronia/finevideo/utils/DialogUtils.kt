package com.quaronia.finevideo.utils

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Small dialogs of the edit pages. */
object DialogUtils {

    interface InputCallback {
        /** The entered text; true closes the dialog, false keeps it open for a correction. */
        fun onConfirm(input: String?): Boolean

        fun onDismiss()
    }

    /** Asks for a text, starting from [text]. */
    @JvmStatic
    fun showInput(context: Context, text: String?, callback: InputCallback) {
        val input = EditText(context).apply {
            setText(text)
            setSelection(length())
        }
        val dialog = AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { callback.onDismiss() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (callback.onConfirm(input.text.toString())) dialog.dismiss()
            }
        }
        dialog.show()
    }
}
