/*
 * Takes a bitmap that Glide finished loading, sets it on one image view of a notification's
 * RemoteViews, and posts the notification again under its id so that the picture shows.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Puts a loaded image into a notification's view and shows the notification again. */
class NotificationImageTarget(
    private val context: Context,
    private val viewId: Int,
    private val views: RemoteViews,
    private val notification: Notification,
    private val notificationId: Int
) : CustomTarget<Bitmap>() {

    /**
     * Setting the bitmap only changes the RemoteViews. The notify call with the same id replaces
     * the notification already posted, which is what puts the new picture on screen.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        views.setImageViewBitmap(viewId, resource)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, notification)
    }

    /**
     * The empty body leaves the view as it is when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
