package com.quaronia.substitute.common.permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Tells the user why a permission is about to be asked for, before the system request. [onDismiss] runs when
 * the user has read it and closed the dialog, whichever way it was closed.
 */
object PermissionPreTipsDialog {

    @JvmStatic
    fun show(activity: Activity, tipText: String, onDismiss: () -> Unit): AlertDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val dialog = AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage(tipText)
            .setPositiveButton("知道了", null)
            .setOnDismissListener { onDismiss() }
            .create()
        dialog.show()
        return dialog
    }
}
