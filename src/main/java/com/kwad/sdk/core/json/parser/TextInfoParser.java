/*
 * Converts a MonitorConfigEntry pair of strings, key and value, to and from JSON using parseJson
 * and toJson, which cast and delegate to the static helpers. A missing key and a JSON null both
 * read as "", and null or "" values are not written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.monitor.config.MonitorConfigEntry;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class TextInfoParser implements JsonParser2 {
    /**
     * Returns at once on a null object.
     */
    private static void readFromJson(MonitorConfigEntry monitorConfigEntry, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        monitorConfigEntry.key = jsonObject.optString(StringCipher.decode("", ""));
        // optString turns JSON null into the text "null", which is reset to "" here.
        if (JSONObject.NULL.toString().equals(monitorConfigEntry.key)) {
            monitorConfigEntry.key = "";
        }
        monitorConfigEntry.value = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorConfigEntry.value)) {
            monitorConfigEntry.value = "";
        }
    }

    /**
     * Adds to the caller's object when it is non-null and returns it; an existing key is left
     * untouched when the matching field is null or "".
     */
    private static JSONObject writeToJson(MonitorConfigEntry monitorConfigEntry, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        if (monitorConfigEntry.key != null && !monitorConfigEntry.key.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorConfigEntry.key);
        }
        if (monitorConfigEntry.value != null && !monitorConfigEntry.value.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorConfigEntry.value);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The JsonModel must be a MonitorConfigEntry, or the cast throws ClassCastException.
        readFromJson((MonitorConfigEntry) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((MonitorConfigEntry) jsonModel, jsonObject);
    }
}
