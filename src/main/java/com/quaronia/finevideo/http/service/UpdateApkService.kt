package com.quaronia.finevideo.http.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.FileHasher
import unnamed.StringDecoder
import java.io.File

/**
 * Downloads a new app version's APK: the intent names its URL, its MD5 and the file to write. A download
 * whose MD5 does not match is deleted. The service stops itself when it is done.
 */
class UpdateApkService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(StringDecoder.decode("", ""))
        val md5 = intent?.getStringExtra(StringDecoder.decode("", ""))
        val path = intent?.getStringExtra(StringDecoder.decode("", ""))
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        Thread {
            download(url, md5, File(path))
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String, md5: String?, target: File) {
        try {
            target.parentFile?.mkdirs()
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body ?: return
                if (!response.isSuccessful) return
                target.outputStream().use { body.byteStream().copyTo(it) }
            }
            if (!md5.isNullOrEmpty() && FileHasher.md5(target) != md5) target.delete()
        } catch (e: Exception) {
            target.delete()
        }
    }
}
