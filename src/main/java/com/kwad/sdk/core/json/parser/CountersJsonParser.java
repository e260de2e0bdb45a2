/*
 * Copies the three integer counters of a CountersParams to and from a JSONObject, each stored
 * under a key returned by StringDecoder.decode. parseJson and toJson cast the generic model and
 * pass it to the private reader or writer, so any other model type fails with a
 * ClassCastException. Reading always sets all three counters. Writing leaves out zero counters,
 * and those read back as zero anyway.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextCountersHandler.CountersParams;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CountersJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.CountersJsonParser.readFields((CountersParams) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.CountersJsonParser.writeFields((CountersParams) model, json);
    }

    private static void readFields(CountersParams params, JSONObject json) {
        // A null source returns at once, so every counter keeps its current value.
        if (json == null) {
            return;
        } else {
            // optInt gives 0 when the key is missing or not numeric, so an absent counter resets
            // the field to 0 rather than keeping its old value.
            params.showCount = json.optInt(StringDecoder.decode("", ""));
            params.clickCount = json.optInt(StringDecoder.decode("", ""));
            params.closeCount = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(CountersParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only non-zero counters are written. For example, showCount 0, clickCount 3 and
        // closeCount 0 put just the click key into the object.
        if (params.showCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.showCount);
        }

        if (params.clickCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.clickCount);
        }

        if (params.closeCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.closeCount);
        }

        return json;
    }
}
