/*
 * Converts a TachikomaParams model to and from a JSONObject, covering one boolean and one int
 * field under decoded keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.TachikomaParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((TachikomaParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((TachikomaParams) model, json);
    }

    private static void readFields(TachikomaParams tachikomaParams, JSONObject json) {
        // Null input changes nothing; with any object, a missing key resets enabled to false or
        // type to 0.
        if (json != null) {
            tachikomaParams.enabled = json.optBoolean(StringDecoder.decode("", ""));
            tachikomaParams.type = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(TachikomaParams tachikomaParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true and non-zero values are written; the omitted false and 0 are what readFields
        // produces for absent keys, so type 0 round-trips as 0.
        if (tachikomaParams.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaParams.enabled);
        }
        if (tachikomaParams.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaParams.type);
        }
        return json;
    }
}
