package unnamed

import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reported events carry the page they come from: the one the caller names, else the app's name. */
@RunWith(RobolectricTestRunner::class)
class SensorsEventReporterTest {
    private fun lastPageTitle() = SensorsDataAPI.sharedInstance().events.last().value.getString("pageTitle")

    @Test
    fun anEventKeepsThePageTitleItsCallerGaveAndOthersGetTheAppsName() {
        SensorsEventReporter.trackSearch("rain", "Templates")
        assertEquals("Templates", lastPageTitle())
        SensorsEventReporter.trackSearch("rain")
        assertEquals(AppUtils.getAppName(), lastPageTitle())
    }
}
