/*
 * Drives the made-video page, which is started with a VideoDetailModel under the empty extra name.
 * The gallery-copy test saves an UploadVideo row for the file and follows the copy paths the page
 * records in it through export and share. The recharge test runs against a started server and
 * counts its classify requests. The other two tests check a start with no model and the player
 * across pause and resume. The page ignores a tap within half a second of the last, so the tests
 * move the main looper's clock on before tapping.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.stubserver.StubServer
import com.quaronia.finevideo.ui.widget.CompletedVideoView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The made video's page (nothing opens it: started with the model under the hidden name): played, saved to the gallery, exported and shared. */
@RunWith(RobolectricTestRunner::class)
class VideoMakeCompletedActivityTest {

    @Test
    fun theVideoIsCopiedToTheGalleryExportedAndSharedFromThatCopy() {
        val made = File(AppDriver.app().filesDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 5, 9)) }
        // The row must exist before the page opens because the page writes the gallery paths into
        // it; row() then requires exactly one row.
        UploadVideo().apply { setFilePath(made.path); setCreateDate(java.util.Date()) }.save()
        val page = AppDriver.start(Intent(AppDriver.app(), VideoMakeCompletedActivity::class.java)
            .putExtra("", VideoDetailModel(templateId = "tpl-9", outputPath = made.path)))
        fun row() = LitePal.findAll(UploadVideo::class.java).single()
        // the page copies the video to the gallery a second after it opens
        AppDriver.waitFor { row().albumNoWaterMaskFilePath != null }
        val album = row().albumNoWaterMaskFilePath
        // Equal bytes show that the gallery file is a copy of the made video.
        assertArrayEquals(made.readBytes(), File(album).readBytes())
        assertEquals(album, row().albumWaterMaskFilePath) // an unpaid user's copy stands for both

        page.findViewById<View>(R.id.iv_export).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Export makes no second copy: the path stays the same and the gallery folder holds one
        // file.
        assertEquals(album, row().albumNoWaterMaskFilePath) // the copy is reused
        assertEquals(1, File(album).parentFile!!.listFiles()!!.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap within half a second is ignored
        page.findViewById<View>(R.id.iv_share_more).performClick()
        // Sharing opens a system chooser, started for a result.
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
    }

    @Test
    fun aRechargeShowsTheRecommendationsAgainInPlaceOfTheShownOnes() {
        val server = StubServer.start(File("src/test/resources/stubserver/template-making.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        try {
            val made = File(AppDriver.app().filesDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 5, 9)) }
            val page = AppDriver.start(Intent(AppDriver.app(), VideoMakeCompletedActivity::class.java)
                .putExtra("", VideoDetailModel(templateId = "cat-1", outputPath = made.path)))
            val list = page.findViewById<RecyclerView>(R.id.rv_bottom).adapter as VideoListAdapter
            // The recommendations list first fills with two entries from the first classify
            // request.
            AppDriver.waitFor { list.data.size == 2 }

            // a tap within half a second of the last one is ignored, on a clock that each test starts again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // The watermark button opens VipActivity for a result.
            page.findViewById<View>(R.id.iv_water_mark).performClick()
            val vip = shadowOf(page).nextStartedActivityForResult
            assertEquals(VipActivity::class.java.name, vip.intent.component!!.className)
            // RESULT_OK from the VIP page makes the page ask for recommendations again, the second
            // classify request. The list then holds v-1 and v-2 once each, replaced rather than
            // grown to four.
            shadowOf(page).receiveResult(vip.intent, Activity.RESULT_OK, null)
            AppDriver.waitFor { server.answered.count { it.has("classify") } == 2 }
            AppDriver.idle()
            assertEquals(listOf("v-1", "v-2"), list.data.map { it.id })
        } finally {
            server.stop()
            System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
        }
    }

    @Test
    fun withoutItsVideoThePageSaysTheMakingFailedAndLeaves() {
        // With no extra at all, the page finishes at once and shows the merge-failed toast.
        val page = AppDriver.start(Intent(AppDriver.app(), VideoMakeCompletedActivity::class.java))
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.toast_merge_video_faild), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theVideoPlaysAgainWhenThePageComesBack() {
        val made = File(AppDriver.app().filesDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 5, 9)) }
        // Built with Robolectric's controller rather than AppDriver so the test can drive pause
        // and resume itself.
        val controller = Robolectric.buildActivity(VideoMakeCompletedActivity::class.java,
            Intent(AppDriver.app(), VideoMakeCompletedActivity::class.java)
                .putExtra("", VideoDetailModel(templateId = "tpl-9", outputPath = made.path))).setup()
        val player = controller.get().findViewById<CompletedVideoView>(R.id.video_view).getChildAt(0) as VideoView
        // The prepared callback is fired by hand with a new MediaPlayer so playback starts.
        shadowOf(player).onPreparedListener.onPrepared(MediaPlayer())
        assertTrue(player.isPlaying)

        // Pausing the activity stops playback, and resuming it starts playback again.
        controller.pause()
        assertFalse(player.isPlaying)
        controller.resume()
        assertTrue(player.isPlaying)
    }
}
