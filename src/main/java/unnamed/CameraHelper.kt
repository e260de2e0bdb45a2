package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/** Takes a photo with the device's camera app into a file of the app. */
object CameraHelper {

    /** A new file for a photo in the app's picture cache, or null when the folder cannot be made. */
    @JvmStatic
    fun getCameraFile(): File? {
        val dir = File(Utils.getApp().cacheDir, "camera")
        if (!dir.isDirectory && !dir.mkdirs()) return null
        return File(dir, "photo_${System.currentTimeMillis()}.jpg")
    }

    /** Opens the camera app to take a photo into [file]; the page gets [requestCode] back when it is done. */
    @JvmStatic
    fun takePhoto(activity: Activity, file: File, requestCode: Int) {
        // the camera app writes through the app's file provider, which serves the cache folder
        val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".utilcode.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}
