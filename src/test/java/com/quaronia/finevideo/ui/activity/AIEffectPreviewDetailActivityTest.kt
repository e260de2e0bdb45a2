package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.fragment.AIEffectPreviewDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The AI effect preview pager, as the templates tab opens it with its effect items: a free effect picks a
 * photo and opens the effect's edit page with it; a VIP effect opens the VIP page for an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
class AIEffectPreviewDetailActivityTest {
    @get:Rule
    val backend = Backend("ai-effects.json")

    private val items = arrayListOf(
        AIEffectClassifyInfoItem(id = 21, classifyUrl = "style-free", name = "Free cartoon", actionType = 1, lockType = 0),
        AIEffectClassifyInfoItem(id = 22, classifyUrl = "style-vip", name = "VIP cartoon", actionType = 1, lockType = 2),
    )

    /**
     * The pager with [list]. (Its start() puts the list and the index under the same hidden extra key, so the
     * index replaces the list there; the page is opened here with the list alone, which it shows from the first.)
     */
    private fun openPager(list: ArrayList<AIEffectClassifyInfoItem>): AIEffectPreviewDetailActivity {
        val intent = Intent(AppDriver.app(), AIEffectPreviewDetailActivity::class.java)
            .putParcelableArrayListExtra("", list)
        return AppDriver.start(intent) as AIEffectPreviewDetailActivity
    }

    private fun currentPage(page: AIEffectPreviewDetailActivity): Fragment =
        page.supportFragmentManager.fragments.first {
            it is AIEffectPreviewDetailFragment && it.item == page.viewModel.items[page.viewModel.index]
        }

    @Test
    fun aFreeEffectPicksAPhotoAndOpensItsEditPage() {
        val page = openPager(items)
        val fragment = currentPage(page)
        fragment.requireView().findViewById<android.view.View>(com.quaronia.finevideo.R.id.tv_use).performClick()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(AIEffectPreviewDetailFragment.PHOTO_PICKER, picker.intent.component!!.className)
        assertEquals(AIEffectPreviewDetailFragment.REQUEST_PICK_PHOTO, picker.requestCode)
        shadowOf(AppDriver.app()).clearNextStartedActivities()

        val photo = File(AppDriver.app().filesDir, "pick.png")
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF22AA66.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(photo.path)))
        val edit = AppDriver.follow(page)
        assertTrue(edit is AIEffectCartoonEditActivity)
        AppDriver.waitFor { (edit as AIEffectCommonEditActivity<*, *>).getRecyclerView().adapter?.itemCount == 4 }
    }

    @Test
    fun theFirstEffectIsTheSelectedAndTrackedOneWhenThePagerOpens() {
        val page = openPager(items)
        assertEquals(21, page.viewModel.selectedItem?.id)
        assertEquals("Free cartoon", page.viewModel.trackInfo.templateName)
    }

    @Test
    fun aVipEffectOpensTheVipPageForAnUnpaidUser() {
        val page = openPager(arrayListOf(items[1]))
        assertEquals("VIP cartoon", page.viewModel.items[page.viewModel.index].name)
        val fragment = currentPage(page)
        fragment.requireView().findViewById<android.view.View>(com.quaronia.finevideo.R.id.tv_use).performClick()
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(AIEffectCommonEditActivity.VIP_PAGE, next.component!!.className)
    }
}
