/*
 * Drives promotional notifications and the foreground service from server banner data.
 * requestBanners posts one request per banner type, and BannerCallback routes each reply by that
 * type. A background-image reply stores its first picture URL in bigImageUrl and posts a custom
 * RemoteViews notification. A banner-list reply with enough entries replaces the shared banners
 * list and starts NiceForegroundService. Posting a notification builds the channel, a tap intent
 * to SplashActivity and the tracking events, and only then starts a Glide load that fills the
 * image view. bigImageUrl must be set before showBigImageNotification runs, or no notification is
 * posted.
 */
package unnamed

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.notification.NiceForegroundService
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.qq.e.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.util.ArrayList

object NotificationHelper {
    /**
     * Serves as the log tag and as the channel ID that showNotification registers and assigns on
     * API 26 and up.
     */
    val CHANNEL_ID = StringCipher.decrypt("", "")
    /**
     * Last PendingIntent request code handed out; only attachSplashIntent advances it.
     */
    var notificationRequestCode = 1

    /**
     * Written by the background-image reply and read by showNotification; null or empty there
     * means nothing is posted.
     */
    var bigImageUrl: String? = ""
    const val TYPE_PREVIEW = 53
    /**
     * Banner types are sent in the request body and passed to BannerCallback, which uses them to
     * choose how the reply is handled.
     */
    const val TYPE_BANNER_LIST = 55
    const val TYPE_BG_IMAGE = 56

    /**
     * Replaced as a whole, never merged, whenever a banner-list reply has at least four entries.
     */
    var banners = ArrayList<SpecialEffectTopBannerConfig>()


    /**
     * Tracks an event, then on API 26 and up uses startForegroundService, which obliges the
     * service to call startForeground soon after; older versions use a plain startService.
     */
    fun startForegroundService() {
        AppLogger.i(CHANNEL_ID, StringCipher.decrypt("", ""))
        val context = Utils.getApp()
        val serviceIntent = Intent(context, NiceForegroundService::class.java)
        logEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }

    /**
     * Scans running services for NiceForegroundService by qualified class name and counts it only
     * when it is in the foreground; if the system-service cast fails, the list is empty and the
     * result is false.
     */
    fun isForegroundServiceRunning(context: Context): Boolean {

        val manager = context.getSystemService(StringCipher.decrypt("", "")) as? ActivityManager
        @Suppress("DEPRECATION")
        for (service in manager?.getRunningServices(Int.MAX_VALUE).orEmpty()) {
            if (NiceForegroundService::class.qualifiedName == service.service.className && service.foreground) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing below API 26. The channel is created only when no channel with this ID exists,
     * so a second call leaves the first channel's settings in place; any exception is printed and
     * swallowed.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val channelId = StringCipher.decrypt("", "")
        val channelName = AppContext.getInstance().getString(R.string.app_name) + StringCipher.decrypt("", "")
        try {
            val notificationManager: NotificationManager =
                context.getSystemService(StringCipher.decrypt("", "")) as NotificationManager
            var channel = notificationManager.getNotificationChannel(channelId)
            if (channel == null) {
                channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.setShowBadge(true)
                channel.description = channelName
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.lightColor = Color.GREEN
                notificationManager.createNotificationChannel(channel)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends two separate requests, each with its own callback, so the background image and the
     * banner list are handled independently.
     */
    fun requestBanners() {
        fetchBanners(TYPE_BG_IMAGE)
        fetchBanners(TYPE_BANNER_LIST)
    }

    private fun fetchBanners(bannerType: Int) {
        // When AppStatus reports a restricted state, no request is sent and none of the callback's
        // state changes.
        if (AppStatus.isRestricted()) {
            return
        }
        RetrofitHelper.post(
            StringCipher.decrypt("", ""),
            SpecialEffectTopBannerRequest(bannerType),
            BannerCallback(bannerType)
        )
    }

    /**
     * Posting again under the same ID replaces the notification already shown rather than adding a
     * new one.
     */
    object NotificationIds {
        const val ID_BIG_IMAGE = 101
        const val ID_OTHER = 102
    }

    object Labels {
        val PRIMARY_LABEL = StringCipher.decrypt("", "")
        val SECONDARY_LABEL = StringCipher.decrypt("", "")
    }

    /**
     * Every tracked event from this helper goes through here with -1 fixed in the third and fifth
     * arguments.
     */
    private fun logEvent(category: String, action: String) {
        TrackHelper.trackEvent(
            StringCipher.decrypt("", ""), category, -1, action, -1
        )
    }

    /**
     * Keeps the request type so that one callback class can serve both banner requests.
     */
    private class BannerCallback(private val requestType: Int) : HttpCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {

        override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
            // A null or empty reply leaves bigImageUrl and banners unchanged.
            if ((result.data == null) || result.data.isEmpty()) {
                return
            }
            when (requestType) {
                TYPE_BG_IMAGE -> {
                    // Only the first entry's picture is used; if it is null or empty, nothing is
                    // shown.
                    bigImageUrl = result.data[0].backPicUrl
                    if (bigImageUrl.isNullOrEmpty()) {
                        return
                    }
                    showBigImageNotification()
                }

                TYPE_BANNER_LIST -> {
                    // 横幅不足4个时不启动前台服务
                    if (result.data != null && result.data.isNotEmpty() && result.data.size >= 4) {
                        banners.clear()
                        // Copying into a new list keeps banners from sharing the reply's own list.
                        val list = ArrayList<SpecialEffectTopBannerConfig>()
                        list.addAll(result.data)
                        banners = list
                        startForegroundService()
                    }
                }
            }
        }
    }

    /**
     * Inflates the big-image layout and passes it to showNotification, which returns early when
     * bigImageUrl is empty.
     */
    fun showBigImageNotification() {
        AppLogger.i(CHANNEL_ID, StringCipher.decrypt("", ""))
        val context = Utils.getApp()
        val bigImgRemoteViews =
            RemoteViews(context.packageName, com.syvivel.camera.R.layout.layout_notification_style_big_img)
        showNotification(bigImgRemoteViews)

    }

    /**
     * Reads whether notifications are enabled, using the platform manager on API 24 and up and
     * NotificationManagerCompat below that. It then appends the matching label to a prefix and
     * tracks it with the given action and event name.
     */
    fun logNotificationStatus(
        context: Context,
        action: String,
        eventName: String,
        notificationManager: NotificationManager
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val enabled = if (notificationManager.areNotificationsEnabled())
                StringCipher.decrypt("", "")
            else
                StringCipher.decrypt("", "")

            val extra = StringCipher.decrypt("", "") + enabled
            TrackHelper.trackEvent(extra, action, -1, eventName, -1)
        } else {
            val enabled = if (NotificationManagerCompat.from(context).areNotificationsEnabled())
                StringCipher.decrypt("", "")
            else
                StringCipher.decrypt("", "")

            val extra = StringCipher.decrypt("", "") + enabled
            TrackHelper.trackEvent(extra, action, -1, eventName, -1)
        }
    }

    /**
     * Sets the tap action to open SplashActivity with a boolean extra. FLAG_UPDATE_CURRENT
     * refreshes the extras of a matching PendingIntent, and the changing request code keeps each
     * notification's intent separate.
     */
    private fun attachSplashIntent(builder: NotificationCompat.Builder) {
        val context = Utils.getApp()
        val intent = Intent().apply {
            setClass(context, SplashActivity::class.java)
            putExtra(StringCipher.decrypt("", ""), true)
        }

        // 请求码循环使用，超过10000后从头开始
        if (notificationRequestCode > 10000) {
            notificationRequestCode = 1
        }
        val requestCodeNext = ++notificationRequestCode
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The tracking hooks wrap getActivity, seeing the intent before the PendingIntent is built
        // and the result after.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCodeNext, intent, flags)
        val pendingIntent = PendingIntent.getActivity(context, requestCodeNext, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCodeNext, intent, flags)
        builder.setContentIntent(pendingIntent)
    }

    private fun showNotification(remoteView: RemoteViews) {
        // A local copy lets the null-or-empty check smart-cast to String and stays fixed even if a
        // later reply overwrites bigImageUrl.
        val image = bigImageUrl
        if (image.isNullOrEmpty()) {
            return
        }

        val context = Utils.getApp()
        val notificationManager =
            context.getSystemService(StringCipher.decrypt("", "")) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(context)
        notificationBuilder.setSmallIcon(com.syvivel.camera.R.mipmap.ic_launcher)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setCategory(
            StringCipher.decrypt("", "")
        )
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        notificationBuilder.setCategory(
            StringCipher.decrypt("", "")
        )

        // Notifications on API 26 and up need a channel. Creating one whose ID already exists
        // updates its name but keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, StringCipher.decrypt("", ""), importance)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder.setChannelId(CHANNEL_ID)
        }
        // The same RemoteViews serves as both the collapsed and the expanded layout.
        notificationBuilder.setContent(remoteView)
        notificationBuilder.setCustomBigContentView(remoteView)
        attachSplashIntent(notificationBuilder)

        val notification = notificationBuilder.build()
        // The notification is posted before the image is loaded. The same Notification and ID then
        // go to the image target, so the picture is filled in later.
        notificationManager.notify(NotificationIds.ID_BIG_IMAGE, notification)
        PushAutoTrackHelper.onNotify(notificationManager, NotificationIds.ID_BIG_IMAGE, notification)
        logEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        logNotificationStatus(
            context,
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            notificationManager
        )
        val bigImBtnId = com.syvivel.camera.R.id.iv_big_img
        val defaultImg = com.syvivel.camera.R.mipmap.img_notification_style_fallback
        // The image view falls back to the mipmap resource when the URL is not a valid URL or the
        // load setup throws.
        loadImageIntoNotification(
            context,
            notification,
            bigImBtnId,
            remoteView,
            image,
            defaultImg,
            NotificationIds.ID_BIG_IMAGE

        )
    }

    /**
     * Loads a URL into the given RemoteViews view through a Glide bitmap target tied to this
     * notification and ID. Text that is not a URL gets the fallback resource at once, and so does
     * any exception thrown while setting up the load; errors in the asynchronous load itself are
     * not caught here.
     */
    fun loadImageIntoNotification(
        context: Context,
        notification: Notification,
        viewId: Int,
        views: RemoteViews,
        imageUrl: String,
        defaultImageResId: Int,
        notificationId: Int
    ) {
        try {
            if (StringUtils3.isUrl(imageUrl)) {
                val bgBtnTarget = NotificationImageTarget(context, viewId, views, notification, notificationId)
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(imageUrl))
                    .into(bgBtnTarget)
            } else {
                views.setImageViewResource(viewId, defaultImageResId)
            }
        } catch (e: Exception) {
            views.setImageViewResource(viewId, defaultImageResId)
        }
    }

    /**
     * Works like loadImageIntoNotification, but first scales the bitmap to 68 by 108 dp and rounds
     * its corners with a 12 dp radius, each value converted to pixels through DensityUtils.dp2px.
     */
    fun loadResizedImageIntoNotification(
        context: Context,
        notification: Notification,
        viewId: Int,
        views: RemoteViews,
        imageUrl: String,
        defaultImageResId: Int,
        notificationId: Int
    ) {
        try {
            if (StringUtils3.isUrl(imageUrl)) {
                val bgBtnTarget = NotificationImageTarget(context, viewId, views, notification, notificationId)

                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(imageUrl))
                    .override(DensityUtils.dp2px(68, context), DensityUtils.dp2px(108, context))
                    .transform(RoundCornerTransformation(DensityUtils.dp2px(12, context)))
                    .into(bgBtnTarget)
            } else {
                views.setImageViewResource(viewId, defaultImageResId)
            }
        } catch (e: Exception) {
            views.setImageViewResource(viewId, defaultImageResId)
        }
    }

}
