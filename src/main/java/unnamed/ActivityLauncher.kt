package unnamed

import android.content.Intent
import com.blankj.utilcode.util.Utils

/** Starts an activity from outside any activity. */
object ActivityLauncher {

    @JvmStatic
    fun start(intent: Intent) {
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
