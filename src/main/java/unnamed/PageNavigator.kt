package unnamed

import android.content.Context
import android.content.Intent

/** Opens the app's pages from outside an activity. */
object PageNavigator {

    /** Brings up the app from its launcher page. */
    @JvmStatic
    fun open(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
