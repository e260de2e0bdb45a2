/*
 * Every start command ensures the channel exists, builds an ongoing notification titled with the
 * app name and runs the service in the foreground under a fixed id.
 */
package com.quaronia.finevideo.module.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.quaronia.finevideo.R
import unnamed.NotificationHelper

/** The foreground service NotificationHelper starts once the banners are in: it keeps the app's notification up. */
class NiceForegroundService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel must exist first: on Android 8 and later a notification on a missing channel
        // is not shown.
        NotificationHelper.createNotificationChannel(this)
        val notification = NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(com.syvivel.camera.R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
        startForeground(NotificationHelper.NotificationIds.ID_OTHER, notification)
        // START_STICKY lets the system restart the service with a null intent, which this method
        // ignores.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
