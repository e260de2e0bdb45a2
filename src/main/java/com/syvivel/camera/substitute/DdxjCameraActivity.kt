/*
 * Takes a photo through the device's camera app and keeps it. No output file is given with
 * ACTION_IMAGE_CAPTURE, so the result arrives as a bitmap in the "data" extra. The bitmap is
 * shown, written as a JPEG at quality 95 into the public DCIM folder, and a toast reports whether
 * the save worked.
 */
package com.syvivel.camera.substitute

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import unnamed.toast
import java.io.File

/**
 * The substitute front end's camera: the shutter asks the device's camera for a photo; the photo it gives back
 * is shown and saved to the gallery's pictures folder.
 */
class DdxjCameraActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_TAKE_PHOTO = 0xca1

        fun start(context: Context) {
            context.startActivity(Intent(context, DdxjCameraActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ddxj_activity_camera)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_shutter).setOnClickListener { takePhoto() }
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // When no camera activity can take the intent, the exception is caught and a toast is
            // shown instead.
            startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        } catch (e: Exception) {
            "没有可用的相机".toast(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled capture are ignored.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK) return
        @Suppress("DEPRECATION")
        val photo = data?.extras?.get("data") as? Bitmap ?: return
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(photo)
        // Any failure while opening or writing the file becomes saved = false. The result of
        // mkdirs is not checked, so an existing folder is fine.
        val saved = runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            dir.mkdirs()
            // The name comes from the current time in milliseconds, e.g. camera_123456.jpg, so
            // later shots get new names.
            File(dir, "camera_${System.currentTimeMillis()}.jpg").outputStream().use {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
        }.isSuccess
        (if (saved) "保存完成! 请前往相册查看" else "保存失败").toast(this)
    }
}
