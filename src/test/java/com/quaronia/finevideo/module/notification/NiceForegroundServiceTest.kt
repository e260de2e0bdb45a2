/*
 * Checks two steps of the notification flow. With privacy consent stored and the banners requested
 * from the backend set up by the Backend rule, the notification helper must ask for
 * NiceForegroundService to be started. Robolectric then runs that service from the captured
 * intent, and it must go to the foreground under the ID_OTHER id with the app's name as the
 * notification title.
 */
package com.quaronia.finevideo.module.notification

import android.app.Notification
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationHelper
import unnamed.PrivacyManager

/** Once the consent is given and the backend lists four banners, the foreground service starts and posts the app's notification. */
@RunWith(RobolectricTestRunner::class)
class NiceForegroundServiceTest {
    @get:Rule
    val backend = Backend("phone-user.json")

    @Test
    fun fourBannersStartTheServiceWithItsNotification() {
        // The consent flag is stored first, and requestBanners runs after it.
        PrivacyManager.getInstance().setAgreed(true)
        NotificationHelper.requestBanners()
        val app = shadowOf(AppDriver.app())
        // The request answers asynchronously, so the test polls with peek, which leaves the intent
        // queued for the read below.
        AppDriver.waitFor { app.peekNextStartedService() != null }

        val intent = app.nextStartedService
        assertEquals(NiceForegroundService::class.java.name, intent.component!!.className)
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and taken through onCreate and one onStartCommand with start id 1.
        val service = Robolectric.buildService(NiceForegroundService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(NotificationHelper.NotificationIds.ID_OTHER, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(AppDriver.app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
    }
}
