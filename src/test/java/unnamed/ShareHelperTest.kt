/*
 * Checks both ways ShareHelper sends a made work: to one platform through ShareAction, and to the
 * system chooser by intent. Each test builds its own activity and writes a three-byte made.jpg
 * into its cache directory as the work.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Sharing a made work: to a platform through the share stand-in, or through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    private fun work(activity: Activity) = File(activity.cacheDir, "made.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test
    fun aPlatformShareGoesOutOnlyWhenThePlatformAppIsInstalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Comparing this instance with the one after the call shows whether a share went out; the
        // first call, with no app installed, must leave it unchanged.
        val before = ShareAction.getLastShared()
        ShareHelper.shareFileImage(activity, UMShareAPI.get(activity), SHARE_MEDIA.WEIXIN, work(activity))
        assertSame(before, ShareAction.getLastShared())

        // Registers the package named by SHARE_MEDIA.WEIXIN with the shadow package manager, so
        // the second call finds the platform app installed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = SHARE_MEDIA.WEIXIN.packageName })
        ShareHelper.shareFileImage(activity, UMShareAPI.get(activity), SHARE_MEDIA.WEIXIN, work(activity))
        val shared = ShareAction.getLastShared()
        assertNotSame(before, shared)
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        assertTrue(shared.media is UMImage)
    }

    @Test
    fun theChooserShareStartsTheSystemChooserForTheFile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareHelper.shareFileToChooser(activity, work(activity).absolutePath, "Share")
        val started = shadowOf(activity).nextStartedActivityForResult
        // The chooser must be started for a result with request code 1015, the code
        // shareFileToChooser passes.
        assertEquals(1015, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
    }
}
