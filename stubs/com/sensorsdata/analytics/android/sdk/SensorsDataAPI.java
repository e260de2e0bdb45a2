/* Stand-in for the Sensors Analytics SDK (not served): keeps the events and profile values it is given, sends nothing. */
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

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

    /** The properties sent with every event. */
    public final JSONObject superProperties = new JSONObject();
    private final List<SAEventListener> listeners = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, properties));
        }
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.trackEvent(properties);
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
                // a null key is not kept
            }
        }
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void profileSetOnce(String property, Object value) {
        profile.putIfAbsent(property, value);
    }

    public void profileSetOnce(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            profileSetOnce(key, properties.opt(key));
        }
    }
}
