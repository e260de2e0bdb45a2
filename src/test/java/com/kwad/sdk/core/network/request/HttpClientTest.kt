/*
 * Runs HttpClient and ProxyDownloader against two loopback servers started before each test. One
 * is a JDK HttpServer that counts hits on /file; the other is a raw socket loop that sends the
 * 3000-byte body whatever the request carries. Events records the listener's start, progress and
 * end calls and can ask a download to stop. The tests check that GET and POST fail before reaching
 * any server, and that downloads copy the body, stop early and fail as expected. They also check
 * that the strict server is never hit.
 */
package com.kwad.sdk.core.network.request

import com.kwad.sdk.core.network.NetworkError2
import com.kwad.sdk.export.proxy.AdHttpResponseListener
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ProtocolException
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * HttpClient and ProxyDownloader against servers on 127.0.0.1. The method names and header names HttpClient
 * sets are hidden strings (""): GET/POST stop at the method name, and the download sends a header with an
 * empty name, which the JDK server refuses; a plain socket server that ignores headers serves the downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpClientTest {
    /**
     * Byte values cycle through 0 to 250, so a dropped or reordered chunk shows up in
     * assertArrayEquals.
     */
    private val body = ByteArray(3000) { (it % 251).toByte() }
    /**
     * Counts the requests that reach the strict server; the tests assert that it stays at 0.
     */
    private val hits = AtomicInteger()
    private lateinit var strict: HttpServer
    private lateinit var plain: ServerSocket
    private lateinit var strictBase: String
    private lateinit var plainBase: String

    private class Events : AdHttpResponseListener {
        val log = mutableListOf<String>()
        val progress = mutableListOf<Pair<Long, Long>>()
        var stopAfter = Int.MAX_VALUE
        override fun onResponseStart() { log += "start" }
        /**
         * Returning true asks the download to stop; with stopAfter set to 1, the first progress
         * call ends it.
         */
        override fun onResponseProgress(downloaded: Long, total: Long): Boolean {
            progress += downloaded to total
            return progress.size >= stopAfter
        }
        override fun onResponseEnd() { log += "end" }
    }

    @Before
    fun startServers() {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        strict = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        strict.createContext("/file") { ex ->
            hits.incrementAndGet()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        strict.start()
        strictBase = "http://127.0.0.1:${strict.address.port}"

        // Answers /file with the body and anything else with 404, whatever the headers are.
        plain = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        plainBase = "http://127.0.0.1:${plain.localPort}"
        thread(isDaemon = true) {
            while (!plain.isClosed) {
                // accept throws once stopServers closes the socket; runCatching turns that into
                // null and ends the loop.
                val socket = runCatching { plain.accept() }.getOrNull() ?: break
                socket.use {
                    val reader = it.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                    // Only the request line's path is checked; the header lines are read up to the
                    // blank line and dropped.
                    val found = reader.readLine().split(" ")[1] == "/file"
                    while (reader.readLine().isNotEmpty()) Unit
                    val head = if (found) "200 OK\r\nContent-Length: ${body.size}" else "404 Not Found\r\nContent-Length: 0"
                    it.getOutputStream().apply {
                        // Content-Length together with Connection: close tells the client where
                        // the body ends and that the socket is not reused.
                        write("HTTP/1.1 $head\r\nConnection: close\r\n\r\n".toByteArray())
                        if (found) write(body)
                        flush()
                    }
                }
            }
        }
    }

    @After
    fun stopServers() {
        strict.stop(0)
        plain.close()
    }

    @Test
    fun getAndPostFailOnTheEmptyMethodNameBeforeConnecting() {
        val responses = listOf(
            HttpClient.doGet("$strictBase/file", mapOf("X-Test" to "1")),
            HttpClient.doPost("$strictBase/file", null, JSONObject().put("a", 1)),
            HttpClient.doPost("$strictBase/file", null, mapOf("a" to "b c")),
        )
        for (response in responses) {
            // Each failure must come back as a network error response with no HTTP status and with
            // the exception's class named in the body.
            assertEquals(NetworkError2.NETWORK_ERROR.errorCode, response.code)
            assertEquals(-1, response.httpCode)
            assertTrue(response.exception is ProtocolException)
            assertTrue(response.body.startsWith(NetworkError2.NETWORK_ERROR.msg))
            assertTrue(response.body.contains("ProtocolException"))
        }
        // Zero hits shows that every request failed before a connection was made.
        assertEquals(0, hits.get())
    }

    @Test
    fun proxyDownloaderCopiesTheWholeBody() {
        val out = ByteArrayOutputStream()
        val events = Events()
        assertTrue(ProxyDownloader.download("$plainBase/file", out, ProxyDownloader.DownloadResult(), -1L, events))
        assertArrayEquals(body, out.toByteArray())
        assertEquals(listOf("start", "end"), events.log)
        // The length header's name is hidden too, so the total stays unknown.
        assertEquals(body.size.toLong() to -1L, events.progress.last())
    }

    @Test
    fun downloadStopsEarlyWhenLengthIsPositiveOrTheListenerAsks() {
        val prefetched = ByteArrayOutputStream()
        val prefetch = Events()
        // With a positive length the download reads past 100 bytes but short of the full body,
        // writes nothing to the stream and still reports success.
        assertTrue(HttpClient.downloadUrlToStream("$plainBase/file", prefetched, 100L, prefetch))
        assertEquals(0, prefetched.size())
        val read = prefetch.progress.last().first
        assertTrue("read $read", read > 100 && read < body.size)
        assertEquals(listOf("start", "end"), prefetch.log)

        val stopped = ByteArrayOutputStream()
        val stopper = Events().apply { stopAfter = 1 }
        assertTrue(HttpClient.downloadUrlToStream("$plainBase/file", stopped, -1L, stopper))
        assertEquals(1, stopper.progress.size)
        // Stopping after the first progress call leaves exactly the bytes that call reported in
        // the stream.
        assertEquals(stopper.progress[0].first, stopped.size().toLong())
        assertTrue(stopped.size() < body.size)
    }

    @Test
    fun errorStatusRefusedRequestAndUnreachablePortFailTheDownload() {
        // Binding and then closing a socket gives a port with nothing listening, for the
        // refused-connection case.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // Each URL maps to text that its failure message must contain: the 404 case names the URL,
        // and the strict server's refusal gives status 400.
        val failures = mapOf(
            "$plainBase/missing" to "$plainBase/missing",
            "$strictBase/file" to "response code: 400",
            "http://127.0.0.1:$closedPort/file" to "Connection refused",
        )
        for ((url, message) in failures) {
            val out = ByteArrayOutputStream()
            val events = Events()
            val result = ProxyDownloader.DownloadResult()
            assertFalse(url, ProxyDownloader.download(url, out, result, -1L, events))
            assertTrue("$url: ${result.msg}", result.msg.contains(message))
            assertEquals(0, out.size())
            // A failed download reports start but never end, and writes nothing to the stream.
            assertEquals(listOf("start"), events.log)
        }
        assertEquals(0, hits.get())
    }
}
