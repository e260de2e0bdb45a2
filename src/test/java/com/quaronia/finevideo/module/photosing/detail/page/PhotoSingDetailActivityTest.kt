/*
 * Opens the photo-sing detail pager the way callers do, through its start() from a plain Activity
 * with a two-entry id list, and then follows the started intent. Index 1 must give a two-page
 * pager sitting on the second page. Index 2, one past the end, must make the page finish at once
 * and show a toast.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.app.Activity
import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The photo-sing detail pager as its start() opens it: one page per template; an index outside the list closes it. */
@RunWith(RobolectricTestRunner::class)
class PhotoSingDetailActivityTest {

    private fun open(index: Int): PhotoSingDetailActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoSingDetailActivity.start(from, index, "Songs", arrayListOf("sing-1", "sing-2"))
        return AppDriver.follow(from) as PhotoSingDetailActivity
    }

    @Test
    fun showsThePickedTemplateAndClosesOnAnIndexOutsideTheList() {
        val page = open(1)
        assertEquals(2, page.binding.vpDetail.adapter!!.count)
        assertEquals(1, page.binding.vpDetail.currentItem)

        // 2 equals the size of the list, so it is the first index outside it.
        val wrong = open(2)
        assertTrue(wrong.isFinishing)
        assertEquals("This template cannot be used", ShadowToast.getTextOfLatestToast())
    }
}
