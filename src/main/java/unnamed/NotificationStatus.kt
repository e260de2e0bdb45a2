package unnamed

import androidx.core.app.NotificationManagerCompat
import com.quaronia.finevideo.AppContext

/** Whether the user lets the app post notifications. */
object NotificationStatus {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()
}
