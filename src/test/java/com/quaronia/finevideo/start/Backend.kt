package com.quaronia.finevideo.start

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.stubserver.StubServer
import org.junit.rules.ExternalResource
import java.io.File

/** The backend stand-in of a test: started on [data] (in src/test/resources/stubserver) with the app pointed at it, stopped after. */
class Backend(private val data: String) : ExternalResource() {
    lateinit var server: StubServer
        private set

    override fun before() {
        server = StubServer.start(File("src/test/resources/stubserver/$data"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
    }

    override fun after() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }
}
