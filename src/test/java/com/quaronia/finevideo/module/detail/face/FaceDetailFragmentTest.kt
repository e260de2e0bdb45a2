/*
 * Runs the face-swap flow of the detail fragment under Robolectric against a StubServer loaded
 * from face-templates.json, with the click guard reset before each test. openDetail starts
 * FaceDetailActivity, attaches a new FaceDetailFragment itself, and waits for the template detail
 * and the stored faces to load. field reads the fragment's private dialogs through reflection, and
 * nextStarted polls the application for the next started intent. Inserting a face into the
 * NiceDatabase face table mimics a picked photo, which the fragment turns into a start of
 * TemplateMakingActivity. The tests then follow intents into the making page, the face camera or
 * the unlock page, and drive the back button past the click guard.
 */
package com.quaronia.finevideo.module.detail.face

import android.app.Activity
import android.content.Intent
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.camera.FaceCameraActivity
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.ClickUtils
import unnamed.FaceModel
import unnamed.PreferenceStore
import java.time.Duration
import java.io.File

/**
 * Face swap from a template's detail page: the portrait dialogs, making with the stored face, the lock of a
 * paid template and the remain dialog. The page's pager never gets its index (FaceDetailActivity's extras go
 * under one hidden name), so each test puts the detail fragment into the started page itself.
 */
@RunWith(RobolectricTestRunner::class)
class FaceDetailFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun startBackend() {
        // Responses come from face-templates.json. Template ids such as face-1 and face-locked
        // select between them.
        server = StubServer.start(File("src/test/resources/stubserver/face-templates.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        // the double-tap guard keeps its last click across tests, on a clock each test starts anew
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stopBackend() {
        server.stop()
        // Cleared so that later test classes do not reach a server that has stopped.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /**
     * Writes a small file and inserts a FaceModel pointing at it. The fixed text lets the making
     * test recognise this face in its output.
     */
    private fun storeFace(name: String = "face.jpg"): String {
        val file = File(AppDriver.app().filesDir, name).apply { writeBytes("my face".toByteArray()) }
        // Each call inserts a new row, so two calls give two stored faces.
        NiceDatabase.getInstance().faceDao().insert(FaceModel(compressedPath = file.path, createTime = 1L))
        return file.path
    }

    private fun openDetail(templateId: String): FaceDetailFragment {
        // The caller is a bare activity, so the launch is recorded on the application's shadow,
        // where the next line reads it.
        FaceDetailActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), 0, templateId, arrayListOf(templateId))
        val page = AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as FaceDetailActivity
        // The fragment is added by hand, with the template id passed as both arguments.
        val fragment = FaceDetailFragment.newInstance(templateId, templateId)
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting for both the detail and the local faces means the make button's outcome does not
        // depend on which loads first.
        AppDriver.waitFor { fragment.vm.getVideoDetail() != null && fragment.vm.getLocalFacesLiveData().value != null }
        return fragment
    }

    /**
     * An unchecked cast to the caller's type. A wrong name throws NoSuchFieldException, and a
     * field the fragment has cleared gives null.
     */
    private fun <T> field(fragment: FaceDetailFragment, name: String): T? =
        FaceDetailFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fragment) as T?

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // Polls because starts can come from background work. Each read consumes one intent, so
        // the next call sees the following start.
        AppDriver.waitFor { next = shadowOf(AppDriver.app()).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun aFaceAddedFromTheUploadDialogIsSwappedIntoTheTemplate() {
        val detail = openDetail("face-1")
        // With no stored face, tapping make opens the add-portrait dialog first.
        detail.binding.flBtnMake.performClick()
        AppDriver.idle()
        val addPortrait = field<FaceDetailAddPortraitDialog>(detail, "addPortraitDialog")!!
        assertTrue(addPortrait.isShowing)
        addPortrait.contentView.findViewById<android.view.View>(R.id.ll_add).performClick()
        AppDriver.idle()
        assertTrue(field<FaceDetailUploadPhotoDialog>(detail, "uploadPhotoDialog")!!.isShowing)

        storeFace() // what the picker does with the photo chosen
        // The fragment notices the new face and starts the making page by itself, with no further
        // click.
        val making = nextStarted()
        assertEquals(TemplateMakingActivity::class.java.name, making.component!!.className)
        // After that start, the upload dialog field is null and the add-portrait dialog has
        // closed.
        assertTrue(field<FaceDetailUploadPhotoDialog>(detail, "uploadPhotoDialog") == null && !addPortrait.isShowing)

        val makingPage = AppDriver.start(making) as TemplateMakingActivity
        // The making page goes straight on to the preview page.
        assertEquals(TemplatePreviewActivity::class.java.name, nextStarted().component!!.className)
        val info = makingPage.viewModel.faceMakingInfo!!
        assertEquals("face-1", info.templateId)
        assertEquals("my face", File(info.privateOutputFilePath).readText()) // the stand-in fuses by echoing the face
    }

    /** Opens the upload dialog the way a user without a stored face gets it: make, then add a portrait. */
    private fun openUploadDialog(detail: FaceDetailFragment): FaceDetailUploadPhotoDialog {
        detail.binding.flBtnMake.performClick()
        AppDriver.idle()
        field<FaceDetailAddPortraitDialog>(detail, "addPortraitDialog")!!.contentView.findViewById<android.view.View>(R.id.ll_add).performClick()
        AppDriver.idle()
        return field<FaceDetailUploadPhotoDialog>(detail, "uploadPhotoDialog")!!
    }

    @Test
    fun takePhotoOpensTheFaceCameraWhoseFaceIsSwappedIntoTheTemplate() {
        val detail = openDetail("face-1")
        // Take-photo in the upload dialog leads to the face camera.
        openUploadDialog(detail).contentView.findViewById<android.view.View>(R.id.ll_btn_take_photo).performClick()
        val camera = nextStarted()
        assertEquals(FaceCameraActivity::class.java.name, camera.component!!.className)

        // The host's camera takes no picture: the photo goes the way onPictureTaken sends it.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA)
        val page = AppDriver.start(camera) as FaceCameraActivity
        // compressFile is called directly with a four-byte file, and confirming waits until
        // compressResult turns true.
        page.viewModel.compressFile(File(AppDriver.app().cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) })
        AppDriver.waitFor { page.viewModel.compressResult.value == true }
        page.binding.ivConfirm.performClick()
        assertEquals(TemplateMakingActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aFacePickedInTheFaceRowIsTheOneUsed() {
        storeFace()
        storeFace("friend.jpg")
        val detail = openDetail("face-1")
        val row = detail.binding.rvSelectedMaterial
        AppDriver.waitFor { row.adapter!!.itemCount == 3 } // the add entry, then the two faces
        // Without a measure and layout pass the RecyclerView has bound no view holders, so
        // findViewHolderForAdapterPosition would return null.
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 300)
        // Position 2 is the second stored face, after the add entry and the first face.
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(detail.mSelectedAdapter.getItem(2), detail.vm.selectedFace)
    }

    @Test
    fun aLockedTemplateSendsAnUnpaidUserToTheUnlockPage() {
        storeFace()
        val detail = openDetail("face-locked")
        // A stored face makes hasSelectedFace true, so make skips the portrait dialogs and reaches
        // the lock check.
        AppDriver.waitFor { detail.vm.hasSelectedFace() }
        detail.binding.flBtnMake.performClick()
        assertEquals(VipOrAdUnLockPageActivity::class.java.name, nextStarted().component!!.className)
    }

    private fun back(detail: FaceDetailFragment) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the double-tap guard
        detail.binding.ivBack.performClick()
        AppDriver.idle()
    }

    @Test
    fun leavingBeforeMakingIsHeldOnceByTheRemainDialogUnlessItsRewardWasTaken() {
        val detail = openDetail("face-1")
        PreferenceStore.putBoolean("", false) // the reward-taken flag (its name is hidden, as all names here)
        // The first back shows the remain dialog and keeps the page open.
        back(detail)
        assertEquals(true, detail.vm.getShowRemainDialogLiveData().value)
        assertFalse(detail.requireActivity().isFinishing)
        // A second back is not held again, so the page finishes.
        back(detail)
        assertTrue(detail.requireActivity().isFinishing)

        // A new page has its own view model, so its remain state starts empty.
        val again = openDetail("face-1")
        PreferenceStore.putBoolean("", true)
        back(again)
        // With the flag set to true, back goes straight through and the dialog's LiveData is never
        // set.
        assertEquals(null, again.vm.getShowRemainDialogLiveData().value)
        assertTrue(again.requireActivity().isFinishing)
    }
}
