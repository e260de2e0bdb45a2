/*
 * Moves the one string field, data, of a DataParams between the model and a JSONObject. toJson
 * fills the object it is given, or a new one when that is null, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DataHandler.DataParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DataParamsJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        DataParamsJsonParser.readFields((DataParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return DataParamsJsonParser.writeFields((DataParams) model, json);
    }

    private static void readFields(DataParams params, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optString gives "" for a missing key and the text "null" for a JSON null. The
            // following check turns that text into "".
            params.data = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(params.data)) {
                params.data = "";
            }

        }
    }

    private static JSONObject writeFields(DataParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Null and empty data are skipped. On the next read either case comes back as "".
        if (params.data != null && !params.data.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.data);
        }

        return json;
    }
}
