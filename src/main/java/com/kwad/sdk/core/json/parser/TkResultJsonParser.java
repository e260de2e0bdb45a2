/*
 * Reads and writes TkResultHandler.Result, made of an int status, an int errorCode and a string
 * errorMsg. parseJson and toJson cast the model and delegate. Values equal to their read defaults,
 * 0 or an empty string, are left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handler.TkResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TkResultJsonParser implements JsonParser2 {
    private static void parseFields(TkResultHandler.Result result, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both ints default to 0 when absent, so a result object missing its error code reads as
        // code 0.
        result.status = json.optInt(StringDecoder.decode("", ""));
        result.errorCode = json.optInt(StringDecoder.decode("", ""));
        result.errorMsg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(result.errorMsg)) {
            result.errorMsg = "";
        }
    }

    private static JSONObject writeFields(TkResultHandler.Result result, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = result.status;
        // Zero status and code are omitted. A Result with status 1, errorCode 0 and an empty
        // errorMsg serializes to an object holding only status.
        if (status != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), status);
        }
        int errorCode = result.errorCode;
        if (errorCode != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), errorCode);
        }
        String errorMsg = result.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), result.errorMsg);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((TkResultHandler.Result) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((TkResultHandler.Result) model, json);
    }
}
