/*
 * Drives the baby-prediction result page under Robolectric. The open helper serialises a
 * BabyPredictInfo to JSON, passes it to the page's own start method from a bare caller activity,
 * and builds the page from the intent that start produced. One test checks the previews, then
 * checks that saving writes a copy of the baby image into FileUtils' base directory and closes the
 * page with RESULT_OK. The other checks that tapping the boy side opens the unlock page and leaves
 * boyFilePath null. Both image files are rewritten for each test, because JUnit creates a new
 * instance per test.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The baby-prediction result page as the edit page opens it: the predicted girl with the father's photo; save; the other gender stays locked unpaid. */
@RunWith(RobolectricTestRunner::class)
class BabyPredictCompletedActivityTest {
    /**
     * The father's two bytes differ from the baby's three, so a content match in savedCopies can
     * only come from the baby image.
     */
    private val father = File(AppDriver.app().filesDir, "father.jpg").apply { writeBytes(byteArrayOf(1, 2)) }
    private val baby = File(AppDriver.app().filesDir, "baby-girl.jpg").apply { writeBytes(byteArrayOf(5, 6, 7)) }

    private fun open(): BabyPredictCompletedActivity {
        // The null second argument is what the mother-preview assertion relies on. baby.path is
        // the value girlFilePath must echo back.
        val info = BabyPredictInfo(father.path, null, baby.path, "", "girl-model", "girl-project", "", "boy-model", "boy-project", true)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BabyPredictCompletedActivity.start(caller, Gson().toJson(info))
        // start() launches for a result, so the intent is taken from the caller's shadow rather
        // than from the application's.
        val page = AppDriver.start(shadowOf(caller).nextStartedActivityForResult.intent) as BabyPredictCompletedActivity
        // Runs queued main-looper work so the page has read its intent before any assertion.
        AppDriver.idle()
        return page
    }

    /**
     * Compares by content, so the saved file's name does not matter. A missing directory gives an
     * empty list through orEmpty.
     */
    private fun savedCopies() = File(FileUtils.getBaseDirPath()).listFiles().orEmpty().filter { it.readBytes().contentEquals(baby.readBytes()) }

    @Test
    fun showsThePredictedGirlAndSavesItToTheGallery() {
        val page = open()
        assertEquals(baby.path, page.viewModel.girlFilePath)
        assertEquals(View.VISIBLE, page.viewBinding.ivFatherPreview.visibility)
        assertEquals(View.GONE, page.viewBinding.ivMotherPreview.visibility) // no mother photo given

        // The baseline keeps copies left in the same directory by earlier runs from affecting the
        // count.
        val before = savedCopies().size
        page.viewBinding.ivSave.performClick()
        // Saving finishes asynchronously, so the test polls until exactly one new copy appears.
        AppDriver.waitFor { savedCopies().size == before + 1 }
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun anUnpaidUserAskingForTheBoyIsSentToTheUnlockPage() {
        val page = open()
        page.viewBinding.flBoy.performClick()
        // The unlock page is started for a result, so it is read from the page's own shadow.
        val unlock = shadowOf(page).nextStartedActivityForResult
        assertEquals(BabyPredictVipOrAdUnLockPageActivity::class.java.name, unlock.intent.component!!.className)
        // No boy image exists, because the unlock step was not passed and the page stays open.
        assertEquals(null, page.viewModel.boyFilePath)
        assertFalse(page.isFinishing)
    }
}
