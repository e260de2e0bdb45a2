/*
 * Converts a MonitorBatch to and from a JSONObject that holds an integer batch type and an array
 * of KeyValuePair objects, each of which parses itself. The public JsonParser2 methods cast the
 * model and delegate to private static overloads, which read or write each field under a key
 * returned by StringDecoder.W7C.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.monitor.batch.model.KeyValuePair;
import com.kwad.sdk.monitor.batch.model.MonitorBatch;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorBatchJsonParser implements JsonParser2 {
    private static void parseJson(MonitorBatch monitorBatch, JSONObject jSONObject) {
        // A null object returns at once and leaves batchType and pairs exactly as they were.
        if (jSONObject == null) {
            return;
        }
        monitorBatch.batchType = jSONObject.optInt(StringDecoder.W7C("", ""));
        // The list is replaced before the array is read, so after any non-null input pairs is a
        // new list, empty when the key is missing or not an array.
        monitorBatch.pairs = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.W7C("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                KeyValuePair keyValuePair = new KeyValuePair();
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed straight to KeyValuePair.parseJson.
                keyValuePair.parseJson(optJSONArray.optJSONObject(i));
                monitorBatch.pairs.add(keyValuePair);
            }
        }
    }

    private static JSONObject toJson(MonitorBatch monitorBatch, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero batch type is left out, and the default of 0 from optInt restores it on the next
        // parse.
        if (monitorBatch.batchType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorBatch.batchType);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), monitorBatch.pairs);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((MonitorBatch) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((MonitorBatch) jsonModel, jSONObject);
    }
}
