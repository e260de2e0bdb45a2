/*
 * Maps the three string fields of a JsParamInfo, name, value and extra, to and from a JSONObject
 * under decoded keys. The JsonParser2 methods cast the JsonModel and call private static helpers.
 * On read, a missing key yields an empty string, and a JSON null, which optString returns as the
 * text "null", is also turned into an empty string. On write, null or empty fields are left out,
 * so both cases read back as empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.model.JsParamInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewJsParamParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((JsParamInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((JsParamInfo) jsonModel, object);
    }

    /**
     * A null object returns at once, so the fields keep whatever values they already held.
     */
    private static void fromJson(JsParamInfo jsParamInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        jsParamInfo.name = object.optString(StringDecoder.decode("", ""));
        // The check compares against the text itself, so a genuine string "null" is emptied too.
        // The same rule applies to value and extra below.
        if (JSONObject.NULL.toString().equals(jsParamInfo.name)) {
            jsParamInfo.name = "";
        }
        jsParamInfo.value = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsParamInfo.value)) {
            jsParamInfo.value = "";
        }
        jsParamInfo.extra = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsParamInfo.extra)) {
            jsParamInfo.extra = "";
        }
    }

    private static JSONObject toJson(JsParamInfo jsParamInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        String name = jsParamInfo.name;
        // Testing for null before equals avoids a NullPointerException on an unset field, and an
        // empty string is omitted just like null.
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), jsParamInfo.name);
        }
        String value = jsParamInfo.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), jsParamInfo.value);
        }
        String extra = jsParamInfo.extra;
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), jsParamInfo.extra);
        }
        // When the caller passed a non-null object, that same instance is returned with these keys
        // merged into it.
        return object;
    }
}
