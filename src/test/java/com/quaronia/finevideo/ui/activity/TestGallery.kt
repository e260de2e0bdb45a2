package com.quaronia.finevideo.ui.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.quaronia.finevideo.start.AppDriver
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** The device's pictures for the pickers: the host's media store is empty, so its picture query is answered with files made here. */
object TestGallery {

    /** A picture file in the Camera folder: a real PNG, or [bytes] as they are. */
    fun picture(name: String, bytes: ByteArray? = null): File {
        val file = File(AppDriver.app().filesDir, "Camera/$name").apply { parentFile!!.mkdirs() }
        if (bytes != null) file.writeBytes(bytes)
        else file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Makes the media store list [files] as its pictures. */
    fun holding(vararg files: File) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                // a device's query takes a moment: the answer comes after the page's first layout, as there
                Thread.sleep(300).let { MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE))
                    .apply { files.forEach { addRow(arrayOf(it.path, "image/png")) } } }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
    }
}
