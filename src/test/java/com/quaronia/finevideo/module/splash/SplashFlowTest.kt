package com.quaronia.finevideo.module.splash

import android.app.Activity
import android.content.DialogInterface
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.http.RetrofitHelper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PrivacyManager
import unnamed.RouteProvider
import unnamed.UserSessionManager
import java.io.File

/** The app's start: the consent on a first launch, then the guest login against the backend and the main page. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private lateinit var server: StubServer

    @Before
    fun startBackend() {
        server = StubServer.start(File("src/test/resources/stubserver/start.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun consentDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun consentGivenLogsTheDeviceInAndOpensTheMainPage() {
        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        assertTrue(consentDialog().isShowing)

        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: android.content.Intent? = null
        AppDriver.waitFor {
            next = shadowOf(AppDriver.app()).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(PrivacyManager.getInstance().isAgreed())
        AppDriver.waitFor { UserSessionManager.getUserId().isNotEmpty() }
        assertEquals("device-1", UserSessionManager.getUserId())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentGivenWithoutTheBackendStillOpensTheMainPage() {
        server.stop()
        AppDriver.launch()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: android.content.Intent? = null
        AppDriver.waitFor {
            next = shadowOf(AppDriver.app()).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals("", UserSessionManager.getUserId())
    }

    @Test
    fun consentRefusedLeavesForTheDefaultRoute() {
        registerDefaultRoutePage()
        val splash = AppDriver.launch()
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()

        assertTrue(splash.isFinishing)
        assertFalse(PrivacyManager.getInstance().isAgreed())
        val next = shadowOf(AppDriver.app()).nextStartedActivity
        assertEquals(DefaultRoutePage::class.java.name, next.component!!.className)
    }

    /**
     * The default route's page (the substitute front end) is not in the build yet, so a page of the test's own
     * answers its route, registered the way the app registers its route classes.
     */
    private fun registerDefaultRoutePage() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        register.invoke(null, DefaultRouteRoot::class.java.name)
    }

    class DefaultRoutePage : Activity()

    class DefaultRouteGroup : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            val path = RouteProvider.getDefaultRoute()
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, DefaultRoutePage::class.java, path, "substitute", null, -1, Int.MIN_VALUE)
        }
    }

    class DefaultRouteRoot : IRouteRoot {
        override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
            routes["substitute"] = DefaultRouteGroup::class.java
        }
    }

    @Test
    fun aLaterLaunchSkipsTheConsent() {
        PrivacyManager.getInstance().setAgreed(true)
        AppDriver.launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog == null || !dialog.isShowing)
    }
}
