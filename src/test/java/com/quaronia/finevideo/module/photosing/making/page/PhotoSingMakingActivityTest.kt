/*
 * Runs the photo-sing making page against a Backend rule serving photo-templates.json. The test
 * builds the making info by hand and passes it as JSON under the empty extra name. The project id
 * chooses the backend's answer. For one project the preview must be started for a result, and the
 * fused image must be copied to the info's private output path. For the other, the page must
 * finish with the service's message and start nothing.
 */
package com.quaronia.finevideo.module.photosing.making.page

import android.content.Intent
import com.google.gson.Gson
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.photosing.preview.page.PhotoSingPreviewActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.FaceModel
import java.io.File

/**
 * The photo-sing making page on the cloud face-fusion stand-in. Its start() loses the making info (all extras
 * share one hidden name, a flag comes last), so the page is given the intent with the info alone, as its model
 * reads it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSingMakingActivityTest {
    @get:Rule
    val backend = Backend("photo-templates.json")
    /**
     * Three bytes are enough here, because the test only compares the kept file with them byte for
     * byte.
     */
    private val face = File(AppDriver.app().filesDir, "singer.jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }

    private fun make(projectId: String): PhotoSingMakingActivity {
        // Only the project id changes between tests, and the face list holds the single file
        // written above.
        val info = FaceMakingInfo("Sing", "sing-1", 2, 0, 0, "model-1", projectId, "", "", "", "sing-1", "",
            emptyList(), Pair(0, 0), listOf(FaceModel(path = face.path)), false)
        // The info is serialised with Gson into one JSON string under the empty name.
        val intent = Intent(AppDriver.app(), PhotoSingMakingActivity::class.java).putExtra("", Gson().toJson(info))
        return AppDriver.start(intent) as PhotoSingMakingActivity
    }

    @Test
    fun theFusedImageIsKeptAndThePreviewOpens() {
        val making = make("project-1")
        AppDriver.waitFor { shadowOf(making).peekNextStartedActivityForResult() != null }
        val preview = shadowOf(making).nextStartedActivityForResult
        assertEquals(PhotoSingPreviewActivity::class.java.name, preview.intent.component!!.className)
        assertEquals(PhotoSingMakingActivity.PREVIEW_REQUEST_CODE, preview.requestCode)
        // The bytes at the output path must match the input face file exactly.
        assertArrayEquals(face.readBytes(), File(making.viewModel.faceMakingInfo!!.privateOutputFilePath).readBytes())
    }

    @Test
    fun aRefusedFaceShowsTheServiceMessageAndClosesThePage() {
        val making = make("project-refused")
        AppDriver.waitFor { making.isFinishing }
        assertEquals("No face in the photo", ShadowToast.getTextOfLatestToast())
        // A null here shows that no activity was started before the page closed.
        assertNull(shadowOf(making).nextStartedActivity)
    }
}
