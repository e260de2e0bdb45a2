package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** The app's analytics events, sent through the Sensors Analytics SDK. */
object TrackHelper {

    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        SensorsDataAPI.sharedInstance().track(event, json)
    }

    @JvmStatic
    fun track(event: String, value: String, id: Int, timestamp: Long) =
        send(event, "value" to value, "id" to id, "timestamp" to timestamp)

    @JvmStatic
    fun trackAd(event: String, adType: String?, adSource: String?, adId: String?, reason: String?) =
        send(event, "ad_type" to adType, "ad_source" to adSource, "ad_id" to adId, "reason" to reason)

    @JvmStatic
    fun trackClick(page: String, element: String, extra: String) =
        send("click", "page" to page, "element" to element, "extra" to extra)

    @JvmStatic
    fun trackExposure(page: String, extra: String) = send("exposure", "page" to page, "extra" to extra)

    @JvmStatic
    fun trackEvent(event: String) = send(event)

    @JvmStatic
    fun trackEvent(page: String, element: String, position: Int, action: String, index: Int) =
        send(action, "page" to page, "element" to element, "position" to position, "index" to index)

    @JvmStatic
    fun trackEventWithValue(event: String, value: Any?) = send(event, "value" to value)

    @JvmStatic
    fun trackPrivacyPrompt() = send("privacy_prompt")

    @JvmStatic
    fun trackPrivacyResult(agreed: Boolean) = send("privacy_result", "agreed" to agreed)

    @JvmStatic
    fun trackSplashAction(action: String) = send("splash_action", "action" to action)

    @JvmStatic
    fun trackSplashEvent(event: String) = send("splash_event", "event" to event)

    @JvmStatic
    fun trackSplashEnd(reason: String) = send("splash_end", "reason" to reason)

    @JvmStatic
    fun trackSplashVideoResult(played: Boolean) = send("splash_video", "played" to played)
}
