/*
 * Tests DdxjImageMattingListActivity as opened from the home tab's entries. The tapped entry
 * decides the pager's starting page, each page's fragment holds a RecyclerView of templates, and
 * the tab list dialog moves the pager. One test runs a template detail through the material picker
 * to a saved cut-out against the substitute stub backend and compares its bytes with the picked
 * gallery photo. Another points the host where no stub runs and expects the failure toast. After
 * each test any server is stopped and the host property cleared.
 */
package com.syvivel.camera.substitute.tab1

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.quaronia.stubserver.StubServer
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.SubstituteDriver
import com.syvivel.camera.substitute.tab1.adapter.DdxjFragmentPagerAdapter
import com.syvivel.camera.substitute.tab1.adapter.DdxjImageMattingListAdapter
import com.syvivel.camera.substitute.tab1.vm.DouDouTab2DetailVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The cut-out list opened from the home tab: its pages from the assets, the tab list dialog, and a template's detail. */
@RunWith(RobolectricTestRunner::class)
class DdxjImageMattingListActivityTest {
    /**
     * Set only by the test that starts the backend; null elsewhere, which stopBackend allows for.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() = SubstituteDriver.stopBackend(server)

    /**
     * Opens the main page, taps the home entry with the given id and starts the list activity that
     * entry launched.
     */
    private fun openListFromHome(entry: Int): DdxjImageMattingListActivity {
        val main = SubstituteDriver.openMainThroughRoute()
        main.findViewById<View>(entry).performClick()
        return AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as DdxjImageMattingListActivity
    }

    /**
     * Returns the template list of the pager's current page, reached through the fragment the
     * pager's adapter gives for currentItem.
     */
    private fun pageList(list: DdxjImageMattingListActivity): RecyclerView {
        val pager = list.getActivityBinding().videoListPager
        val page = (pager.adapter as DdxjFragmentPagerAdapter).getItem(pager.currentItem) as DdxjImageMattingListFragment
        return page.binding.listView
    }

    @Test
    fun listOpensOnTheEntrysPageAndTheTabListDialogMovesThePager() {
        // The holiday entry opens the list on page 3 of 8 tabs, and that page lists four items
        // named after it.
        val list = openListFromHome(R.id.tv_holiday)
        val binding = list.getActivityBinding()
        assertEquals(8, binding.tabLayout.tabCount)
        assertEquals(3, binding.videoListPager.currentItem)
        val items = (pageList(list).adapter as DdxjImageMattingListAdapter).data
        assertEquals(listOf("七夕 1", "七夕 2", "七夕 3", "七夕 4"), items.map { it.name })

        binding.ivMoreTabList.performClick()
        AppDriver.idle()
        // While the dialog is open its tab list can be found under the activity window's decor
        // view; once an entry is picked it is gone from there.
        val tabList = list.window.decorView.findViewById<RecyclerView>(R.id.rv_tab_list)
        assertTrue(tabList.isShown)
        assertEquals(8, tabList.adapter!!.itemCount)
        // Tapping entry 5 moves both the pager and the tab layout to 5 and closes the tab list.
        tabList.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AppDriver.idle()
        assertEquals(5, binding.videoListPager.currentItem)
        assertEquals(5, binding.tabLayout.selectedTabPosition)
        assertTrue(list.window.decorView.findViewById<View>(R.id.rv_tab_list) == null)
    }

    @Test
    fun aTemplateCutsThePortraitOutOfThePickedPhoto() {
        // The stub backend has to be up before the detail page asks for the cut-out.
        server = SubstituteDriver.startBackend()
        // The gallery photo is what the picker lists first, and the saved cut-out must later hold
        // exactly its bytes.
        val photo = SubstituteDriver.photoInGallery()
        val list = openListFromHome(R.id.tv_jp_cartoon)
        // Card 1 on this entry's page opens the detail with a video URL ending in that page's
        // second image.
        pageList(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(DdxjImageMattingDetailActivity::class.java.name, detailIntent.component!!.className)
        assertTrue(detailIntent.getStringExtra(DdxjImageMattingDetailActivity.EXTRA_VIDEO_URL)!!.endsWith("doudou_tab2_item5_list_2.png"))

        val detail = AppDriver.start(detailIntent)
        detail.findViewById<View>(R.id.tv_select).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        // The picker is started from the detail's for-result intent. Picking material 0 sets
        // RESULT_OK and a result intent, which receiveResult hands back to the detail.
        val picker = AppDriver.start(pick.intent)
        picker.findViewById<RecyclerView>(R.id.rv_material).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picked = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, picked)

        // ViewModelProvider on the detail returns the DouDouTab2DetailVM kept in the detail's
        // ViewModelStore, so the test can poll its flags.
        val vm = ViewModelProvider(detail as DdxjImageMattingDetailActivity)[DouDouTab2DetailVM::class.java]
        AppDriver.waitFor { vm.finished }
        val cutOut = File(vm.savedPathLiveData.value!!)
        assertTrue(cutOut.readBytes().contentEquals(photo.readBytes()))
        AppDriver.waitFor { !vm.busy }
    }

    @Test
    fun withoutTheBackendTheCutOutFailsWithAMessage() {
        // Puts a photo where findImages looks, so first() has an element to return.
        SubstituteDriver.photoInGallery()
        // Points the host where no stub server runs in this test, so the cut-out request fails.
        System.setProperty(com.quaronia.finevideo.http.RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/")
        val detail = AppDriver.start(Intent(AppDriver.app(), DdxjImageMattingDetailActivity::class.java))
        val picked = Intent().putExtra(SubstituteSelectMaterialActivity.EXTRA_LOCAL_FILE,
            SubstituteSelectMaterialActivity.findImages().first())
        detail.findViewById<View>(R.id.tv_select).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        // The picker's answer is built by hand instead of running the picker.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, picked)

        val vm = ViewModelProvider(detail as DdxjImageMattingDetailActivity)[DouDouTab2DetailVM::class.java]
        // Loading ends on failure as well. The idle after it lets the failure toast post, and
        // finished stays false.
        AppDriver.waitFor { vm.loadingLiveData.value == false }
        AppDriver.idle()
        assertEquals("转换失败, 请稍候重试", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.finished)
    }
}
