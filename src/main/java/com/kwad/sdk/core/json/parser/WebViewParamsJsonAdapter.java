/*
 * Transfers the fields of a WebViewParams, three strings and an int pageType, between the object
 * and a JSONObject through the JsonParser2 interface. The public methods cast the model and
 * delegate to private static helpers. Parsing assigns each field from its key, defaulting to an
 * empty string or 0, and toJson writes a key only when its string is non-empty or its number
 * nonzero. As a result a model at its defaults serialises to an object with no keys added.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.model.WebViewParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewParamsJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebViewParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewParams) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebViewParams webViewParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString maps a missing key to empty, and the following check maps a JSON null's "null"
        // text to empty too.
        webViewParams.sceneName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewParams.sceneName)) {
            webViewParams.sceneName = "";
        }
        webViewParams.pageTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewParams.pageTitle)) {
            webViewParams.pageTitle = "";
        }
        // pageType becomes 0 when absent or not numeric, which toJson reads as unset.
        webViewParams.pageType = jSONObject.optInt(StringDecoder.decode("", ""));
        webViewParams.extraData = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewParams.extraData)) {
            webViewParams.extraData = "";
        }
    }

    private static JSONObject toJson(WebViewParams webViewParams, JSONObject jSONObject) {
        // Without a target a new object is built; otherwise keys are added to the caller's object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = webViewParams.sceneName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewParams.sceneName);
        }
        String str2 = webViewParams.pageTitle;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewParams.pageTitle);
        }
        // A pageType of 0 writes no key, so it cannot be told apart from one that was never set.
        if (webViewParams.pageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewParams.pageType);
        }
        // extraData is written only when non-null and non-empty, matching the empty default from
        // parsing.
        String str3 = webViewParams.extraData;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewParams.extraData);
        }
        // The caller's object, or the new one, is returned after all four fields have been
        // considered.
        return jSONObject;
    }
}
