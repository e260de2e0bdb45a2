/*
 * Tests SpecialEffectContainerVM's redirect routing without a backend. vm() fills the three lists
 * the view model searches with one known id each, and selected() reads the result from
 * selectedLiveData after draining the main looper. selectedItem is checked alongside the LiveData.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import com.quaronia.finevideo.http.bean.HomeListInfo
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.RedirectParams

/**
 * The special-effects tab's routing rule: a redirect that names its sub-tab is taken as it is; one without
 * (sub-tab -1) goes to the sub-tab whose list holds the id: photo studio 2, play ways 3, effect categories 1.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectContainerVMTest {

    /**
     * Only the id matters to the routing; the other arguments are filler.
     */
    private fun faceIcon(id: String) = FaceIcon(0, "", "", "", id, 0, "play way", "", "", 0, 0, null)

    /**
     * One id per list, all different, so each lookup can match only one sub-tab.
     */
    private fun vm() = SpecialEffectContainerVM().apply {
        photoStudioTabs = listOf(PhotoStudioTabItem("studio-1", "Studio"))
        faceIcons = listOf(faceIcon("play-1"))
        specialEffectsResponse = SpecialEffectsResponse(null, arrayListOf(HomeListInfo.ClassifyListBean("effects-1", "Effects")))
    }

    private fun selected(vm: SpecialEffectContainerVM, params: RedirectParams): RedirectParams? {
        var result: RedirectParams? = null
        // The observer is attached before selectItem so no posted value is missed; if nothing is
        // posted, result stays null.
        vm.selectedLiveData.observeForever { result = it }
        vm.selectItem(params)
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun aRedirectWithoutSubTabGoesToTheListHoldingItsId() {
        // For example RedirectParams(2, -1, "studio-1") comes back as (2, 2, "studio-1"), because
        // studio-1 is in photoStudioTabs.
        assertEquals(RedirectParams(2, 2, "studio-1"), selected(vm(), RedirectParams(2, -1, "studio-1")))
        assertEquals(RedirectParams(2, 3, "play-1"), selected(vm(), RedirectParams(2, -1, "play-1")))
        assertEquals(RedirectParams(2, 1, "effects-1"), selected(vm(), RedirectParams(2, -1, "effects-1")))
    }

    @Test
    fun aRedirectWithItsSubTabIsKeptAndAnUnknownIdSelectsNothing() {
        val named = RedirectParams(2, 3, "anything")
        val vm = vm()
        assertEquals(named, selected(vm, named))
        assertEquals(named, vm.selectedItem)

        // A fresh view model, so the selection made on the first one cannot leak into this check.
        val other = vm()
        assertNull(selected(other, RedirectParams(2, -1, "missing")))
        assertNull(other.selectedItem)
    }
}
