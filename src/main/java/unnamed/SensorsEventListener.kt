package unnamed

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject

/** Writes each tracked analytics event to the app log. */
class SensorsEventListener : SAEventListener {
    override fun trackEvent(jsonObject: JSONObject?) {
        LogUtil.logInfo(jsonObject?.toString())
    }
}
