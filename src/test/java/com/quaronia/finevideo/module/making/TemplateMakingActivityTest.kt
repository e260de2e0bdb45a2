/*
 * Tests TemplateMakingActivity, which fuses the user's face into a template on a stub backend and
 * hands the result to the preview page. make() serialises a FaceMakingInfo to JSON, calls start()
 * from a bare activity and starts the intent it queues. The projectId picks the stub's answer:
 * project-1 succeeds and project-refused is rejected. Outputs are compared byte for byte against
 * the face file, and the retry test first routes requests to a busy server and then to the rule's
 * backend.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.stubserver.StubServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.FaceModel
import java.io.File
import java.time.Duration

/** Making a template image from the user's face on the cloud face-fusion stand-in. */
@RunWith(RobolectricTestRunner::class)
class TemplateMakingActivityTest {
    /**
     * The rule's server answers with template-making.json; the retry test reaches it through
     * backend.server.
     */
    @get:Rule
    val backend = Backend("template-making.json")
    /**
     * Four known bytes; the fused image and the saved copy are both checked against exactly these
     * bytes.
     */
    private val face = File(AppDriver.app().filesDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    /** Opens the making page with the intent its start() builds from a caller page. */
    private fun make(projectId: String): TemplateMakingActivity {
        // projectId is the only field a test varies; it picks the stub's answer.
        val info = FaceMakingInfo("Beach", "tpl-1", 0, 0, 0, "model-1", projectId, "", "", "", "tpl-1", "",
            emptyList(), Pair(720, 1280), listOf(FaceModel(path = face.path)), false)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TemplateMakingActivity.start(caller, Gson().toJson(info), false)
        // start() only queues the intent on the application, so it is taken from there and
        // started.
        return AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as TemplateMakingActivity
    }

    @Test
    fun theFusedImageIsKeptAndThePreviewSavesItToTheGallery() {
        val making = make("project-1")
        // The page finishes once the fused image is written and the preview is started.
        AppDriver.waitFor { making.isFinishing }
        val result = File(making.viewModel.faceMakingInfo!!.privateOutputFilePath)
        assertArrayEquals(face.readBytes(), result.readBytes())
        // The preview is started for a result under REQUEST_PREVIEW, so its outcome comes back to
        // the making page.
        val next = shadowOf(making).nextStartedActivityForResult
        assertEquals(TemplatePreviewActivity::class.java.name, next.intent.component!!.className)
        assertEquals(TemplateMakingActivity.REQUEST_PREVIEW, next.requestCode)

        // the making page's extras share the empty name (only its last, a flag, arrives): the info goes there as json
        val preview = AppDriver.start(Intent(next.intent).putExtra("", Gson().toJson(making.viewModel.faceMakingInfo))) as TemplatePreviewActivity
        // Save copies the private file to a public path, finishes the preview and opens
        // CompletedActivity.
        preview.binding.tvSave.performClick()
        AppDriver.waitFor { preview.isFinishing }
        assertArrayEquals(face.readBytes(), File(preview.viewModel.getPublicPath()).readBytes())
        assertEquals(CompletedActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRetryableErrorRepeatsTheImageRequestAndOpensThePreview() {
        // A second server that answers the fusion request with a retryable error; finally stops it
        // even if an assertion fails.
        val busy = StubServer.start(File("src/test/resources/stubserver/face-fusion-busy.json"))
        try {
            System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, busy.url)
            val making = make("project-1")
            // Only after the busy server has answered FuseFace is the host switched, so the retry
            // goes to the working backend.
            AppDriver.waitFor { busy.answered.any { it["action"]?.asString == "FuseFace" } }
            System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, backend.server.url)
            AppDriver.waitFor {
                // Each poll moves the main looper's clock on by 500 ms, so the delayed retry comes
                // due after a few polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the retry comes 2 s later
                making.isFinishing
            }
            // The backend saw exactly one FuseFace, so the error led to a single retry.
            assertEquals(listOf("FuseFace"), backend.server.answered.mapNotNull { it["action"]?.asString })
            assertArrayEquals(face.readBytes(), File(making.viewModel.faceMakingInfo!!.privateOutputFilePath).readBytes())
            assertEquals(TemplatePreviewActivity::class.java.name, shadowOf(making).nextStartedActivityForResult.intent.component!!.className)
        } finally {
            busy.stop()
        }
    }

    @Test
    fun aRefusedFaceShowsTheErrorAndClosesThePage() {
        val making = make("project-refused")
        AppDriver.waitFor { making.isFinishing }
        // A refused face leaves no output path, starts no page and shows at least one toast.
        assertTrue(making.viewModel.faceMakingInfo!!.privateOutputFilePath.isEmpty())
        assertEquals(null, shadowOf(making).nextStartedActivity)
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
