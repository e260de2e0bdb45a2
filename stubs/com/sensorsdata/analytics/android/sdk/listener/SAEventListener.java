/* Stand-in for the Sensors Analytics SDK's event listener (not served): told of each tracked event. */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void trackEvent(JSONObject jsonObject);
}
