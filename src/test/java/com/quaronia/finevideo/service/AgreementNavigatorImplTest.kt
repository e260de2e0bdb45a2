/*
 * Checks the two agreement links the app passes through HostBridge once consent is given. The test
 * launches the app, accepts the consent dialog, and waits for the callback to be set. It then
 * empties the queue of started activities, calls each link, starts the CommonWebActivity it opens,
 * and compares the URL its WebView loaded with the matching string resource.
 */
package com.quaronia.finevideo.service

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HostBridge

/** The agreement links the app hands to its SDK parts once the consent is given open the agreement pages in CommonWebActivity. */
@RunWith(RobolectricTestRunner::class)
class AgreementNavigatorImplTest {

    @Test
    fun thePrivacyAndAgreementLinksOpenTheWebPage() {
        AppDriver.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The callback is set only after the consent is accepted, possibly after posted work, so
        // it is awaited.
        AppDriver.waitFor { HostBridge.callback != null }
        val app = AppDriver.app()
        // Pops every activity started so far, such as the launch path's pages, so the next read
        // returns only what the link opens.
        while (shadowOf(app).nextStartedActivity != null) Unit

        HostBridge.callback!!.openPrivacyPolicy()
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, privacy.component!!.className)
        val page = AppDriver.start(privacy) as CommonWebActivity
        // The shadow WebView's last loaded URL shows that the page loaded url_privacy_policy and
        // not some other page.
        assertEquals(app.getString(R.string.url_privacy_policy), shadowOf(page.getBinding().wbH5).lastLoadedUrl)

        // The queue was emptied by the previous read, so the next started activity is the one this
        // second link opens.
        HostBridge.callback!!.openUserAgreement()
        val agreement = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, agreement.component!!.className)
        val agreementPage = AppDriver.start(agreement) as CommonWebActivity
        assertEquals(app.getString(R.string.url_user_agreement), shadowOf(agreementPage.getBinding().wbH5).lastLoadedUrl)
    }
}
