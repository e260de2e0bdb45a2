package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaronia.finevideo.ui.activity.MainActivity

/** Opens the app's pages from outside an activity. */
object PageNavigator {

    /** Brings up the app from its launcher page. */
    @JvmStatic
    fun open(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the main page, where the user picks a template to make a work from. */
    @JvmStatic
    fun navigateToCreate(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /** Leaves [activity] for the page under it. */
    @JvmStatic
    fun navigateBack(activity: android.app.Activity) {
        activity.finish()
    }
}
