/*
 * Tests CompletedVM with a Backend rule serving templates.json and LitePal holding saved works.
 * The resultOf helper builds a model from a JSON result in which only the template id and the
 * public output path vary. Saving writes an UploadVideo row only when the output file exists. The
 * recommended list keeps ad entries among its video items but drops them from the templates to
 * open. addMakeNumSuspend reports whether the backend accepted the count for the template id it
 * was given.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import unnamed.StringDecoder
import java.io.File

/** The result page's model: keeping the work among the creations, the recommended templates, the make count. */
@RunWith(RobolectricTestRunner::class)
class CompletedVMTest {
    /**
     * The rule serves templates.json for the length of each test.
     */
    @get:Rule
    val backend = Backend("templates.json")

    private fun resultOf(templateId: String, publicPath: String) = CompletedVM().apply {
        // StringDecoder.decode supplies the extra's key. The JSON marks the work as a video
        // exported to DCIM, with its public path set per test.
        initFromIntent(Intent().putExtra(StringDecoder.decode("", ""),
            """{"templateName":"Beach","templateId":"$templateId","isVideo":true,"exportType":"STORE_TO_DCIM","publicOutputFilePath":"$publicPath"}"""))
    }

    @Test
    fun aFinishedVideoIsKeptAmongTheCreationsOnlyWhenItsFileIsThere() {
        // A count taken before saving, so rows left by other tests do not affect the comparison.
        val before = LitePal.count(UploadVideo::class.java)
        val missing = resultOf("tpl-1", File(AppDriver.app().cacheDir, "none.mp4").absolutePath)
        // Waiting for the returned job, rather than for a row, is what lets the missing-file case
        // prove that nothing was written.
        val job1 = missing.launchSaveUploadVideo()
        AppDriver.waitFor { job1.isCompleted }
        assertEquals(before, LitePal.count(UploadVideo::class.java))

        val video = File(AppDriver.app().cacheDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val job2 = resultOf("tpl-1", video.absolutePath).launchSaveUploadVideo()
        AppDriver.waitFor { job2.isCompleted }
        // Looked up by the exact path, so only the row from this save counts.
        val rows = LitePal.where("filePath = ?", video.absolutePath).find(UploadVideo::class.java)
        assertEquals(1, rows.size)
        assertEquals("Beach", rows[0].title)
        // Pins the creation type to the value the model writes for this video result.
        assertEquals(2000, rows[0].creationType)
    }

    @Test
    fun recommendedTemplatesLeaveAdSlotsOutOfTheTemplatesToOpen() {
        val vm = resultOf("tpl-1", "")
        vm.loadRecommendList()
        AppDriver.waitFor { vm.getRecommendLiveData().value != null }
        // getVideoItems keeps the backend's order with the ad slot in place. tpl-1, the id this
        // result was made from, appears in neither list.
        assertEquals(listOf("tpl-2", "ad-2", "tpl-3"), vm.getVideoItems().map { it.id })
        assertEquals(listOf("tpl-2", "tpl-3"), vm.getVideoTemplateItems().map { it.id })
    }

    @Test
    fun theMakeCountAnswersWhetherTheBackendTookIt() {
        // Both calls run concurrently on IO. async returns a Deferred whose completion the test
        // can poll.
        val taken = CoroutineScope(Dispatchers.IO).async { resultOf("tpl-1", "").addMakeNumSuspend(false) }
        val refused = CoroutineScope(Dispatchers.IO).async { resultOf("tpl-refused", "").addMakeNumSuspend(false) }
        AppDriver.waitFor { taken.isCompleted && refused.isCompleted }
        assertTrue(taken.getCompleted())
        // A refused call completes with false rather than failing, because getCompleted would
        // rethrow if the Deferred had failed.
        assertFalse(refused.getCompleted())
    }
}
