package com.quaronia.finevideo.module.aieffect.allagegeneration

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AIEffectLauncher
import java.io.File

/**
 * The all-age page's own rule: a style's address picks the age sent to the face transform. The five addresses
 * it knows are hidden (empty), so every style the backend lists asks for the last age, 80; the stand-in
 * answers only that age, with the photo it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class AIEffectAllAgeGenerationEditActivityTest {
    @get:Rule
    val backend = Backend("photo-templates.json")

    @Test
    fun aListedAgeStyleAsksForAge80AndShowsTheResult() {
        val photo = File(AppDriver.app().filesDir, "face.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AIEffectLauncher.launch(from, 3, LocalFile(photo.path), AIEffectTrackInfo(0, "", "", ""), null, null)
        val page = AppDriver.follow(from) as AIEffectAllAgeGenerationEditActivity
        val list = page.getRecyclerView()
        AppDriver.waitFor { list.adapter?.itemCount == 2 } // the original, then the backend's "Old"
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 400)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val model = page.viewModel
        AppDriver.waitFor { model.indexLiveDataPublic.value == 1 && !model.isLoading() }
        assertEquals("old", model.selectedItemPublic.classifyUrl)
        assertEquals(Base64.encodeToString(photo.readBytes(), Base64.NO_WRAP), model.imagePathLiveData.value)
        assertEquals(View.GONE, page.getProgressContainer().visibility)
    }
}
