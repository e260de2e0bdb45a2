/*
 * Exercises DdxjMainActivity as SubstituteDriver.openMainThroughRoute opens it. The shown tab is
 * read from the fragment in fl_main, and launched pages from the shadows' queues of started
 * intents. Home entries and the camera tab start other activities, while the photography entry and
 * the tab buttons only swap the fragment. The camera test grants the permission, answers the
 * device camera with a small bitmap and checks the file saved to DCIM. The permission test leaves
 * it ungranted and expects only a dialog. The mine test follows each entry to the intent it
 * starts.
 */
package com.syvivel.camera.substitute

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.FeedbackActivity
import com.quaronia.finevideo.start.AppDriver
import com.syvivel.camera.substitute.photography.DdxjPhotographyFragment
import com.syvivel.camera.substitute.tab1.DdxjHomeFragment
import com.syvivel.camera.substitute.tab1.DdxjImageMattingListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The substitute main page reached through its route: its tabs, the camera and the mine page. */
@RunWith(RobolectricTestRunner::class)
class DdxjMainActivityTest {

    /**
     * Returns the fragment currently held by the fl_main container, or null when none is attached.
     */
    private fun shownFragment(main: DdxjMainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_main)

    @Test
    fun homeEntriesOpenTheCutOutListOnTheirPageAndPhotographySwitchesTab() {
        val main = SubstituteDriver.openMainThroughRoute()
        assertTrue(shownFragment(main) is DdxjHomeFragment)

        // The swap-gender entry opens the cut-out list on page 2; the default of -1 makes a
        // missing extra fail the check.
        main.findViewById<View>(R.id.tv_swap_gender).performClick()
        val list = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(DdxjImageMattingListActivity::class.java.name, list.component!!.className)
        assertEquals(2, list.getIntExtra(DdxjImageMattingListActivity.SELECTED_POSITION_EXTRA, -1))

        // The photography entry goes through the main model to the photography tab.
        main.findViewById<View>(R.id.tv_photography).performClick()
        // The idle lets the fragment transaction commit before fl_main is read.
        AppDriver.idle()
        assertTrue(shownFragment(main) is DdxjPhotographyFragment)
        // Null because nextStartedActivity above took the swap-gender intent off the queue and the
        // photography entry started nothing.
        assertNull(shadowOf(AppDriver.app()).nextStartedActivity)

        // The first tab button brings the home fragment back.
        main.findViewById<View>(R.id.tv_tab1).performClick()
        AppDriver.idle()
        assertTrue(shownFragment(main) is DdxjHomeFragment)
    }

    @Test
    fun cameraTakesAPhotoAndSavesItToTheGallery() {
        val main = SubstituteDriver.openMainThroughRoute()
        // With CAMERA granted up front, the tap goes straight to the camera page instead of the
        // explanation dialog that the permission test sees.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.iv_tab_camera).performClick()
        AppDriver.idle()
        val cameraIntent = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(DdxjCameraActivity::class.java.name, cameraIntent.component!!.className)

        val camera = AppDriver.start(cameraIntent)
        camera.findViewById<View>(R.id.iv_shutter).performClick()
        // The shutter asks for ACTION_IMAGE_CAPTURE for a result; its request intent is kept to
        // answer it below.
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The device's camera answers with its photo.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // receiveResult delivers the capture result to the camera page as if the device camera had
        // returned, with the 8 by 8 bitmap under the data extra.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))

        assertEquals("保存完成! 请前往相册查看", ShadowToast.getTextOfLatestToast())
        // listFiles returns null if the DCIM folder does not exist, and the !! turns that into a
        // failure. Exactly one file starting with camera_ must be there.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles()!!
        assertEquals(1, saved.count { it.name.startsWith("camera_") })
    }

    @Test
    fun withoutTheCameraPermissionTheFirstTapOnlyExplainsIt() {
        val main = SubstituteDriver.openMainThroughRoute()
        // Without the grant, the first tap shows an AlertDialog and starts no activity.
        main.findViewById<View>(R.id.iv_tab_camera).performClick()
        AppDriver.idle()
        val tips = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(tips.isShowing)
        assertNull(shadowOf(AppDriver.app()).nextStartedActivity)
    }

    @Test
    fun minePageOpensTheAgreementsAndFeedbackAndLeadsBackToThePrivacyAgreement() {
        val main = SubstituteDriver.openMainThroughRoute()
        // The second tab holds the mine entrance.
        main.findViewById<View>(R.id.tv_tab2).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.iv_btn_entrance_mine).performClick()
        val mineIntent = shadowOf(main).nextStartedActivity
        assertEquals(DdxjMineActivity::class.java.name, mineIntent.component!!.className)

        val mine = AppDriver.start(mineIntent)
        // Clicks the view with the given id and returns the intent it started, taking it off the
        // mine shadow's queue so each call sees its own.
        fun opened(id: Int): Intent = mine.findViewById<View>(id).performClick().let { shadowOf(mine).nextStartedActivity }
        val privacy = opened(R.id.tv_privacy)
        assertEquals(CommonWebActivity::class.java.name, privacy.component!!.className)
        // The privacy and user agreement entries pass the app's own URL string resources to
        // CommonWebActivity.
        assertEquals(mine.getString(com.quaronia.finevideo.R.string.url_privacy_policy), privacy.getStringExtra(""))
        assertEquals(mine.getString(com.quaronia.finevideo.R.string.url_user_agreement), opened(R.id.tv_user_protocol).getStringExtra(""))
        assertEquals(FeedbackActivity::class.java.name, opened(R.id.tv_feedback).component!!.className)

        // Going back to the privacy agreement starts the splash page and finishes the mine page.
        mine.findViewById<View>(R.id.tv_back_privacy_agreement).performClick()
        val next = shadowOf(mine).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(mine.isFinishing)
    }
}
