/*
 * Tests RetrofitHelper.post against a StubServer loaded from answers.json, which the helper
 * reaches through the host-URL system property set before each test and cleared after it. A post
 * hands the envelope's data to the HttpCallback or a failure to the error Consumer, and both are
 * delivered on the main looper. The test thread therefore waits in await, which pumps
 * Robolectric's main looper until the AtomicReference under watch is set. The cases are parsed
 * config data, a guest login, a request with no stub answer, which becomes an ApiException, and a
 * closed port, which gives a ConnectException.
 */
package com.quaronia.finevideo.http

import android.app.Application
import android.os.Looper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.module.splash.vm.ErrorFlagConsumer
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.stubserver.StubServer
import io.reactivex.functions.Consumer
import java.io.File
import java.net.ConnectException
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HttpCallback

/** RetrofitHelper posts to the stub backend named by the host-URL property and hands back the envelope's data or the failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitHelperTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(File(javaClass.getResource("/stubserver/answers.json")!!.toURI()))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so a later test class does not post to this stopped server.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    @Test
    fun configRequestDeliversTheParsedData() {
        // AtomicReference holds values written from callbacks and read by the test, and its null
        // start is what await waits on.
        val config = AtomicReference<GetConfigResponse>()
        val error = AtomicReference<Throwable>()
        RetrofitHelper.post("", GetConfigRequest(""), object : HttpCallback<HttpResult<GetConfigResponse>>() {
            override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                config.set(result.data)
            }
        }, Consumer { error.set(it) })

        // The config value is the comma-separated channel list from answers.json.
        assertEquals("channel-a,channel-b", await(config).value)
        assertNull(error.get())
    }

    @Test
    fun guestLoginAnswersADeviceAccountThatIsNotVip() {
        val login = AtomicReference<LoginResponse>()
        RetrofitHelper.post("", LoginRequest(0), object : HttpCallback<HttpResult<LoginResponse>>() {
            override fun onSuccess(result: HttpResult<LoginResponse>) {
                login.set(result.data)
            }
        }) { throw AssertionError(it) }

        val account = await(login)
        assertEquals("device-7", account.userId)
        assertEquals(0, account.vip)
    }

    @Test
    fun requestWithoutAnAnswerReachesTheErrorConsumer() {
        val resumed = AtomicReference<Result<Boolean>>()
        val error = AtomicReference<Throwable>()
        // ErrorFlagConsumer resumes the continuation it is given; recording() stores that Result
        // so the test can read it.
        val splashConsumer = ErrorFlagConsumer(recording(resumed))
        var succeeded = false
        RetrofitHelper.post("", UserDeRequest("unknown"), object : HttpCallback<HttpResult<LoginResponse>>() {
            override fun onSuccess(result: HttpResult<LoginResponse>) {
                succeeded = true
            }
        }, Consumer { error.set(it); splashConsumer.accept(it) })

        assertEquals(false, await(resumed).getOrThrow())
        // The stub's reply for a request it has no answer for becomes an ApiException carrying
        // NO_ANSWER_CODE.
        assertEquals(StubServer.NO_ANSWER_CODE, (error.get() as RetrofitHelper.ApiException).code)
        assertFalse(succeeded)
    }

    @Test
    fun unreachableServerReachesTheErrorConsumer() {
        // Bound and closed at once, so the port has no listener and the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:$closedPort")
        val error = AtomicReference<Throwable>()
        RetrofitHelper.post("", GetConfigRequest(""), object : HttpCallback<HttpResult<GetConfigResponse>>() {
            override fun onSuccess(result: HttpResult<GetConfigResponse>) = Unit
        }, Consumer { error.set(it) })

        assertTrue(await(error) is ConnectException)
    }

    /**
     * A minimal Continuation: it has an empty context and stores whatever Result it is resumed
     * with, failures included.
     */
    private fun <T> recording(into: AtomicReference<Result<T>>) = object : Continuation<T> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<T>) = into.set(result)
    }

    /** Runs the main looper, where answers are delivered, until one arrives. */
    private fun <T> await(ref: AtomicReference<T>): T {
        // Each pass runs the main looper's queued tasks, then sleeps 10 ms so network threads can
        // post their answer, for at most 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Still null after the deadline means no callback ran, which is reported as an assertion
        // failure.
        return ref.get() ?: throw AssertionError("no answer within 10 s")
    }
}
