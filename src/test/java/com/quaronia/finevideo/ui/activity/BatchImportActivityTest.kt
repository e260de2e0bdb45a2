package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The batch import (nothing opens it, so it is started with a plain intent): gallery pictures are picked up to the limit and handed back. */
@RunWith(RobolectricTestRunner::class)
class BatchImportActivityTest {

    @Test
    fun picksUpToTheLimitAndHandsThePathsBack() {
        val first = TestGallery.picture("one.png")
        val second = TestGallery.picture("two.png")
        TestGallery.holding(first, second)
        // the limit is read under the hidden (empty) name
        val page = AppDriver.start(Intent(AppDriver.app(), BatchImportActivity::class.java).putExtra("", 1))
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        AppDriver.waitFor { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_album_cover).performClick()

        tap(0)
        assertEquals(page.getString(R.string.text_image_select_tip, 1, 1), page.findViewById<TextView>(R.id.tv_tips).text.toString())
        tap(1) // over the limit: refused with the limit in the toast
        assertEquals("1", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(arrayListOf(first.path), shadowOf(page).resultIntent.getStringArrayListExtra(""))
    }
}
