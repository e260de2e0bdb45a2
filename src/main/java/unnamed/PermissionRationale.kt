/*
 * Forwards rationale dialog requests to a PermissionRequester, always tied to the same ChainTask.
 * Each show method passes chainTask and true ahead of its own arguments, so every dialog shown
 * through one instance belongs to that chain task.
 */
package unnamed

import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * 自定义规则dialog
 */
class PermissionRationale constructor(
    pMRequester: PermissionRequester,
    chainTask: ChainTask
) {
    @JvmField
    val chainTask: ChainTask
    @JvmField
    val requester: PermissionRequester

    fun showRationale(
        permissions: List<String>,
        message: String,
        positiveText: String,
        extraText: String?,
    ) {
        requester.showReasonDialog(chainTask, true, permissions, message, positiveText, extraText)
    }

    fun showCustomDialog(dialog: PermissionDialog) {
        requester.showReasonCustomDialog(chainTask, true, dialog)
    }

    fun showFragmentDialog(dialogFragment: RationaleDialogFragment) {
        requester.showReasonDialogFragment(chainTask, true, dialogFragment)
    }

    fun showRationaleWithoutTip(
        permissions: List<String>,
        message: String,
        positiveText: String,
    ) {
        // Same as showRationale, with extraText set to null.
        showRationale(permissions, message, positiveText, null)
    }

    /**
     * Assigns the fields that are declared above without initializers.
     */
    init {
        requester = pMRequester
        this.chainTask = chainTask
    }
}
