package com.quaronia.finevideo.start

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.stubserver.StubServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app under Robolectric as its host. It creates the Application
 * from the manifest (with the backend stand-in on 127.0.0.1 answering from the data file that the system property
 * finevideo.stubData names, by default src/test/resources/stubserver/start.json), launches the manifest's launcher activity, follows the activities it starts while the
 * main looper runs, saves a PNG of the screen in front to target/start.png and prints which activity that is.
 * Surefire does not pick it up by name; `main` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val data = File(System.getProperty(DATA_PROPERTY, "src/test/resources/stubserver/start.json"))
        val server = StubServer.start(data)
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        println("Backend stand-in on ${server.url}, answering from $data")
        val front = AppDriver.launch()
        val png = AppDriver.screenshot(front, File("target/start.png"))
        println("In front: ${front.javaClass.name}")
        println("Screen saved to ${png.absolutePath}")
        server.stop()
    }

    companion object {
        /** The data file the backend stand-in answers from. */
        const val DATA_PROPERTY = "finevideo.stubData"

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
