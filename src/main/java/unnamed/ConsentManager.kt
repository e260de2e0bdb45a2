package unnamed

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.annotation.Keep
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The privacy consent on a first launch, and the launch config the app asks for once it is given. */
object ConsentManager {

    /**
     * Shows the privacy consent unless it was given before. Agreeing reports the choice and the agreement;
     * refusing reports the choice and leaves for the substitute main page.
     */
    @JvmStatic
    fun showDialog(activity: Activity, callback: PrivacyCallback) {
        if (PrivacyManager.getInstance().isAgreed()) {
            callback.onPrivacyAccepted()
            return
        }
        callback.onPrivacyChoice(0)
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                callback.onPrivacyChoice(1)
                callback.onPrivacyAccepted()
            }
            .setNegativeButton(R.string.privacy_refuse) { _, _ ->
                callback.onPrivacyChoice(2)
                Navigator.navigate(RouteProvider.getDefaultRoute())
                activity.finish()
            }
            .show()
    }

    /** Records the agreement ([revoked] false) so later launches skip the consent. */
    @JvmStatic
    fun applyPrivacy(application: Application, revoked: Boolean) {
        PrivacyManager.getInstance().setAgreed(!revoked)
    }

    /** Asks the backend for the launch config of [launchType]; the callback gets null when it can't be had. */
    @JvmStatic
    fun requestConfig(launchType: Int, callback: (LaunchConfig?) -> Unit) {
        RetrofitHelper.post("", LaunchConfigRequest(launchType), object : HttpCallback<HttpResult<LaunchConfig>>() {
            override fun onSuccess(result: HttpResult<LaunchConfig>) {
                callback(result.data)
            }
        }) { callback(null) }
    }

    @Keep
    data class LaunchConfigRequest(val launchType: Int)

    /** The app token (message) and the API address (url) the app runs with. */
    @Keep
    data class LaunchConfig(val message: String?, val url: String?)
}
