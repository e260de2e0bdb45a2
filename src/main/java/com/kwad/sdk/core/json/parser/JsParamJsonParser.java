/*
 * Maps the single int status of JsParamHandler.JsParam to and from a JSONObject. Parsing reads it
 * with optInt, which defaults to 0, and writing emits it only when it is nonzero, so a status of 0
 * produces no key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsParamHandler.JsParam;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class JsParamJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((JsParam) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((JsParam) model, jsonObject);
    }

    private static void parseJsonFields(JsParam jsParam, JSONObject jsonObject) {
        // A null object leaves status unchanged.
        if (jsonObject == null) {
            return;
        }
        jsParam.status = jsonObject.optInt(StringDecryptor.decrypt("", ""));
    }

    private static JSONObject toJsonFields(JsParam jsParam, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, a status of 1 is written, while a status of 0 is omitted and optInt reads
        // it back as 0.
        if (jsParam.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), jsParam.status);
        }
        return jsonObject;
    }
}
