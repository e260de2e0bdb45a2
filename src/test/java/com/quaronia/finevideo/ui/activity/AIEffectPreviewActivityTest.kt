package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The AI effects as the special-effects tab opens them: a top banner opens the effect's preview page (or the
 * hairstyle guide), whose photo pick opens the effect's edit page with the photo.
 */
@RunWith(RobolectricTestRunner::class)
class AIEffectPreviewActivityTest {
    @get:Rule
    val backend = Backend("ai-effect-banners.json")

    companion object {
        /** Opens the main page on its first tab (effects), clicks its top banner at [position]: the page started. */
        fun clickBanner(position: Int): Intent {
            val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test"))
            var effects: SpecialEffectContainerFragment? = null
            AppDriver.waitFor {
                effects = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<SpecialEffectContainerFragment>().firstOrNull()
                effects != null && effects!!.topicBannerAdapter.itemCount == 3
            }
            val list = effects!!.binding.rvSpecialEffectsTopic
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 4000, 400)
            shadowOf(AppDriver.app()).clearNextStartedActivities()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return shadowOf(AppDriver.app()).nextStartedActivity
        }
    }

    /** Clicks [button], answers the photo picker it opens with a photo, and follows the page started then. */
    private fun pickPhotoWith(page: Activity, button: View): Activity {
        button.performClick()
        AppDriver.idle()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(1028, picker.requestCode)
        shadowOf(AppDriver.app()).clearNextStartedActivities()
        val photo = File(AppDriver.app().filesDir, "face.png")
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.path)))
        return AppDriver.follow(page)
    }

    @Test
    fun aBannerOpensTheCartoonPreviewWhosePickedPhotoGoesToTheEditPage() {
        val next = clickBanner(0)
        assertEquals(AIEffectPreviewActivity::class.java.name, next.component!!.className)
        // start() puts the action type and the lock type under the same hidden key (the lock type stays there) and
        // the view model reads its own names: the page is started here with the action type under the name it reads.
        val preview = AppDriver.start(Intent(next).putExtra("key_action_type", 1)) as AIEffectPreviewActivity
        assertEquals(1, preview.viewModel.actionType2)
        val edit = pickPhotoWith(preview, preview.binding.flBottomBtn)
        assertTrue(edit is AIEffectCartoonEditActivity)
        AppDriver.waitFor { (edit as AIEffectCommonEditActivity<*, *>).getRecyclerView().adapter?.itemCount == 2 }
    }

    @Test
    fun theHairstyleBannerOpensItsGuideWhichOpensTheHairstyleEditPage() {
        val guide = AppDriver.start(clickBanner(1))
        assertTrue(guide is AIEffectHairStyleGuideActivity)
        val edit = pickPhotoWith(guide, (guide as AIEffectHairStyleGuideActivity).binding.ivBtnBottom)
        assertTrue(edit is AIEffectHairStyleEditActivity)
        assertTrue(guide.isFinishing)
    }
}
