/*
 * Opens the feedback type list, waits for the backend's two dictionary entries, and taps the
 * second entry's label. The page finishes with RESULT_OK, and its result intent carries that
 * entry.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.DictResponse
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback types come from the backend's dictionary; the picked one goes back to the feedback page. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTypeActivityTest {
    @get:Rule
    val backend = Backend("login.json")

    @Test
    fun thePickedTypeIsTheResult() {
        val page = AppDriver.start(Intent(AppDriver.app(), FeedbackTypeActivity::class.java)) as FeedbackTypeActivity
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        // The entries arrive after the page starts, so the test waits for both before laying the
        // list out.
        AppDriver.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // Without measure and layout the list binds no rows, and findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_question)
        assertEquals("Something else", second.text.toString())

        second.performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The result's extra key is not named here, so every extra is read; single() fails unless
        // there is exactly one.
        val picked = shadowOf(page).resultIntent.extras!!.keySet().map { shadowOf(page).resultIntent.getSerializableExtra(it) }.single()
        // The second entry in the response carries code "2", which shows that the tapped entry is
        // the one returned.
        assertEquals("2", (picked as DictResponse.DictListBean).code)
    }
}
