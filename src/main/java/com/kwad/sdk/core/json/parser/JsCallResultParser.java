/*
 * Converts a JsCallResult between its fields and a JSONObject, with parseJson and toJson casting
 * the JsonModel and delegating to static helpers. Reading uses the opt getters, so a missing or
 * unconvertible key leaves errorCode, status or time at zero and success at false. Writing mirrors
 * this by omitting every field still at that default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.model.JsCallResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsCallResultParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((JsCallResult) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((JsCallResult) object, jsonObject);
    }

    private static void parseFields(JsCallResult jsCallResult, JSONObject jsonObject) {
        // A null source object leaves every field as it was instead of resetting it.
        if (jsonObject == null) return;
        jsCallResult.errorCode = jsonObject.optInt(StringDecoder.decode("", ""));
        jsCallResult.status = jsonObject.optInt(StringDecoder.decode("", ""));
        jsCallResult.time = jsonObject.optLong(StringDecoder.decode("", ""));
        jsCallResult.success = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(JsCallResult jsCallResult, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        if (jsCallResult.errorCode != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCallResult.errorCode);
        };if (jsCallResult.status != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCallResult.status);
        };if (jsCallResult.time != 0L) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCallResult.time);
        };if (jsCallResult.success) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCallResult.success);
        };
        return jsonObject;
    }
}
