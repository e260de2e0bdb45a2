/*
 * Converts web error details (a URL, an integer code, a reason string and an extra integer)
 * between a WebErrorInfo model and JSON. The interface methods cast the generic model and delegate
 * to private static helpers. Writing skips null, empty and zero values, and reading fills them
 * back with "" or 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.WebErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebErrorInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebErrorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebErrorInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebErrorInfo webErrorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webErrorInfo.errorUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // Replaces the text "null" that optString yields for a JSON null with "", so callers see
        // an empty URL; errorReason is handled the same way below.
        if (JSONObject.NULL.toString().equals(webErrorInfo.errorUrl)) {
            webErrorInfo.errorUrl = "";
        }
        webErrorInfo.errorCode = jSONObject.optInt(StringDecoder.decode("", ""));
        webErrorInfo.errorReason = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webErrorInfo.errorReason)) {
            webErrorInfo.errorReason = "";
        }
        webErrorInfo.errorExtra = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebErrorInfo webErrorInfo, JSONObject jSONObject) {
        // A caller-supplied object is filled in place and returned. Entries already in it stay
        // unless a key written here overwrites them.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webErrorInfo.errorUrl != null && !webErrorInfo.errorUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webErrorInfo.errorUrl);
        }
        // An errorCode of 0 is dropped, so after a round trip it cannot be told apart from a
        // missing code.
        if (webErrorInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webErrorInfo.errorCode);
        }
        if (webErrorInfo.errorReason != null && !webErrorInfo.errorReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webErrorInfo.errorReason);
        }
        if (webErrorInfo.errorExtra != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webErrorInfo.errorExtra);
        }
        return jSONObject;
    }
}
