/*
 * Holds a PermissionRequester and a ChainTask and offers three ways to show a permission
 * rationale: a dialog built from text, a custom PermissionDialog or a RationaleDialogFragment.
 * Each one passes the chain task and a fixed false flag to the requester.
 */
package unnamed

import com.permissionx.guolindev.dialog.RationaleDialogFragment

class bc1(
    val pb: PermissionRequester,
    val chainTask: ChainTask
) {


    /**
     * JvmOverloads gives Java callers a version of this method without negativeText.
     */
    @JvmOverloads
    fun showRationaleDialog(
        permissions: MutableList<String>,
        message: String,
        positiveText: String,
        negativeText: String? = null
    ) {
        pb.showReasonDialog(chainTask, false, permissions, message, positiveText, negativeText)
    }


    fun showDialog(dialog: PermissionDialog) {
        pb.showReasonCustomDialog(chainTask, false, dialog)
    }


    fun showRationaleFragment(dialogFragment: RationaleDialogFragment) {
        pb.showReasonDialogFragment(chainTask, false, dialogFragment)
    }

}
