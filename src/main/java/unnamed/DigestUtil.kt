/*
 * Registers a notification channel with the system NotificationManager of the given context;
 * before Android 8.0 (API 26) channels do not exist, so the call returns without doing anything.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Notification channel set-up. */
class DigestUtil(private val context: Context) {

    fun createChannel(channelId: String, channelName: String, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
    }
}
