/*
 * Starts the web page the way its callers do and reads what it loaded from the WebView's shadow.
 * The settings page shows the cancellation item only once a login is saved; the test starts the
 * cancellation page and the customer-service page from the settings page's started intents. The
 * other tests call CommonWebActivity.start directly. One checks the parameters added to a url that
 * asks for them, and one checks that a scheme no app handles is consumed while the page stays
 * open.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppUrls
import unnamed.DeviceIdProvider
import unnamed.UserSessionManager

/**
 * The web page: the settings' "cancel the account" (shown to a logged-in user only) and customer service open their pages, and a
 * url that asks for the phone's head gets the phone id and product appended. Title and url share one (empty) extra
 * key, so the title shows the url.
 */
@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")

    @Test
    fun theSettingsOpenTheCancellationAndCustomerServicePages() {
        val loggedOut = AppDriver.start(Intent(AppDriver.app(), SettingActivityNew::class.java))
        // The logged-out check comes before the login is saved, because the saved session stays in
        // place for the rest of the test.
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.ll_account_cancellation).visibility)

        // The second settings page is started after the login is saved, so it reads the logged-in
        // session and shows the item.
        UserSessionManager.saveLoginResponse(LoginResponse(userId = "phone-13800138000", registerType = 2))
        val settings = AppDriver.start(Intent(AppDriver.app(), SettingActivityNew::class.java))
        settings.findViewById<View>(R.id.ll_account_cancellation).performClick()
        // AppDriver.start launches the intent that the settings page asked the system to start.
        val web = AppDriver.start(shadowOf(settings).nextStartedActivity) as CommonWebActivity

        val url = settings.getString(R.string.url_account_cancellation)
        // The WebView shadow records the last url passed to loadUrl.
        assertEquals(url, shadowOf(web.getBinding().wbH5).lastLoadedUrl)
        // Title and url are read from the same extra key, so the title text equals the url.
        assertEquals(url, web.getBinding().tvTitle.text.toString())

        // The customer-service item gives its url as the only argument.
        settings.findViewById<View>(R.id.ll_feedback).performClick()
        val service = AppDriver.start(shadowOf(settings).nextStartedActivity) as CommonWebActivity
        assertEquals(AppUrls.getWebimUrl(), shadowOf(service.getBinding().wbH5).lastLoadedUrl)
    }

    @Test
    fun aUrlAskingForThePhoneHeadGetsItAppended() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The url already has a query, so the added parameters are joined with an ampersand, not a
        // question mark.
        CommonWebActivity.start(from, "Help", "https://h5.example/help?needPhead=true")
        val web = AppDriver.start(shadowOf(from).nextStartedActivity) as CommonWebActivity

        assertEquals(
            "https://h5.example/help?needPhead=true&phoneid=${DeviceIdProvider.getPhoneId()}&realPrdid=1410144",
            shadowOf(web.getBinding().wbH5).lastLoadedUrl
        )
    }

    @Test
    fun aUrlNoAppTakesKeepsThePageOpen() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonWebActivity.start(from, "Help", "https://h5.example/help")
        val web = AppDriver.start(shadowOf(from).nextStartedActivity) as CommonWebActivity
        // With activity checks on, starting an intent that no activity resolves throws, which
        // drives the page's no-app path.
        shadowOf(AppDriver.app()).checkActivities(true)

        val webView = web.getBinding().wbH5
        // Returning true means the page consumed the url itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "unknownapp://open"))
        assertFalse(web.isFinishing)
    }
}
