/*
 * Serialises the single string data of a DataResult into and out of a JSONObject. The public
 * methods only cast and delegate, so a model of another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DataResultHandler.DataResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DataResultJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.DataResultJsonParser.readFields((DataResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.DataResultJsonParser.writeFields((DataResult) model, json);
    }

    private static void readFields(DataResult result, JSONObject json) {
        // With no source object the result is left exactly as it was.
        if (json == null) {
            return;
        } else {
            result.data = json.optString(StringDecoder.decode("", ""));
            // Folds a JSON null, which optString reports as "null", into "". A stored literal
            // string "null" is also turned into "" here.
            if (JSONObject.NULL.toString().equals(result.data)) {
                result.data = "";
            }

        }
    }

    private static JSONObject writeFields(DataResult result, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // The key is written only for non-null, non-empty data.
        if (result.data != null && !result.data.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.data);
        }

        return json;
    }
}
