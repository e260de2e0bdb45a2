package com.quaronia.finevideo.module.camera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The face camera: a taken photo is checked for a face by the cloud service before it is handed back. */
@RunWith(RobolectricTestRunner::class)
class FaceCameraActivityTest {
    @get:Rule
    val backend = Backend("template-making.json")

    /** The camera page (with the face check, as its start() opens it) after a photo of [bytes] was taken. */
    private fun shoot(bytes: ByteArray): FaceCameraActivity {
        val intent = Intent(AppDriver.app(), FaceCameraActivity::class.java).putExtra(FaceCameraActivity.EXTRA_FACE_CHECK, true)
        val page = AppDriver.start(intent) as FaceCameraActivity
        // The host's camera takes no picture: the photo goes the way onPictureTaken sends it.
        page.viewModel.compressFile(File(AppDriver.app().cacheDir, "shot.jpg").apply { writeBytes(bytes) })
        AppDriver.waitFor { page.viewModel.compressResult.value == true }
        page.binding.ivConfirm.performClick()
        return page
    }

    @Test
    fun aPhotoWithAFaceIsStoredAndHandedBack() {
        val page = shoot(byteArrayOf(1, 2, 3, 4))
        AppDriver.waitFor { page.viewModel.faceCheckResult.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val file = shadowOf(page).resultIntent.getSerializableExtra("") as LocalFile
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), File(file.path).readBytes())
        assertEquals(1, NiceDatabase.getInstance().faceDao().getCount())
    }

    @Test
    fun aPhotoWithoutAFaceIsNeitherStoredNorHandedBack() {
        val page = shoot(byteArrayOf(9, 9))
        AppDriver.waitFor { page.viewModel.faceCheckResult.value != null }
        AppDriver.idle()
        assertFalse(page.isFinishing)
        assertEquals(0, NiceDatabase.getInstance().faceDao().getCount())
    }

    @Test
    fun aPhotoRefusedWithoutAReasonTakesTheLoadingAway() {
        val page = shoot(byteArrayOf(5, 5))
        AppDriver.waitFor { page.viewModel.faceCheckResult.value != null }
        AppDriver.idle()
        assertEquals(View.GONE, page.binding.clLoading.visibility)
    }
}
