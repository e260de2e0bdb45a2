package com.syvivel.camera.substitute

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Reaches the substitute front end the way the app does, and gives its tests a backend and a photo. */
object SubstituteDriver {

    /** First launch, consent refused: the splash leaves for the default route, whose page is opened. */
    fun openMainThroughRoute(): DdxjMainActivity {
        AppDriver.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()
        return AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as DdxjMainActivity
    }

    fun startBackend(): StubServer {
        val server = StubServer.start(File("src/test/resources/stubserver/substitute.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        return server
    }

    fun stopBackend(server: StubServer?) {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /** A photo in the device's camera folder, where the gallery picker looks. */
    fun photoInGallery(): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        dir.mkdirs()
        val file = File(dir, "portrait.jpg")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
