package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The effects tab's new-user guide: the main page asks the tab in front for it; the tab answers once, for a user
 * not yet guided whose first top banner leads where the guide points, with the place of that banner.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectNewUserGuideDialogTest {
    @get:Rule
    val backend = Backend("face-swap.json")

    @Test
    fun theEffectsTabShowsItsGuideOnceAndTheGuideCloses() {
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        AppDriver.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<SpecialEffectContainerFragment>()
                .firstOrNull()?.viewModel?.topBannerConfigs?.value?.isNotEmpty() == true
        }
        main.selectTab(0)
        AppDriver.waitFor { main.effectsGuide?.isShowing == true }
        val guide = main.effectsGuide!!
        guide.contentView.findViewById<View>(R.id.iv_jump).performClick()
        AppDriver.idle()
        assertFalse(guide.isShowing)

        main.selectTab(0)
        AppDriver.idle() // the ask and the tab's answer both travel on the main looper
        assertSame(guide, main.effectsGuide) // a guided user is not guided again
    }
}
