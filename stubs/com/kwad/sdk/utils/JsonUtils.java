/* Stand-in for the ad SDK's JsonUtils (not served): puts values, lists and models into a JSONObject. */
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    protected JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, float value) {
        put(json, key, (double) value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    /** Puts a list as a JSON array; models in it are written with their own toJson(). */
    public static void putValue(JSONObject json, String key, List<?> values) {
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value instanceof JsonModel ? ((JsonModel) value).toJson() : value);
        }
        put(json, key, array);
    }

    /** Puts a model as the JSON object it writes; a null model is left out. */
    public static void putJsonModel(JSONObject json, String key, JsonModel model) {
        if (model == null) {
            return;
        }
        put(json, key, model.toJson());
    }

    public static void putModel(JSONObject json, String key, JsonModel model) {
        putJsonModel(json, key, model);
    }

    public static void putObject(JSONObject json, String key, JsonModel model) {
        putJsonModel(json, key, model);
    }

    private static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.printStackTraceOnly(e);
        }
    }
}
