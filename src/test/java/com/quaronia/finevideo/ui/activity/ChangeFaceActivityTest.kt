/*
 * Drives the face-change crop page. Each test opens the page on a file path and waits for the page
 * to load the picture or build its clip view, then taps the select button or drags the clip view.
 * The first test follows the started picker and feeds an answer back through receiveResult. The
 * second compares the image matrix's x shift before and after a pinch-then-drag. The third checks
 * that a file which is not there leads to no dialog and no picker.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.Button
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The face-change crop page: the picture is clipped to the frame, handed to the picture picker, and its answer returned. */
@RunWith(RobolectricTestRunner::class)
class ChangeFaceActivityTest {

    /** Opens the page on a picture and waits until it is loaded. */
    private fun openOnAPicture(): ChangeFaceActivity {
        // The picture lives in the cache dir, so each test run writes a fresh file.
        val picture = File(AppDriver.app().cacheDir, "gif-frame.png")
        // A blank 40x60 ARGB bitmap compressed to PNG gives the page a real file it can decode.
        picture.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the emoji editor's extras go under one (hidden) name; the picture's path is put last here
        val page = AppDriver.start(Intent(AppDriver.app(), ChangeFaceActivity::class.java).putExtra("", picture.path)) as ChangeFaceActivity
        // Tapping before the bitmap is set would race the page's loading, so the test waits for it
        // first.
        AppDriver.waitFor { page.bitmap != null }
        return page
    }

    /**
     * The select tap clips the picture before starting the picker, so both the started intent and
     * the clipped file are checked.
     */
    @Test
    fun theClippedPictureGoesToThePickerAndItsAnswerIsReturned() {
        val page = openOnAPicture()

        page.findViewById<Button>(R.id.btn_select_pic).performClick()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The picker may start after the clipping finishes, so the started intent is polled
        // instead of read once.
        AppDriver.waitFor { picker = shadowOf(page).nextStartedActivityForResult; picker != null }
        assertEquals(SelectPicActivity::class.java.name, picker!!.intent.component!!.className)
        // The request code is compared as the page sends it; the picker's answer is routed back
        // with that code.
        assertEquals(1020, picker!!.requestCode)
        // imagePath names the clipped file that the page wrote before starting the picker; a
        // length above zero means the file was written.
        assertTrue(File(page.imagePath!!).length() > 0) // the clipped picture

        val answer = Intent().putExtra("", "/made/face.png")
        // receiveResult hands the answer to the page's result handling under the picker's request
        // code.
        shadowOf(page).receiveResult(picker!!.intent, Activity.RESULT_OK, answer)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("/made/face.png", shadowOf(page).resultIntent.getStringExtra(""))
    }

    @Test
    fun aFingerLeftOnThePictureAfterAPinchMovesItByItsOwnWay() {
        val clip = openOnAPicture().clipView!!
        // getValues fills the 3x3 matrix in row order, and MTRANS_X is the index of the horizontal
        // translation.
        fun shiftX() = FloatArray(9).also { clip.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val before = shiftX()

        // A 10-pixel drag follows the pinch, so the shift must grow by exactly those 10 pixels,
        // within 0.01.
        AppDriver.dragAfterPinch(clip, 100f, 100f, 10f)
        assertEquals(before + 10f, shiftX(), 0.01f)
    }

    @Test
    fun aPictureThatDidNotLoadLeavesNoLoadingBehindTheSelectTap() {
        val missing = File(AppDriver.app().cacheDir, "gone.png").path
        val page = AppDriver.start(Intent(AppDriver.app(), ChangeFaceActivity::class.java).putExtra("", missing)) as ChangeFaceActivity
        AppDriver.waitFor { page.clipView != null }
        // idle drains the main looper, so a failed load has fully settled before the tap.
        AppDriver.idle()

        page.findViewById<Button>(R.id.btn_select_pic).performClick()
        // Either no dialog was ever made or the latest one is not showing; both pass.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertEquals(null, shadowOf(page).nextStartedActivityForResult)
    }
}
