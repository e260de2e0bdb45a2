/*
 * Drives the rank page in two tests, each started with "hot" under the empty extra name. The first
 * waits for two template rows, lays the list out, checks the second row's text and taps its cover.
 * The second pulls refresh twice and reads the page's private template list by reflection. Rows
 * arrive asynchronously, so both tests wait on the adapter's count before touching any row view.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A rank lists the backend's templates in order; a tapped cover opens the template's video detail. */
@RunWith(RobolectricTestRunner::class)
class RankDesActivityTest {
    /**
     * The rule answers this test's requests from the login fixture, and the two rows and the name
     * Snow asserted below depend on that fixture.
     */
    @get:Rule
    val backend = Backend("login.json")

    @Test
    fun theRankListsTheBackendsTemplatesAndOpensTheTappedOne() {
        val intent = Intent(AppDriver.app(), RankDesActivity::class.java).putExtra("", "hot")
        val page = AppDriver.start(intent) as RankDesActivity
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        AppDriver.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // A spec of 0 is UNSPECIFIED; the fixed 1080 by 1920 layout that follows gives the list
        // room to bind holders for positions 0 and 1, and without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Ranks are shown one-based, so adapter position 1 reads "2".
        assertEquals("2", second.findViewById<TextView>(R.id.tv_rank_position).text.toString())
        assertEquals("Snow", second.findViewById<TextView>(R.id.tv_rank_name).text.toString())

        second.findViewById<android.view.View>(R.id.iv_rank_cover).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, opened.component?.className)
        // The adapter keeps the tapped row's shown rank, 2, not its adapter index 1.
        assertEquals(2, page.adapter!!.getRankPosition())
    }

    @Test
    fun aPulledRefreshKeepsOneEntryATemplateForTheDetailPage() {
        val intent = Intent(AppDriver.app(), RankDesActivity::class.java).putExtra("", "hot")
        val page = AppDriver.start(intent) as RankDesActivity
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        AppDriver.waitFor { (page.adapter?.itemCount ?: 0) == 2 }
        // Two refreshes in a row must each replace the held templates, so after the second refresh
        // the count is still two rather than four or six.
        refresh.autoRefresh()
        AppDriver.waitFor { !refresh.isRefreshing }
        refresh.autoRefresh()
        AppDriver.waitFor { !refresh.isRefreshing }
        // templateItems is private and is read by reflection, so renaming the field breaks this
        // test when it runs, not when it compiles.
        val templateItems = RankDesActivity::class.java.getDeclaredField("templateItems").apply { isAccessible = true }
        assertEquals(2, (templateItems.get(page) as List<*>).size) // the list the detail page is handed
    }
}
