package com.quaronia.finevideo.ui.activity

import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The image editor as a category's photo template opens it. The opener puts the template id, its type and
 * four more extras under one hidden name; the editor reads its id and type from that name, finds neither a
 * template id with type 3, says the template cannot be used and closes (the code's own behaviour).
 */
@RunWith(RobolectricTestRunner::class)
class ImageEditActivityTest {
    @get:Rule
    val backend = Backend("photo-templates.json")

    @Test
    fun aPhotoTemplateOfACategoryOpensTheEditorWhichClosesWithoutItsTemplate() {
        val category = AppDriver.start(Intent(AppDriver.app(), VideoClassifyActivity::class.java).putExtra("", "photos"))
            as VideoClassifyActivity
        val list = category.findViewById<RecyclerView>(R.id.video_list)
        AppDriver.waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        category.onItemClick(null, 0)
        val edit = shadowOf(category).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)

        val editor = AppDriver.start(edit)
        assertTrue(editor.isFinishing)
        assertEquals(editor.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
    }
}
