/*
 * Reads and writes the status and enabled fields of TachikomaInfo, with parseJson and toJson
 * casting the model and delegating to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFromJson((TachikomaInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeToJson((TachikomaInfo) model, json);
    }

    private static void readFromJson(TachikomaInfo tachikomaInfo, JSONObject json) {
        // A null json leaves both fields as they were. Otherwise each field is reset, with a
        // missing key giving 0 or false.
        if (json == null) {
            return;
        }
        tachikomaInfo.status = json.optInt(StringDecoder.decode("", ""));
        tachikomaInfo.enabled = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(TachikomaInfo tachikomaInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Default values are omitted here, and they survive a round trip: a missing key reads back
        // as 0 or false, exactly the values that were skipped.
        if (tachikomaInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaInfo.status);
        }
        if (tachikomaInfo.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaInfo.enabled);
        }
        return json;
    }
}
