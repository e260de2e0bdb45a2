/*
 * Converts a status result between its in-memory model and a JSON object, reading and writing one
 * integer under a single key. Callers use the JsonParser2 methods, which cast the generic model
 * and pass it to the private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStatusResultParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((StatusJsHandler.StatusResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((StatusJsHandler.StatusResult) jsonModel, jSONObject);
    }

    private static void parseFromJson(StatusJsHandler.StatusResult statusResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value sets status to 0. toJson leaves out a status of 0, so a
        // zero status round-trips.
        statusResult.status = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(StatusJsHandler.StatusResult statusResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (statusResult.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), statusResult.status);
        }
        return jSONObject;
    }
}
