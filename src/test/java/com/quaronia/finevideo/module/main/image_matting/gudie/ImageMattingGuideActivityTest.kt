package com.quaronia.finevideo.module.main.image_matting.gudie

import android.app.Activity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.view.MattingGuideIndicator
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cut-out guide. The cut-out tab's list opens it from an ad-type item, but that item's ad (on the ad
 * stand-in: shown, then closed at once) removes the item as soon as it is bound, so the guide is started as the
 * list starts it. Its extras share one hidden name, so the category it asks for is the last one put, the cover.
 */
@RunWith(RobolectricTestRunner::class)
class ImageMattingGuideActivityTest {
    @get:Rule
    val backend = Backend("photo-templates.json")

    @Test
    fun theGuideShowsItsTemplatesOpensTheCutOutAndClosesOnBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageMattingGuideActivity.startActivity(from, "ring-1", "Free pack", "portrait", "guide-cover")
        val guide = AppDriver.start(shadowOf(from).nextStartedActivity) as ImageMattingGuideActivity
        AppDriver.waitFor { guide.vm.selectedVideo?.id == "bg-2" } // the middle one in front
        assertEquals(listOf("bg-1", "bg-2", "bg-3"), guide.vm.liveVideoList.value.map { it.id })
        val indicator = (0 until guide.vb.banner.childCount).map { guide.vb.banner.getChildAt(it) }
            .filterIsInstance<MattingGuideIndicator>().single()
        assertEquals(3, indicator.pageSize)
        assertEquals(1, indicator.currentPosition)

        guide.vb.tvMake.performClick()
        assertEquals(ImageMattingDetailActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        guide.vb.ivBack.performClick()
        assertTrue(guide.isFinishing)
    }
}
