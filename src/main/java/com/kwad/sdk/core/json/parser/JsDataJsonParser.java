package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsDataHandler.JsDataParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Maps the string data of a JsDataParams to and from a JSONObject. toJson writes into the given
 * object, or into a new one when that is null, and returns whichever was used.
 */
public final class JsDataJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.JsDataJsonParser.readFields((JsDataParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.JsDataJsonParser.writeFields((JsDataParams) model, json);
    }

    private static void readFields(JsDataParams params, JSONObject json) {
        // A null source returns at once, so params.data is not touched.
        if (json == null) {
            return;
        } else {
            // A missing key gives "", and a JSON null gives the text "null", which the following
            // check turns into "".
            params.data = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(params.data)) {
                params.data = "";
            }

        }
    }

    private static JSONObject writeFields(JsDataParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Empty or null data is not written, which matches what a read of the missing key returns.
        if (params.data != null && !params.data.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), params.data);
        }

        return json;
    }
}
