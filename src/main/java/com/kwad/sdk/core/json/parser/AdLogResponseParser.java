/*
 * Maps an AdLogResponse.Result2 to and from a JSONObject: parseJson reads an int code and a string
 * msg into the model, and toJson writes them back. Fields still at their defaults are left out on
 * write. The JsonParser2 entry points only cast the model and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.AdLogResponse;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLogResponseParser implements JsonParser2 {
    private static void parseAdLogResult(AdLogResponse.Result2 result2, JSONObject json) {
        if (json == null) {
            return;
        }
        result2.code = json.optInt(StringDecoder.decode("", ""));
        result2.msg = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value; this turns it back into an
        // empty message, so a null msg and a missing msg read alike.
        if (JSONObject.NULL.toString().equals(result2.msg)) {
            result2.msg = "";
        }
    }

    private static JSONObject buildAdLogResultJson(AdLogResponse.Result2 result2, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (result2.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result2.code);
        }
        if (result2.msg != null && !result2.msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result2.msg);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdLogResult((AdLogResponse.Result2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildAdLogResultJson((AdLogResponse.Result2) jsonModel, json);
    }
}
