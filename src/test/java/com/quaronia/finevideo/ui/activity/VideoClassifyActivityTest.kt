package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A category's page (nothing opens it: started with the category under the hidden name): its templates from the backend, each opening the video detail. */
@RunWith(RobolectricTestRunner::class)
class VideoClassifyActivityTest {
    @get:Rule
    val backend = Backend("face-swap.json")

    private fun open(category: String) =
        AppDriver.start(Intent(AppDriver.app(), VideoClassifyActivity::class.java).putExtra("", category))

    @Test
    fun listsTheCategorysTemplatesAndATemplateOpensTheVideoDetail() {
        val page = open("cat-1")
        val list = page.findViewById<RecyclerView>(R.id.video_list)
        AppDriver.waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        val title = com.quaronia.finevideo.base.BaseActivity::class.java.getDeclaredField("titleView").apply { isAccessible = true }
        assertEquals("Travel", (title.get(page) as TextView).text.toString()) // the backend's category name
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("", -1)) // of its extras under the one hidden name, the clicked index survives
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val page = open("cat-1") as VideoClassifyActivity
        val pagesAsked = { backend.server.answered.filter { it.has("classify") }.map { it["pageNum"].asInt } }
        val pageField = VideoClassifyActivity::class.java.getDeclaredField("page").apply { isAccessible = true }
        AppDriver.waitFor { pagesAsked() == listOf(1) }
        page.onLoadMoreRequested()
        AppDriver.waitFor { pageField.getInt(page) == 1 } // the failed page 2 is not counted as loaded
        page.onLoadMoreRequested()
        AppDriver.waitFor { pagesAsked().size == 3 }
        assertEquals(listOf(1, 2, 2), pagesAsked())
    }
}
