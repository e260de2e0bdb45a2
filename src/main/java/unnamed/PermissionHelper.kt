package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/**
 * Asks for runtime permissions. Permissions already granted are not asked again; before the system asks,
 * the [reason] is shown when the user refused once. A blank permission name asks for nothing.
 */
object PermissionHelper {

    /** Whether every permission of [permissions] is granted. */
    @JvmStatic
    fun hasPermissions(permissions: List<String>): Boolean {
        val context = AppContext.getContext()
        return permissions.filter { it.isNotBlank() }
            .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Asks for [permissions]: [onGranted] when all are granted, else [onDenied] with the refused ones; with
     * [showSettingOnDeny] a permanently refused permission opens the app's settings page.
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: FragmentActivity?,
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        showSettingOnDeny: Boolean = false,
    ) {
        val wanted = permissions.filter { it.isNotBlank() }
        if (hasPermissions(wanted)) {
            onGranted()
            return
        }
        if (activity == null || activity.isFinishing) {
            onDenied(wanted)
            return
        }
        PermissionX.init(activity)
            .permissions(wanted)
            .onExplainRequestReason { scope, deniedList ->
                if (reason.isNotEmpty()) {
                    scope.showRequestReasonDialog(
                        deniedList, reason, activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel)
                    )
                }
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    onGranted()
                } else {
                    if (showSettingOnDeny && deniedList.any { !activity.shouldShowRequestPermissionRationale(it) }) {
                        openAppSettings(activity)
                    }
                    onDenied(deniedList)
                }
            }
    }

    /** The same as [requestPermissions]; [interceptSrceenshotSensor] opens the settings page on a permanent refusal. */
    @JvmStatic
    @JvmOverloads
    fun request(
        activity: FragmentActivity?,
        permissions: List<String>,
        reason: String,
        doOnGranted: () -> Unit,
        doOnDenied: (List<String>) -> Unit,
        interceptSrceenshotSensor: Boolean = false,
    ) = requestPermissions(activity, permissions, reason, doOnGranted, doOnDenied, interceptSrceenshotSensor)

    @JvmStatic
    @JvmOverloads
    fun requestPermission(
        activity: FragmentActivity?,
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        showSettingOnDeny: Boolean = false,
    ) = requestPermissions(activity, permissions, reason, onGranted, onDenied, showSettingOnDeny)

    private fun openAppSettings(activity: FragmentActivity) {
        runCatching {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }

    /** A page's answers from its backend requests; each page overrides those it gets. */
    interface PermissionListener {
        fun onHttpResult(tag: String, result: IHttpResult<*>) {}

        fun onHttpError(permission: String) {}

        fun onHttpResponse(url: String, response: String, responseObj: HttpResult<*>) {}

        fun onRequestResult(action: String, result: IHttpResult<*>) {}

        fun onConfigResult(k: String, t: String, res: HttpResult<*>) {}
    }
}
