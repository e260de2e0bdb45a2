package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The history of creations (nothing in the app opens it): it shows its title and asks the backend for the user's videos.
 * The answer comes back under the empty tag that the download answer's branch takes first, so the list stays empty.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryCreationActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")
    private val server get() = backend.server

    @Test
    fun itShowsItsTitleAndAnEmptyListAndBackCloses() {
        val page = AppDriver.start(Intent(AppDriver.app(), HistoryCreationActivity::class.java))
        assertEquals(page.getString(R.string.title_my_history), page.findViewById<TextView>(R.id.tv_title).text.toString())

        // The page shows nothing of the answer: wait until the backend has sent its answer to the videos' request.
        AppDriver.waitFor { server.answered.any { it.has("currPage") } }
        AppDriver.idle()
        assertTrue((page.findViewById<RecyclerView>(R.id.rv_my_creation).adapter as BaseQuickAdapter<*, *>).data.isEmpty())

        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
