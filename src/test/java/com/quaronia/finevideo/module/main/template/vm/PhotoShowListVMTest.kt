/*
 * Tests PhotoShowListVM's paging against a StubServer loaded from templates.json, or against an
 * address nothing answers. Each view model is built with a category name in its arguments, then
 * fetchList(true) asks for the first page or onLoadMoreRequested for the next. Results are read
 * from refreshVideos, videos, hasMoreLiveData, loadingLiveData, errorMessage and page.
 */
package com.quaronia.finevideo.module.main.template.vm

import android.os.Bundle
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StringCipher
import java.io.File

/** The photo-show list of the templates tab on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhotoShowListVMTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /**
     * This helper shadows Kotlin's listOf inside the class, which is why the assertions spell out
     * kotlin.collections.listOf.
     */
    private fun listOf(classify: String) = PhotoShowListVM().apply {
        // The category name goes under the key that StringCipher.decrypt returns, before any
        // fetch.
        loadArguments(Bundle().apply { putString(StringCipher.decrypt("", ""), classify) })
    }

    @Test
    fun aCategoryListsItsTemplatesAndSaysItIsTheLastPage() {
        server = StubServer.start(File("src/test/resources/stubserver/templates.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val vm = listOf("portraits")
        vm.fetchList(true)
        AppDriver.waitFor { vm.refreshVideos.value != null }
        assertEquals(kotlin.collections.listOf("tpl-1", "ad-1", "tpl-2"), vm.refreshVideos.value!!.map { it.id })
        // The item types follow the ids: both tpl- entries get 3 and ad-1 gets 2.
        assertEquals(kotlin.collections.listOf(3, 2, 3), vm.videos.map { it.itemType })
        // templates.json marks this category's page as the last, so no more pages are offered.
        assertEquals(false, vm.hasMoreLiveData.value)
        assertEquals(true, vm.loadingLiveData.value)
    }

    @Test
    fun aFirstPageOfSeveralCategoriesListsTheTemplatesOfEach() {
        server = StubServer.start(File("src/test/resources/stubserver/templates.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        // The seasons category spans several categories in templates.json; their templates are
        // merged in order into one list.
        val vm = listOf("seasons")
        vm.fetchList(true)
        AppDriver.waitFor { vm.refreshVideos.value != null }
        assertEquals(kotlin.collections.listOf("tpl-4", "tpl-5"), vm.refreshVideos.value!!.map { it.id })
        assertEquals(kotlin.collections.listOf("tpl-4", "tpl-5"), vm.videos.map { it.id })
    }

    @Test
    fun withoutTheBackendTheListReportsTheErrorAndStopsLoading() {
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val vm = listOf("portraits")
        vm.fetchList(true)
        // Waits on the loading flag because a failed request still sets it, to false.
        AppDriver.waitFor { vm.loadingLiveData.value != null }
        assertEquals(false, vm.loadingLiveData.value)
        assertNotNull(vm.errorMessage.value)
        assertTrue(vm.videos.isEmpty())
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val vm = listOf("portraits")
        // A next-page request that fails must not advance the page counter, so the retry asks for
        // the same page 1.
        vm.onLoadMoreRequested()
        AppDriver.waitFor { vm.loadingLiveData.value != null }
        assertEquals(1, vm.page)
    }
}
