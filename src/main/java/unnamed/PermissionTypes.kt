/*
 * Gives PermissionX's request builder, chain task and rationale dialog the app's own names. It
 * also adds three extension functions that forward unchanged to the builder's
 * showHandlePermissionDialog overloads: one with a message and button texts, one with a custom
 * RationaleDialog, and one with a RationaleDialogFragment.
 */
package unnamed

import com.permissionx.guolindev.dialog.RationaleDialog
import com.permissionx.guolindev.dialog.RationaleDialogFragment
import com.permissionx.guolindev.request.PermissionBuilder

// The app's names for PermissionX's request types.
typealias PermissionRequester = PermissionBuilder
typealias ChainTask = com.permissionx.guolindev.request.ChainTask
typealias PermissionDialog = RationaleDialog

/**
 * Every argument passes through as given; negativeText may be null.
 */
fun PermissionBuilder.showReasonDialog(
    chainTask: ChainTask,
    showReasonOrGoSettings: Boolean,
    permissions: List<String>,
    message: String,
    positiveText: String,
    negativeText: String?
) = showHandlePermissionDialog(chainTask, showReasonOrGoSettings, permissions, message, positiveText, negativeText)

fun PermissionBuilder.showReasonCustomDialog(chainTask: ChainTask, showReasonOrGoSettings: Boolean, dialog: RationaleDialog) =
    showHandlePermissionDialog(chainTask, showReasonOrGoSettings, dialog)

fun PermissionBuilder.showReasonDialogFragment(
    chainTask: ChainTask,
    showReasonOrGoSettings: Boolean,
    dialogFragment: RationaleDialogFragment
) = showHandlePermissionDialog(chainTask, showReasonOrGoSettings, dialogFragment)
