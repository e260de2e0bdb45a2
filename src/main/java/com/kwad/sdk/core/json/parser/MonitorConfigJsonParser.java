/*
 * Maps a MonitorConfig to and from JSON: a long switch value, a list of strings, a list of
 * MonitorConfigEntry objects, a byte count, a sample rate and a list of MonitorRecord objects.
 * Parsing reads the fields in a fixed order and rebuilds each list from scratch. Serializing
 * writes the scalars only when they are non-zero and always writes all three lists. The public
 * JsonParser2 methods cast the model and forward it to the private static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.monitor.MonitorConfig;
import com.kwad.sdk.monitor.record.MonitorRecord;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorConfigJsonParser implements JsonParser2 {
    private static void parseJson(MonitorConfig monitorConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        monitorConfig.funcSwitch = jSONObject.optLong(StringDecoder.W7C("", ""));
        // Each list is reset even when its array is absent, so a second parse into the same object
        // never keeps items from the first.
        monitorConfig.stringValues = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.W7C("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // opt returns the raw element, so an element that is not a String, including a
                // JSON null, makes this cast throw ClassCastException and stops the parse with the
                // later fields unset.
                monitorConfig.stringValues.add((String) optJSONArray.opt(i));
            }
        }
        monitorConfig.entries = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.W7C("", ""));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                MonitorConfig.MonitorConfigEntry monitorConfigEntry = new MonitorConfig.MonitorConfigEntry();
                // Elements that are not objects arrive here as null from optJSONObject.
                monitorConfigEntry.parseJson(optJSONArray2.optJSONObject(i2));
                monitorConfig.entries.add(monitorConfigEntry);
            }
        }
        monitorConfig.byteCount = jSONObject.optLong(StringDecoder.W7C("", ""));
        // Unlike optLong, optDouble yields NaN rather than 0 when the key is missing or cannot be
        // converted.
        monitorConfig.sampleRate = jSONObject.optDouble(StringDecoder.W7C("", ""));
        monitorConfig.records = new ArrayList();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.W7C("", ""));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                MonitorRecord monitorRecord = new MonitorRecord();
                monitorRecord.parseJson(optJSONArray3.optJSONObject(i3));
                monitorConfig.records.add(monitorRecord);
            }
        }
    }

    private static JSONObject toJson(MonitorConfig monitorConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (monitorConfig.funcSwitch != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.funcSwitch);
        }
        // The lists get no zero or emptiness check: whatever they hold is passed to
        // JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.stringValues);
        JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.entries);
        if (monitorConfig.byteCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.byteCount);
        }
        // Only exactly 0.0 is skipped; NaN is not equal to 0.0, so a NaN read by parseJson passes
        // this check.
        if (monitorConfig.sampleRate != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.sampleRate);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorConfig.records);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((MonitorConfig) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((MonitorConfig) jsonModel, jSONObject);
    }
}
