/*
 * Tests the cut-out detail page, from MainActivity's tab through to its canvas, against StubServer
 * files chosen per test. Teardown stops whichever server was started and clears the RetrofitHelper
 * host property. openDetailFromTheTab waits until the tab's list fragment has items, clicks the
 * first one, follows the started intent to ImageMattingDetailActivity and waits for backgrounds.
 * openDetailWithAPickedPhoto then passes a generated PNG to the page's onActivityResult through
 * reflection, in the form the picker returns, and waits for the photo to appear on the canvas.
 * Other tests use the view model, the ad dialog or an unreachable host directly.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.detail.image_matting.vm.ImageMattingDetailVM
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.module.main.image_matting.ImageMattingListFragment
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The cut-out tab opens a template in the cut-out page, which lists the categories and their backgrounds. */
@RunWith(RobolectricTestRunner::class)
class ImageMattingDetailActivityTest {
    /**
     * Nullable because some tests start no server, which is why stopBackend uses a safe call.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun openDetailFromTheTab(): ImageMattingDetailActivity {
        server = StubServer.start(File("src/test/resources/stubserver/cut-out-and-emoji.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        // MainActivity gets a launch-source extra, and its tab fragments are then read from its
        // fragment managers.
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test")) as MainActivity
        lateinit var list: ImageMattingListFragment
        // The list fragment sits in the tab fragment's child manager and appears only after the
        // tab loads. The run block stores it in list only once it has data, so list is set exactly
        // when the wait ends.
        AppDriver.waitFor {
            val tab = main.supportFragmentManager.fragments.filterIsInstance<ImageMattingFragment>().firstOrNull()
            val page = tab?.childFragmentManager?.fragments?.filterIsInstance<ImageMattingListFragment>()?.firstOrNull()
            page != null && page.adapter?.data?.isNotEmpty() == true && run { list = page; true }
        }
        // Calls the adapter's listener directly to tap the first template, so the view argument is
        // null.
        list.adapter!!.onItemClickListener.onItemClick(list.adapter, null, 0)
        // AppDriver.follow starts the activity that MainActivity launched.
        val detail = AppDriver.follow(main) as ImageMattingDetailActivity
        AppDriver.waitFor { detail.mImageAdapter.data.isNotEmpty() }
        return detail
    }

    /** Opens the page and hands it a picked photo, which goes onto the canvas. */
    private fun openDetailWithAPickedPhoto(): ImageMattingDetailActivity {
        val detail = openDetailFromTheTab()
        val photo = File(AppDriver.app().cacheDir, "photo.png")
        // A real PNG, so that the page can decode the photo.
        photo.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the picker's answer, as SelectMaterialActivity gives it back
        val onResult = ImageMattingDetailActivity::class.java.getDeclaredMethod("onActivityResult",
            Int::class.java, Int::class.java, Intent::class.java).apply { isAccessible = true }
        // Invoked through reflection because onActivityResult is protected. The photo arrives
        // wrapped in a LocalFile.
        onResult.invoke(detail, 1028, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.absolutePath)))
        // Placing the cut-out is asynchronous, so the test waits until the canvas holds an
        // element.
        AppDriver.waitFor { detail.binding.cvImage.elementList.isNotEmpty() }
        return detail
    }

    @Test
    fun aTemplateOfTheCutOutTabOpensInTheCutOutPageWithItsCategoryAndBackgrounds() {
        val detail = openDetailFromTheTab()
        // first the page's own tab (its extras all go under one hidden name, which reads as "opened for a cut-out")
        assertEquals(listOf("", "Portrait", "Pets"), detail.mTabAdapter.data.map { it.name })
        assertEquals(listOf("bg-1", "bg-2"), detail.mImageAdapter.data.map { it.id })
        // The first background becomes the page's current video id.
        assertEquals("bg-1", detail.vm.getVideoId())
    }

    @Test
    fun aPickedPhotoIsCutOutOntoTheCanvasButSavingStopsAtTheStoragePermission() {
        val detail = openDetailWithAPickedPhoto()

        // Moves the main looper two seconds ahead so delayed work queued by the page runs before
        // the confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        detail.binding.tvConfirm.performClick()
        AppDriver.idle()
        // the permission asked for has a hidden name, which no manifest grants: no result page, the controls return
        assertNull(shadowOf(AppDriver.app()).nextStartedActivity)
        // The controls hidden during saving must be visible again once saving stops.
        assertTrue(detail.binding.ivBack.visibility == View.VISIBLE && detail.binding.clBottomOptions.visibility == View.VISIBLE)
    }

    @Test
    fun aFingerLeftOnTheCutOutAfterAPinchMovesItByItsOwnWay() {
        val detail = openDetailWithAPickedPhoto()
        val cutOut = detail.binding.cvImage.elementList.first()
        val before = cutOut.bounds()

        // The drag starts at the element's centre so the touch lands on the cut-out.
        AppDriver.dragAfterPinch(detail.binding.cvImage, before.centerX(), before.centerY(), 10f)
        // The 0.01 tolerance absorbs float rounding in the element's bounds.
        assertEquals(before.left + 10f, cutOut.bounds().left, 0.01f)
    }

    @Test
    fun anEmptyCanvasIsNotSavedAndUnpaidALockedBackgroundStaysLocked() {
        val detail = openDetailFromTheTab()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        detail.binding.tvConfirm.performClick()
        AppDriver.idle()
        assertTrue(detail.binding.cvImage.elementList.isEmpty())
        // Confirming on an empty canvas starts no page.
        assertNull(shadowOf(AppDriver.app()).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Position 1 is bg-2, which this test expects an unpaid user to find locked.
        detail.mImageAdapter.onItemClickListener.onItemClick(detail.mImageAdapter, null, 1)
        // the click asks for the VIP plan dialog instead of switching (not shown here: its arguments all go
        // under one hidden name, so it cannot read them back)
        assertEquals("bg-1", detail.vm.getVideoId())
        // isCustomStyle stays true after the switch is refused.
        assertTrue(detail.vm.isCustomStyle())
    }

    @Test
    fun withoutTheBackendThePageOpensWithNoCategories() {
        // Points at a loopback port with nothing serving on it, so requests are expected to fail.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        // Started directly with the id bg-1, without going through the tab.
        val intent = Intent(AppDriver.app(), ImageMattingDetailActivity::class.java).putExtra("", "bg-1")
        val detail = AppDriver.start(intent) as ImageMattingDetailActivity
        // The tab LiveData receives a value even when the load fails, and the wait relies on that.
        AppDriver.waitFor { detail.vm.getTabListLiveData().value != null }
        assertTrue(detail.mTabAdapter.data.isEmpty() && detail.mImageAdapter.data.isEmpty())
    }

    @Test
    fun watchingTheUnlockAdTellsThePageOnceThatItWasWatched() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val answers = mutableListOf<Boolean>()
        val dialog = ImageMattingDetailAdDialog(activity) { answers.add(it) }
        dialog.showPopupWindow()
        AppDriver.idle()
        dialog.contentView.findViewById<View>(R.id.fl_btn_watch_ad).performClick()
        // Waits for both the answer and the popup closing.
        AppDriver.waitFor { answers.isNotEmpty() && !dialog.isShowing }
        AppDriver.idle()
        assertEquals(listOf(true), answers)
    }

    @Test
    fun thePagesOwnTemplateLeadsItsListOnceWhenTheAnswerHasSeveralCategories() {
        // A different server file, whose answer spans several categories.
        server = StubServer.start(File("src/test/resources/stubserver/cut-out-categories.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        // setVideoId is called before loading so the model knows which template to put first.
        val vm = ImageMattingDetailVM().apply { setVideoId("bg-1") }
        vm.loadVideoListByClassId("portrait")
        AppDriver.waitFor { vm.videoListLiveData.value != null }
        // bg-1 leads the list and appears only once.
        assertEquals(listOf("bg-1", "bg-2", "bg-3"), vm.videoListLiveData.value!!.map { it.id })
    }
}
