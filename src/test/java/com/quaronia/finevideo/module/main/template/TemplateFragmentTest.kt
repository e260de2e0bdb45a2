/*
 * Tests the main page's templates tab with a stub backend or with none. openTemplatesTab starts
 * MainActivity, waits for its three-item tab bar and clicks the second item to reach
 * TemplateFragment. One test walks the play-way categories, then the photo-studio categories, and
 * clicks the first card of each to check which detail page opens; the other checks that a failed
 * load leaves no category tabs.
 */
package com.quaronia.finevideo.module.main.template

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The templates tab of the main page: its category tabs and their templates, from the backend. */
@RunWith(RobolectricTestRunner::class)
class TemplateFragmentTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun openTemplatesTab(): TemplateFragment {
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        // The bar must be fully built before its second child is clicked.
        AppDriver.waitFor { main.binding.llTabBar.childCount == 3 }
        main.binding.llTabBar.getChildAt(1).performClick()
        AppDriver.idle()
        // single() fails if the tab is missing or there twice.
        return main.supportFragmentManager.fragments.filterIsInstance<TemplateFragment>().single()
    }

    private fun tabNames(tab: TemplateFragment) =
        (0 until tab.binding.childTabLayout.tabCount).map { tab.binding.childTabLayout.getTabAt(it)!!.text.toString() }

    /**
     * Waits for at least one item, then returns the same list so a caller can use it in one
     * expression.
     */
    private fun waitForItems(list: RecyclerView) = AppDriver.waitFor { (list.adapter?.itemCount ?: 0) > 0 }.let { list }

    private fun clickFirst(list: RecyclerView) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout to 1080×1920 is what creates the view
        // holder at position 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun listsPlayWayAndPhotoStudioCategoriesWithTheirTemplatesAndOpensATemplate() {
        server = StubServer.start(File("src/test/resources/stubserver/start.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val tab = openTemplatesTab()
        // start.json supplies two play-way categories, so two child tabs appear.
        AppDriver.waitFor { tab.binding.childTabLayout.tabCount == 2 }
        assertEquals(listOf("Hairstyle", "Gender"), tabNames(tab))
        val cards = waitForItems((tab.childFragmentManager.fragments.filterIsInstance<TemplateListFragment>().first()).binding.rvList)
        assertEquals(2, cards.adapter!!.itemCount)
        clickFirst(cards)
        assertEquals(AIEffectPreviewDetailActivity::class.java.name, shadowOf(AppDriver.app()).nextStartedActivity.component!!.className)

        // Switching the parent tab replaces the child tabs with the photo-studio categories.
        tab.binding.parentTabLayout.getTabAt(TemplateFragment.TAB_PHOTO_STUDIO)!!.select()
        AppDriver.waitFor { tabNames(tab) == listOf("Portrait", "Travel") }
        AppDriver.waitFor {
            // (1 shl 30) is MeasureSpec's EXACTLY mode; the view is measured and laid out on every
            // poll so the pager creates its PhotoShowListFragment.
            tab.requireView().run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
            tab.childFragmentManager.fragments.any { it is PhotoShowListFragment }
        }
        val studio = tab.childFragmentManager.fragments.filterIsInstance<PhotoShowListFragment>().first()
        AppDriver.waitFor { studio.getViewModel().videos.size == 2 }
        assertEquals(listOf("photo-1", "photo-2"), studio.getViewModel().videos.map { it.id })
        clickFirst(studio.binding.rvPhotoShowList)
        assertEquals(FaceDetailActivity::class.java.name, shadowOf(AppDriver.app()).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheBackendTheTabShowsNoCategories() {
        // A local address with no stub server behind it, so every request fails.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val tab = openTemplatesTab()
        // A set adapter shows the tab has finished setting up even though no categories came.
        AppDriver.waitFor { tab.binding.vpVideoList.adapter != null }
        assertEquals(0, tab.binding.childTabLayout.tabCount)
    }
}
