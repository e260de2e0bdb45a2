/*
 * Checks that sharing the photo-sing result through an app exports it once, counting save events
 * in the Sensors Data events list. Robolectric builds the page from an intent that holds the
 * making info as JSON. The share button opens the channel dialog, and the test picks a channel by
 * calling onShareChannelSelected directly. Two pause and resume cycles follow, and only one more
 * save event may appear.
 */
package com.quaronia.finevideo.module.photosing.preview.page

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.start.AppDriver
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.FaceModel
import java.io.File

/**
 * The photo-sing preview. (The making page's start() puts the making info, then two flags, under one hidden
 * name, so the page is given the intent with the info alone, as its model reads it.)
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSingPreviewActivityTest {

    @Test
    fun aShareThroughAnAppIsExportedOnceWhenThePageComesBack() {
        val made = File(AppDriver.app().filesDir, "sung.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val info = FaceMakingInfo("Sing", "sing-1", 2, 0, 0, "model-1", "project-1", "", "", "", "sing-1", "",
            emptyList(), Pair(0, 0), listOf(FaceModel(path = made.path)), false).apply { privateOutputFilePath = made.path }
        val intent = Intent(AppDriver.app(), PhotoSingPreviewActivity::class.java).putExtra("", Gson().toJson(info))
        // The page is built through a controller instead of AppDriver so the test can pause and
        // resume it later.
        val controller = Robolectric.buildActivity(PhotoSingPreviewActivity::class.java, intent).setup()
        val page = controller.get()

        page.findViewById<View>(R.id.tv_share).performClick()
        AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true } // the share channels
        // The channel is chosen by calling the page with its code rather than by clicking in the
        // dialog.
        page.onShareChannelSelected(2001)

        val events = SensorsDataAPI.sharedInstance().events
        // The count is taken under a lock on the list, the same way SignDialogTest reads it.
        fun saves() = synchronized(events) { events.count { it.key == "save" } }
        val before = saves()
        // The export is expected on the first return to the page; a second export would raise the
        // count to before + 2.
        repeat(2) {
            controller.pause().resume()
            AppDriver.idle()
        }
        assertEquals(before + 1, saves())
    }
}
