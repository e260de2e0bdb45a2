/*
 * Covers three pages against the template-making fixture. The first test checks a category list
 * and the video detail it opens. The second checks that a failed next page is asked for again, and
 * the third checks the full-screen player's play credential. Each page is started with one string
 * under the empty extra name. The retry test reads the server's answered requests, keeps only
 * those with a classify field, and reads the private pageNum by reflection.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A category's template list, the video detail it opens, and the full-screen player. */
@RunWith(RobolectricTestRunner::class)
class VideoCategoryActivityTest {
    @get:Rule
    val backend = Backend("template-making.json")

    // The extras go under the hidden (empty) name, as the callers put them.
    private fun open(cls: Class<*>, value: String) =
        AppDriver.start(Intent(AppDriver.app(), cls).putExtra("", value))

    @Test
    fun aCategoryListsItsTemplatesAndATemplateOpensTheVideoDetail() {
        val page = open(VideoCategoryActivity::class.java, "cat-1")
        val list = page.findViewById<RecyclerView>(R.id.video_list)
        // At least two rows are enough, because only the first row is tapped.
        AppDriver.waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("Travel", page.findViewById<TextView>(R.id.tv_category_title).text.toString())
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        // Every extra of the detail page shares the empty name, so only the last (an index) arrives.
        AppDriver.start(next)
        // With only the index left, the detail page has no template to show and puts up its
        // template-error toast.
        assertEquals(page.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val page = open(VideoCategoryActivity::class.java, "cat-1") as VideoCategoryActivity
        // Gives the pageNum of each classify request the server answered, in the order they were
        // answered.
        val pagesAsked = { backend.server.answered.filter { it.has("classify") }.map { it["pageNum"].asInt } }
        val pageNum = VideoCategoryActivity::class.java.getDeclaredField("pageNum").apply { isAccessible = true }
        AppDriver.waitFor { pagesAsked() == listOf(1) }
        // The first load-more asks for page 2, which fails, so the counter must stay at 1.
        page.onLoadMoreRequested()
        AppDriver.waitFor { pageNum.getInt(page) == 1 } // the failed page 2 is not counted as loaded
        page.onLoadMoreRequested()
        // The second load-more asks for page 2 again, making the requests 1, 2, 2; a counter that
        // moved on after the failure would give 1, 2, 3.
        AppDriver.waitFor { pagesAsked().size == 3 }
        assertEquals(listOf(1, 2, 2), pagesAsked())
    }

    @Test
    fun fullScreenPlayGetsThePlayCredentialAndCloses() {
        val player = open(FullPlayActivity::class.java, "vid-1")
        val view = player.findViewById<DesPlayView>(R.id.video_view)
        // The credential comes from the backend after the page starts, so vid and playAuth are
        // read only once it is set.
        AppDriver.waitFor { view.playAuth != null }
        assertEquals("vid-1", view.playAuth.vid)
        assertEquals("auth-1", view.playAuth.playAuth)
        // The first child of the top bar is the close control, and tapping it finishes the player.
        view.mDesTopView.getChildAt(0).performClick()
        assertTrue(player.isFinishing)
    }
}
