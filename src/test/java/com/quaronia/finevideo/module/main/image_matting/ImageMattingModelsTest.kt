/*
 * Checks the cut-out tab's view models against a StubServer loaded from cut-out.json, which
 * backend() starts on demand and stopBackend tears down. ImageMattingVM loads its categories when
 * it is created, so the tests only wait on tabsLiveData. ImageMattingListVM and
 * ImageMattingGuideVM load a keyword's templates when asked. One test points the host at a port
 * with nothing serving on it and checks that the results stay empty.
 */
package com.quaronia.finevideo.module.main.image_matting

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.image_matting.gudie.vm.ImageMattingGuideVM
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingListVM
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RedirectParams
import java.io.File

/** The cut-out tab's models on the backend stand-in: its categories, a category's templates, the guide's banner. */
@RunWith(RobolectricTestRunner::class)
class ImageMattingModelsTest {
    /**
     * Nullable because the no-backend test starts no server, which is why teardown uses a safe
     * call.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun backend() {
        server = StubServer.start(File("src/test/resources/stubserver/cut-out.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
    }

    @Test
    fun categoriesLoadAndARedirectSelectsTheCategoryItNames() {
        backend()
        val vm = ImageMattingVM()
        // There is no load call, because creating the model starts the request.
        AppDriver.waitFor { vm.tabsLiveData.value != null }
        assertEquals(listOf("Portrait", "Pets"), vm.tabNames)

        // A redirect naming pets selects index 1, the second category.
        vm.handleMessage(RedirectParams(14, -1, "pets"))
        assertEquals(1, vm.selectedTabLiveData.value)
        assertEquals("Pets", vm.currentTabName)

        // An unknown name leaves the selection where it was.
        vm.handleMessage(RedirectParams(14, -1, "unknown"))
        assertEquals(1, vm.currentTabIndex)
    }

    @Test
    fun aCategoryShowsItsTemplatesWithAdSlotsAndTheGuideLeavesTheAdsOut() {
        backend()
        val list = ImageMattingListVM().apply { keyword = "portrait" }
        list.loadVideos()
        AppDriver.waitFor { list.videosLiveData.value != null }
        assertEquals(listOf("bg-1", "ad-1", "bg-2"), list.videosLiveData.value!!.map { it.id })
        // videoTemplates keeps all three entries, the ad slot included, while the guide's list
        // below drops it.
        assertEquals(3, list.videoTemplates.size)

        val guide = ImageMattingGuideVM()
        guide.requestTemplateListTask("portrait")
        // The guide loads asynchronously, so the test polls until its list has entries.
        AppDriver.waitFor { guide.liveVideoList.value.isNotEmpty() }
        assertEquals(listOf("bg-1", "bg-2"), guide.liveVideoList.value.map { it.id })
    }

    @Test
    fun withoutTheBackendTheTabAndItsListStayEmpty() {
        // A loopback port with nothing serving on it, so every request is expected to fail.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val vm = ImageMattingVM()
        AppDriver.waitFor { vm.tabsLiveData.value != null }
        assertTrue(vm.tabNames.isEmpty())

        val list = ImageMattingListVM()
        list.loadVideos()
        AppDriver.waitFor { list.videosLiveData.value != null }
        // A failed load still publishes a list, empty, which is what lets the wait end.
        assertTrue(list.videosLiveData.value!!.isEmpty())
    }
}
