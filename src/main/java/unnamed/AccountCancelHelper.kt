package unnamed

import android.app.Activity

/** Opens the account's cancellation page (see AppSettingsOpener). */
object AccountCancelHelper {
    @JvmStatic
    fun open(activity: Activity) = AppSettingsOpener.open(activity)
}
