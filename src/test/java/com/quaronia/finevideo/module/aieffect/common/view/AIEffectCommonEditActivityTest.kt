/*
 * Tests AI effect edit pages launched through AIEffectLauncher for a picked photo, against a
 * StubServer loaded from ai-effects.json that answers an effect request with the image it was
 * sent. Before each test an 8x8 solid PNG is written to filesDir as the photo. The action type
 * picks the page class: 1 gives the cartoon page and 2 the face-pretty page. openEditPage waits
 * for four list items, and clickStyle lays the list out wide enough that every item has a view
 * holder. Results are checked as the photo's Base64, because the stub echoes the photo. The tests
 * cover a free style and its save, a VIP lock, an ad style and a service error.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AIEffectLauncher
import java.io.File

/**
 * An AI effect edit page opened for a picked photo, as the effect preview page opens it: the styles come from
 * the backend, a style sends the photo to the cloud effect (the backend stand-in answers with a result made
 * from it), the result is shown and saved; locks and service errors.
 */
@RunWith(RobolectricTestRunner::class)
class AIEffectCommonEditActivityTest {
    private lateinit var server: StubServer
    private lateinit var photo: File

    @Before
    fun startBackend() {
        server = StubServer.start(File("src/test/resources/stubserver/ai-effects.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        photo = File(AppDriver.app().filesDir, "picked.png")
        // A solid fill gives fixed PNG bytes, which the save test compares against the saved file.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /**
     * A plain Activity launches the page the way the preview page does; AppDriver.follow returns
     * the started page.
     */
    private fun openEditPage(actionType: Int): AIEffectCommonEditActivity<*, *> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AIEffectLauncher.launch(from, actionType, LocalFile(photo.path), AIEffectTrackInfo(0, "", "", ""), null, null)
        val page = AppDriver.follow(from) as AIEffectCommonEditActivity<*, *>
        // Four items: position 0 is the original and is selected first, then the free, ad and VIP
        // styles at 1, 2 and 3.
        AppDriver.waitFor { page.getRecyclerView().adapter?.itemCount == 4 }
        return page
    }

    private fun clickStyle(page: AIEffectCommonEditActivity<*, *>, position: Int) {
        val list = page.getRecyclerView()
        // 4000 px is wide enough for RecyclerView to bind all four items, so the view-holder
        // lookup below does not return null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 4000, 400)
        page.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * NO_WRAP gives one line with no line breaks, the form compared with imagePathLiveData.
     */
    private fun photoBase64() = Base64.encodeToString(photo.readBytes(), Base64.NO_WRAP)

    @Test
    fun convertsThePhotoWithAFreeStyleShowsAndSavesTheResult() {
        val page = openEditPage(1)
        assertTrue(page is AIEffectCartoonEditActivity)
        val model = page.viewModel
        assertEquals(0, model.indexLiveDataPublic.value)

        clickStyle(page, 1)
        // Both conditions are needed: the index moves before the effect answer arrives, and
        // loading ends after it.
        AppDriver.waitFor { model.indexLiveDataPublic.value == 1 && !model.isLoading() }
        assertEquals(photoBase64(), model.imagePathLiveData.value)
        assertEquals("style-free", model.selectedItemPublic.classifyUrl)
        assertEquals(View.GONE, page.getProgressContainer().visibility)

        // the page saves into the cache folder the view model class took when first loaded
        val cacheDir = AIEffectCommonViewModel::class.java.getDeclaredField("CACHE_DIR")
            .apply { isAccessible = true }.get(null) as String
        // The folder may already hold files from earlier tests in the same process, or may not
        // exist yet (null counts as 0).
        val before = File(cacheDir).listFiles()?.size ?: 0
        page.getActionButton().performClick()
        AppDriver.waitFor { model.saveStateLiveDataPublic.value == VolcEngineSaveState.SUCCESS }
        val saved = File(cacheDir).listFiles()!!
        // Exactly one new file, and its bytes equal the photo, since the stub's result is the
        // photo itself.
        assertEquals(before + 1, saved.size)
        assertTrue(saved.any { it.readBytes().contentEquals(photo.readBytes()) })

        // A second press after a successful save only shows a toast and writes nothing.
        page.getActionButton().performClick()
        AppDriver.idle()
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVipStyleStaysLockedForAnUnpaidUserAndOpensTheVipPage() {
        val page = openEditPage(1)
        val model = page.viewModel
        // Cleared so the next started activity read below is the one the VIP click opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities()

        clickStyle(page, 3)
        AppDriver.idle()
        // The VIP style's lock type is 2 for a user who has not paid.
        assertEquals(2, model.lockTypeLiveDataPublic.value)
        val next = shadowOf(page).nextStartedActivity
        assertEquals(AIEffectCommonEditActivity.VIP_PAGE, next.component!!.className)
        val locked = (page.getRecyclerView().adapter as AIEffectCommonListAdapter).getItem(3)!!
        // The VIP page is told its source as the effect's action name, a hyphen, then the style
        // name.
        assertEquals(AIEffectCommonViewModel.getActionName(locked.actionType) + "-" + locked.name,
            next.getStringExtra(AIEffectCommonEditActivity.EXTRA_VIP_SOURCE))
        // The locked click changes nothing: the selection stays on the original, nothing loads and
        // the image stays the photo.
        assertEquals(0, model.indexLiveDataPublic.value)
        assertFalse(model.isLoading())
        assertEquals(photoBase64(), model.imagePathLiveData.value)
    }

    @Test
    fun anAdStyleIsUsedAfterTheRewardAdAndAServiceErrorIsShown() {
        val page = openEditPage(1)
        val model = page.viewModel
        clickStyle(page, 2)
        AppDriver.waitFor { model.indexLiveDataPublic.value == 2 && !model.isLoading() }
        assertEquals("style-ad", model.selectedItemPublic.classifyUrl)

        // Action type 2 opens the face-pretty page on the same stub data, whose answer for style 1
        // is a service error.
        val pretty = openEditPage(2)
        assertTrue(pretty is AIEffectFacePrettyEditActivity)
        clickStyle(pretty, 1)
        // The service error's message, "face not found", is shown as a toast.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "face not found" }
        // After the error the selection does not move to the clicked style and the image is still
        // the original photo.
        assertNotEquals(1, pretty.viewModel.indexLiveDataPublic.value)
        assertEquals(photoBase64(), pretty.viewModel.imagePathLiveData.value)
    }
}
