/*
 * Tests the main page's effects tab on a stub backend: its pager of lists, its top banners and the
 * pages those banners open. openEffectsTab starts MainActivity with face-templates.json and polls
 * until the tab exists with two banners and two photo-studio tabs loaded. Banner clicks go through
 * clickBanner, which lays out the banner list so its view holders exist, or through onItemClick
 * directly with a banner parsed from inline JSON. The paging test uses its own data file and finds
 * a VideoListFragment nested anywhere in the fragment tree.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The effects tab of the main page: its three lists, paging through its effect videos, and a top banner that leads to a face-swap template. */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectContainerFragmentTest {
    /**
     * Started by openEffectsTab or by the paging test; stopBackend stops it only when one was
     * started.
     */
    private var server: StubServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        // Clears the host so the next test does not reach this stopped server.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    /** The main page's effects tab, once its top banners and the photo studio's lists are there. */
    private fun openEffectsTab(): SpecialEffectContainerFragment {
        server = StubServer.start(File("src/test/resources/stubserver/face-templates.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        var effects: SpecialEffectContainerFragment? = null
        // Each poll searches again because the fragment may not be attached yet; the two counts of
        // 2 are what face-templates.json supplies.
        AppDriver.waitFor {
            effects = main.supportFragmentManager.fragments.filterIsInstance<SpecialEffectContainerFragment>().firstOrNull()
            effects != null && effects!!.topicBannerAdapter.data.size == 2 && effects!!.viewModel.photoStudioTabs.size == 2
        }
        return effects!!
    }

    private fun clickBanner(tab: SpecialEffectContainerFragment, position: Int) {
        val list = tab.binding.rvSpecialEffectsTopic
        // A RecyclerView only binds view holders after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun switchesItsListsAndTheBannerOfAFaceTemplateOpensItsDetailPage() {
        val tab = openEffectsTab()
        assertEquals(3, tab.pagerAdapter.count) // effect videos, photo studio, play ways
        // Selecting tab 2 (play ways) must move both the pager and the view model's currentTab to
        // 2.
        tab.binding.tabLayoutParent.getTabAt(2)!!.select()
        AppDriver.idle()
        assertEquals(2, tab.binding.vpContainer.currentItem)
        assertEquals(2, tab.viewModel.currentTab)

        // In face-templates.json the first banner leads to a face template.
        clickBanner(tab, 0)

        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(FaceDetailActivity::class.java.name, next.component!!.className)
        // its extras all go under one (hidden) name: the portrait list survives, the index does not
        assertEquals(arrayListOf("face-1"), next.getSerializableExtra(FaceDetailActivity.extraPortraits))
        AppDriver.start(next)
        // The detail page gets no usable index from its extras, so it shows the template error
        // toast.
        assertEquals(AppDriver.app().getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBannerOfAFaceCategoryWithoutATemplateOpensTheDetailPageWhichSaysSo() {
        val tab = openEffectsTab()
        // redirectUrl is itself a JSON string nested inside the banner JSON, naming the classify
        // id and template type; onItemClick is called directly, without the banner list.
        val banner = """{"adName": "Faces", "redirectType": 2, "redirectUrl": "{\"classifyId\": \"faces\", \"templateType\": 2}"}"""
        tab.onItemClick(Gson().fromJson(banner, SpecialEffectTopBannerConfig::class.java))
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(FaceDetailActivity::class.java.name, next.component!!.className)
        // No template of that category is listed, so the portrait list arrives empty.
        assertEquals(arrayListOf<String>(), next.getSerializableExtra(FaceDetailActivity.extraPortraits))
        AppDriver.start(next)
        assertEquals(AppDriver.app().getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBannerToAPhotoStudioListIsHandedOnByTheMainPageAndSelectsThatList() {
        val tab = openEffectsTab()
        // The pager starts on page 0, the effect videos.
        assertEquals(0, tab.binding.vpContainer.currentItem)
        // The second banner points at the photo studio's studio-2 list, so both the outer pager
        // and the photo studio's inner pager must move.
        clickBanner(tab, 1)
        AppDriver.waitFor { tab.binding.vpContainer.currentItem == 1 } // the photo studio page
        val photos = tab.childFragmentManager.fragments.filterIsInstance<PhotoShowFragment>().single()
        AppDriver.waitFor { photos.binding.vpPhotoList.currentItem == 1 } // its list of studio-2
    }

    @Test
    fun theTopBannersShowAgainWhenComingBackFromAListWithoutAny() {
        val tab = openEffectsTab()
        // Waits for the banner list to be hidden before going back, so the later VISIBLE really is
        // a change.
        tab.binding.tabLayoutParent.getTabAt(1)!!.select() // the photo studio has no top banners
        AppDriver.waitFor { tab.binding.rvSpecialEffectsTopic.visibility == View.GONE }
        tab.binding.tabLayoutParent.getTabAt(0)!!.select()
        AppDriver.waitFor { tab.viewModel.topBannerConfigs.value?.size == 2 }
        AppDriver.idle()
        // The banner list is shown again once topBannerConfigs holds its two entries.
        assertEquals(View.VISIBLE, tab.binding.rvSpecialEffectsTopic.visibility)
    }

    /**
     * Depth-first walk: each fragment is followed by all fragments of its child manager, because
     * VideoListFragment sits inside nested managers.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun theEffectVideosListLoadsItsNextPageWhenScrolledToItsEnd() {
        // effect-videos.json gives a first page of one video that says more follow, and a second
        // page of one more.
        server = StubServer.start(File("src/test/resources/stubserver/effect-videos.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server!!.url)
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        var videos: VideoListFragment? = null
        AppDriver.waitFor {
            videos = allFragments(main.supportFragmentManager).filterIsInstance<VideoListFragment>().firstOrNull()
            // Safe call because videos stays null until the fragment is found.
            videos?.videos?.size == 1
        }
        val list = videos!!.requireView() as RecyclerView
        // A height of 100 keeps the list short, so scrolling by 10 000 reaches its last item and
        // triggers the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 100)
        list.scrollBy(0, 10_000) // to the end of the first page, which says more follow
        AppDriver.waitFor { videos!!.videos.size == 2 }
        assertEquals(listOf("v-1", "v-2"), videos!!.videos.map { it.id })
    }
}
