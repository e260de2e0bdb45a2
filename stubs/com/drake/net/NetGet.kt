/*
 * Stand-in for drake Net's Get (not served): a GET request run in the coroutine scope on the IO dispatcher.
 * Asked for a File, it downloads the body into the request's download folder (the cache folder when none)
 * under its file name (the URL's last part when none), telling the listeners its progress; asked for a
 * String, it answers the body.
 */
@file:JvmName("NetGet")

package com.drake.net

import com.drake.net.component.Progress
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

private val client by lazy { OkHttpClient() }

@Suppress("FunctionName", "UNCHECKED_CAST")
inline fun <reified T> CoroutineScope.Get(path: String, noinline block: UrlRequest.() -> Unit = {}): Deferred<T> =
    async(Dispatchers.IO) { NetGetRunner.run(path, T::class.java, block) as T }

object NetGetRunner {
    fun run(path: String, type: Class<*>, block: UrlRequest.() -> Unit): Any {
        val request = UrlRequest(path).apply(block)
        client.newCall(Request.Builder().url(path).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            val body = response.body ?: throw IOException("empty body for $path")
            if (type != File::class.java) return body.string()
            val dir = File(request.dir ?: System.getProperty("java.io.tmpdir")).apply { mkdirs() }
            val name = request.fileName ?: path.substringAfterLast('/').substringBefore('?').ifEmpty { "download" }
            val target = File(dir, name)
            val progress = Progress(totalByteCount = body.contentLength())
            target.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        progress.currentByteCount += read
                        request.downloadListeners.forEach { it.onProgress(progress) }
                    }
                }
            }
            return target
        }
    }
}
