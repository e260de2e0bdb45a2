/*
 * Checks the settings page on three paths. A 4096-byte file in the cache folder shows its
 * formatted size and is deleted once the dialog is confirmed. An empty cache folder hides the size
 * and opens no dialog. A started server answers the user's details. The third test points the HTTP
 * client at that server through a system property and clears the property in finally, so later
 * tests fall back to the default host.
 */
package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConstants
import unnamed.PreferenceStore
import java.io.File

/** Settings: the cache's size is shown, clearing it (once confirmed) empties the cache folder; the user's details load. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun clearingTheCacheEmptiesItsFolder() {
        // The shown size is worked out from the folder's contents, so the expected text uses the
        // same FileUtils.formatSize on the 4096 bytes written.
        val cached = File(FileUtils.getCacheDirPath(), "clip.tmp").apply { writeBytes(ByteArray(4096)) }
        val page = AppDriver.start(Intent(AppDriver.app(), SettingActivity::class.java))
        val size = page.findViewById<TextView>(R.id.tv_cache_size)
        assertEquals(View.VISIBLE, size.visibility)
        assertEquals(FileUtils.formatSize(4096), size.text.toString())

        page.findViewById<View>(R.id.ll_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()

        assertFalse(cached.exists())
        assertEquals(View.GONE, size.visibility)
    }

    @Test
    fun withNothingCachedNothingIsAskedOrDeleted() {
        // The folder is emptied first so the page opens with nothing to size.
        File(FileUtils.getCacheDirPath()).listFiles()?.forEach { it.deleteRecursively() }
        val page = AppDriver.start(Intent(AppDriver.app(), SettingActivity::class.java))
        assertEquals(View.GONE, page.findViewById<TextView>(R.id.tv_cache_size).visibility)
        page.findViewById<View>(R.id.ll_clear_cache).performClick()
        // Either no dialog was ever made or the latest one is not showing; both count as nothing
        // asked.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theUsersDetailsFromTheBackendReachThePage() {
        val server = StubServer.start(File("src/test/resources/stubserver/phone-user.json"))
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        try {
            PreferenceStore.putString(AppConstants.CURRENT_USER_ID, "phone-13800138000")
            val page = AppDriver.start(Intent(AppDriver.app(), SettingActivity::class.java)) as SettingActivity
            // The presenter must already be bound to this very page when it opens.
            assertSame(page, page.personEdPresenter.getView())
            // the answer comes back under the one empty tag, which the page's first answer branch takes
            AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.toast_bind_success) }
        } finally {
            // Stopped and cleared in finally, so a failed wait leaves neither the server running
            // nor the host property set for the next test.
            server.stop()
            System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
        }
    }
}
