/*
 * Tests the view models that load the play-ways list against a StubServer started from a JSON data
 * file. Each test starts the server, points RetrofitHelper at it through a system property and
 * only then builds the view model; stopBackend undoes both after the test. homeInfoFrom collects
 * every value PlayWaysVM.homeInfo emits and returns once the first one is in. The effects-tab test
 * counts the server's answered requests to show that a second load is served without asking again.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectChildVM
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
    /**
     * Set by each test when it starts its stub server; it stays null until then, so stopBackend
     * only stops a server that was started.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        // Clearing the property keeps a later test from sending requests to the stopped server's
        // URL.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun homeInfoFrom(dataFile: String): List<HomeResponse?> {
        server = StubServer.start(File(dataFile))
        // The order is server, then property, then view model, so the view model's request goes to
        // this stub.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val answers = ArrayList<HomeResponse?>()
        // observeForever needs no lifecycle owner and records every emission, a null included, so
        // callers can use single() to check that exactly one value came.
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
        // With the error file the single emission is null rather than a response with an empty
        // list.
        assertNull(homeInfoFrom("src/test/resources/stubserver/play-ways-error.json").single())
    }

    @Test
    fun theEffectsTabAsksForItsPlayWaysOnceAndThenServesTheLoadedOnes() {
        server = StubServer.start(File("src/test/resources/stubserver/play-ways.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val vm = SpecialEffectChildVM()
        val lists = ArrayList<List<FaceIcon>>()
        vm.observableFaceIcons.observeForever { lists.add(it) }
        vm.loadFaceIcons()
        // Both conditions are needed: the first list must be delivered and the server must have
        // recorded exactly one request before the second load starts.
        AppDriver.waitFor { lists.isNotEmpty() && server!!.answered.size == 1 }
        vm.loadFaceIcons()
        // Runs what the second load queued; the two equal lists with still one answered request
        // show that the second list came without a new request.
        AppDriver.idle()
        assertEquals(listOf(listOf("play-1"), listOf("play-1")), lists.map { list -> list.map { it.id } })
        assertEquals(1, server!!.answered.size)
    }
}
