package com.quaronia.finevideo.module.main.play_ways.vm

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The play-ways list comes from the backend; when the backend answers with an error the list is empty (null). */
@RunWith(RobolectricTestRunner::class)
class PlayWaysVMTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun homeInfoFrom(dataFile: String): List<HomeResponse?> {
        server = StubServer.start(File(dataFile))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val answers = ArrayList<HomeResponse?>()
        PlayWaysVM().homeInfo.observeForever { answers.add(it) }
        AppDriver.waitFor { answers.isNotEmpty() }
        return answers
    }

    @Test
    fun thePlayWaysAreTheOnesTheBackendLists() {
        val home = homeInfoFrom("src/test/resources/stubserver/play-ways.json").single()!!
        assertEquals(listOf("play-1"), home.faceIconList.map { it.id })
        assertEquals("Swap gender", home.faceIconList[0].name)
    }

    @Test
    fun aBackendErrorLeavesNoPlayWays() {
        assertNull(homeInfoFrom("src/test/resources/stubserver/play-ways-error.json").single())
    }
}
