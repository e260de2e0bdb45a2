/*
 * Tests TCNetHelper's face-fusion request against a StubServer loaded from face-fusion.json, whose
 * address reaches the client through RetrofitHelper's host-URL system property. The project id
 * picks the stub's answer: a fused image, a service error carrying a code and message, or an error
 * with no message. parseVisualError turns a service error into what a page shows, with a fallback
 * text, and parseThrowable does the same for a transport failure. After each test the server is
 * stopped and the property cleared, so no later test reaches a dead address.
 */
package com.quaronia.business.net

import com.quaronia.business.bean.MergeInfo
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.stubserver.StubServer
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/** The face-fusion call of the cloud AI client on the backend stand-in: its result, and its errors as the pages show them. */
class TCNetHelperTest {
    /**
     * Nullable because the unreachable-backend test never starts a server.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun startBackend() {
        server = StubServer.start(File("src/test/resources/stubserver/face-fusion.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
    }

    /**
     * runBlocking holds the test thread until the fusion call returns its response.
     */
    private fun fuse(projectId: String) = runBlocking {
        TCNetHelper.requestImageFaceFusion(listOf(MergeInfo("face-1", "dXNlci1mYWNl")), "model-1", projectId)
    }

    @Test
    fun fusionAnswersWithAnImageMadeFromTheFaceSent() {
        startBackend()
        val response = fuse("project-1").response
        // The stub answers with the face data that was sent, so the fused image equals the input
        // string.
        assertEquals("dXNlci1mYWNl", response.fusedImage)
        assertEquals("fuse-1", response.requestId)
        assertNull(response.error)
    }

    @Test
    fun aServiceErrorComesBackAsTheErrorShownOrTheDefaultMessage() {
        startBackend()
        val error = fuse("project-broken").response.error!!
        assertNull(fuse("project-broken").response.fusedImage)
        val shown = TCNetHelper.parseVisualError(error, "Please try again")
        assertEquals("1001", shown.code)
        assertEquals("The face could not be found in the image", shown.message)

        // This project's error carries no message, so parseVisualError falls back to the given
        // default text.
        val silent = TCNetHelper.parseVisualError(fuse("project-silent").response.error!!, "Please try again")
        assertEquals("Please try again", silent.message)
    }

    @Test
    fun anUnreachableBackendFailsWithTheNetworkMessage() {
        // The socket is bound and closed at once, so nothing listens on that port and the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        try {
            fuse("project-1")
            fail("the call should fail")
        } catch (e: Exception) {
            // A connection failure gives the default text passed in, not the exception's own
            // message.
            assertEquals("Network error", TCNetHelper.parseThrowable(e, "Network error").message)
        }
    }
}
