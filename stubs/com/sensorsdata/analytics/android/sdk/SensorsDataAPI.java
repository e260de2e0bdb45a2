/* Stand-in for the Sensors Analytics SDK (not served): keeps the events and profile values it is given, sends nothing. */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** The events tracked so far, each as its name and properties. */
    public final List<Map.Entry<String, JSONObject>> events = new ArrayList<>();
    /** The profile values set once. */
    public final Map<String, Object> profile = new HashMap<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, properties));
        }
    }

    public void profileSetOnce(String property, Object value) {
        profile.putIfAbsent(property, value);
    }
}
