package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EventBus2
import unnamed.EventMessage
import java.io.File

/**
 * The effects tab's new-user guide. The tab answers the guide request (event 20021 without data) for a user not yet
 * guided, when its first top banner leads where the guide points, with the guide's place (20021 with it) and marks the
 * user guided. Nothing in the app posts the request or shows the guide for the answer: the test does both.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectNewUserGuideDialogTest {
    private lateinit var server: StubServer

    @Before
    fun startBackend() {
        server = StubServer.start(File("src/test/resources/stubserver/area-cd-s4.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    @Test
    fun theTabPlacesTheGuideOnItsFirstBannerOnceAndTheGuideLeadsThereOrCloses() {
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java)) as MainActivity
        AppDriver.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<SpecialEffectContainerFragment>()
                .firstOrNull()?.viewModel?.topBannerConfigs?.value?.isNotEmpty() == true
        }
        val placed = ArrayList<SpecialEffectGuidePosition>()
        val answers = EventBus2.getDefault().toObservable(EventMessage::class.java)
            .subscribe { (it.data as? SpecialEffectGuidePosition)?.let(placed::add) }
        fun ask() {
            EventBus2.getDefault().post(EventMessage<Any>(20021))
            Thread.sleep(200)
            AppDriver.idle()
        }
        ask()
        assertEquals(1, placed.size)
        assertEquals("guide.webp", placed[0].imageUrl) // the first banner's picture
        ask()
        assertEquals(1, placed.size) // a guided user is not guided again
        answers.dispose()

        var jumped = false
        val guide = SpecialEffectNewUserGuideDialog(main, placed[0]) { jumped = true }
        guide.showPopupWindow()
        AppDriver.idle()
        assertTrue(guide.isShowing)
        guide.contentView.findViewById<View>(R.id.iv_jump).performClick()
        AppDriver.idle()
        assertTrue(jumped)
        assertFalse(guide.isShowing)

        jumped = false
        val again = SpecialEffectNewUserGuideDialog(main, placed[0]) { jumped = true }
        again.showPopupWindow()
        AppDriver.idle()
        again.contentView.findViewById<View>(R.id.iv_close).performClick()
        AppDriver.idle()
        assertFalse(jumped)
        assertFalse(again.isShowing)
    }
}
