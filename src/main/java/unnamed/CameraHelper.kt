package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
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
        val uri: Uri? = if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, requestCode)
    }
}
