/*
 * Opens the emoji category page on one category and the emoji collection page. In the category
 * page the test calls the item click directly, finds the edit entry in the popup it shows by text,
 * and starts the edit page that entry asks for. The collection test reads the tab titles built
 * from the backend's categories and which tab is selected.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Emoji: a category's emojis open their edit page from the preview; the collection shows the emoji categories. */
@RunWith(RobolectricTestRunner::class)
class EmojiClassifyActivityTest {
    @get:Rule
    val backend = Backend("cut-out-and-emoji.json")

    /**
     * A depth-first walk over the view tree that returns the first TextView whose text equals the
     * given string, or null if none matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun anEmojiOfACategoryOpensItsEditPageFromThePreview() {
        val page = AppDriver.start(Intent(AppDriver.app(), EmojiClassifyActivity::class.java).putExtra("", "portrait"))
            as EmojiClassifyActivity
        val adapter = page.findViewById<RecyclerView>(R.id.rv_emoji).adapter as BaseQuickAdapter<*, *>
        // The category's two emojis arrive from the backend asynchronously, so the test waits for
        // the adapter to hold both.
        AppDriver.waitFor { adapter.data.size == 2 }
        // The click is called directly with a null view; the page answers it by showing the
        // preview popup.
        page.onItemClick(adapter, null, 0)
        val popup = shadowOf(AppDriver.app()).latestPopupWindow
        // The popup's content view is searched for the edit label; if the label is not found, !!
        // fails the test.
        findText(popup.contentView, page.getString(R.string.text_emoji_edit))!!.performClick()

        val started = shadowOf(page).nextStartedActivity
        assertEquals(EmojiEditActivity::class.java.name, started.component!!.className)
        // the edit page's extras all go under one name, so the template id does not reach it: it leaves
        val edit = AppDriver.start(started)
        // The edit page finishes during its start, so isFinishing is already true when start
        // returns.
        assertTrue(edit.isFinishing)
    }

    @Test
    fun theCollectionShowsTheEmojiCategoriesAsTabs() {
        val page = AppDriver.start(Intent(AppDriver.app(), ExpressionCollectionActivity::class.java).putExtra("", "pets"))
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs are built from the backend's answer, which comes after the page starts, so the
        // test waits for them.
        AppDriver.waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("Portrait", "Pets"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // The requested category matches the second tab title, and that tab is the one selected.
        assertEquals(1, tabs.selectedTabPosition)
    }
}
