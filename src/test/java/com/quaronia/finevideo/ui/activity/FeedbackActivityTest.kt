/*
 * Opens the feedback page, waits for the backend's type list, picks the first type and fills the
 * contact field. It then submits a text. A sent feedback closes the page. For an empty text and
 * for a text the backend refuses, the page stays open. Since the page shows nothing of a refusal,
 * the test waits on the server's record of the requests it answered.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feedback with its type, text and contact reaches the backend and closes the page; an empty text or a refusal keeps it open. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")
    /**
     * A getter, so the server is read from the rule each time, after the rule has set it up.
     */
    private val server get() = backend.server

    private fun openWithTypePicked(): FeedbackActivity {
        val page = AppDriver.start(Intent(AppDriver.app(), FeedbackActivity::class.java)) as FeedbackActivity
        val types = page.findViewById<RecyclerView>(R.id.rv_type)
        // The types come from the backend after the page starts; this response file holds one
        // type.
        AppDriver.waitFor { (types.adapter?.itemCount ?: 0) == 1 }
        // measure with 0 specs means unspecified size; together with layout it gives the list
        // bounds, so it creates view holders and the lookup below does not return null.
        types.measure(0, 0)
        types.layout(0, 0, 1080, 400)
        types.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_feedback_type).performClick()
        page.findViewById<EditText>(R.id.ed_feedback_contact).setText("13800138000")
        return page
    }

    private fun submit(page: FeedbackActivity, text: String) {
        page.findViewById<EditText>(R.id.et_feedback_content).setText(text)
        page.findViewById<View>(R.id.btn_feedback_commit).performClick()
    }

    @Test
    fun aFeedbackIsSentAndThePageCloses() {
        val page = openWithTypePicked()
        submit(page, "The export stops halfway")
        AppDriver.waitFor { page.isFinishing }
    }

    @Test
    fun anEmptyTextOrARefusalKeepsThePageOpen() {
        val page = openWithTypePicked()
        // The empty submit comes first, on the same page, so the later check also covers a page
        // that stayed open after it.
        submit(page, "")
        submit(page, "Rejected")
        // The page shows nothing of the refusal: wait until the backend has sent it.
        AppDriver.waitFor { server.answered.any { it["content"]?.asString == "Rejected" } }
        // idle lets the page handle the backend's reply on the main looper before the page state
        // is checked.
        AppDriver.idle()
        assertFalse(page.isFinishing)
    }
}
