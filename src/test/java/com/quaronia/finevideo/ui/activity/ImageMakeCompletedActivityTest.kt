/*
 * Opens the page for a made image on a creation saved in the LitePal database, then checks the
 * export and share buttons against that database row. A second test starts the image editor and
 * this page without usable extras and expects each one to finish at once.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date

/** The made image's page: export to the gallery and share; the editor and this page leave without their data. */
@RunWith(RobolectricTestRunner::class)
class ImageMakeCompletedActivityTest {

    @Test
    fun exportCopiesTheImageToTheGalleryOnceAndShareHandsTheCopyToTheChooser() {
        // Three arbitrary bytes are enough, because the export is checked by comparing bytes, not
        // by decoding an image.
        val made = File(AppDriver.app().filesDir, "made.png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val creation = LocalCreation(1, "Beach", "", "made.png", made.path, "tpl-1", 3, 0, "Portrait", 0, "", Date())
        // The creation is saved first so the page can update its row; later single() calls need
        // exactly this one row.
        creation.save()
        // The making page puts the creation under the hidden (empty) name.
        val page = AppDriver.start(Intent(AppDriver.app(), ImageMakeCompletedActivity::class.java).putExtra("", creation))

        page.findViewById<android.view.View>(R.id.iv_export).performClick()
        // The export path is read back from the database, which shows that the page stored it
        // there.
        val exported = LitePal.findAll(LocalCreation::class.java).single().exportPath
        assertArrayEquals(made.readBytes(), File(exported).readBytes())

        page.findViewById<android.view.View>(R.id.iv_share_more).performClick()
        // An unchanged export path after share shows that share reuses the earlier copy instead of
        // exporting again.
        assertEquals(exported, LitePal.findAll(LocalCreation::class.java).single().exportPath)
        // The share sheet is started for result, so it is read from the started-for-result queue.
        val chooser = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }

    @Test
    fun withoutItsTemplateOrCreationEachPageLeaves() {
        // Both extras go under the same key, so the Int replaces the String and the editor has no
        // template id to read.
        val edit = AppDriver.start(Intent(AppDriver.app(), ImageEditActivity::class.java)
            .putExtra("", "bg-1").putExtra("", 1))
        assertTrue(edit.isFinishing)
        assertEquals(edit.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())

        // No extras at all, so the page has no creation to show.
        val completed = AppDriver.start(Intent(AppDriver.app(), ImageMakeCompletedActivity::class.java))
        assertTrue(completed.isFinishing)
    }
}
