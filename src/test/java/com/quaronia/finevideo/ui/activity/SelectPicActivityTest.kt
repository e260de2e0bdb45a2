/*
 * Walks one path from start to finish. The face-change page opens on the path of a 40 by 60 PNG
 * frame and asks for a picture. The picker lists one gallery picture, fits the tapped picture into
 * its CopeImageView and writes the framed result to a file. That file's path then returns to the
 * face-change page. The request captured from the face-change page serves twice: it is the intent
 * that starts the picker and the key the picker's result is delivered against.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.widget.CopeImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The picture picker the face-change page opens: a gallery picture is put in the frame and the framed picture handed back. */
@RunWith(RobolectricTestRunner::class)
class SelectPicActivityTest {

    @Test
    fun aGalleryPictureIsFramedAndHandedBackToTheFaceChangePage() {
        TestGallery.holding(TestGallery.picture("friend.png"))
        val frame = File(AppDriver.app().cacheDir, "gif-frame.png")
        // The frame is written as a real PNG so the page can decode a bitmap from its path; the
        // wait below holds until that decoding is done.
        frame.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val changeFace = AppDriver.start(Intent(AppDriver.app(), ChangeFaceActivity::class.java).putExtra("", frame.path)) as ChangeFaceActivity
        AppDriver.waitFor { changeFace.bitmap != null }
        changeFace.findViewById<Button>(R.id.btn_select_pic).performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The request may start after the click has returned, so the wait polls
        // nextStartedActivityForResult, which also takes the intent off the queue, and keeps the
        // first non-null value.
        AppDriver.waitFor { request = shadowOf(changeFace).nextStartedActivityForResult; request != null }

        val picker = AppDriver.start(request!!.intent) as SelectPicActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_list)
        AppDriver.waitFor { list.adapter!!.itemCount == 1 }
        // Exact 1080 by 1920 specs followed by a layout give the single row a view holder that can
        // be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_album_cover).performClick()
        val framed = picker.findViewById<CopeImageView>(R.id.iv_cv)
        AppDriver.waitFor { framed.scaleType == ImageView.ScaleType.MATRIX && framed.drawable != null } // the picked picture, fitted to the frame

        picker.findViewById<View>(R.id.tv_confirm).performClick()
        AppDriver.waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val path = shadowOf(picker).resultIntent.getStringExtra("")!!
        // A non-empty file shows that the picker wrote the framed picture, not just a path.
        assertTrue(File(path).length() > 0)

        // Handing the picker's result back makes the face-change page finish at once, passing the
        // same path on under the empty name.
        shadowOf(changeFace).receiveResult(request!!.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(changeFace.isFinishing)
        assertEquals(path, shadowOf(changeFace).resultIntent.getStringExtra(""))
    }
}
