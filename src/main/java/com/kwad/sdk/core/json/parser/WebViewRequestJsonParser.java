/*
 * Converts a b_2.a model to and from JSON with three string fields: url, method and params.
 * Reading turns missing values and JSON nulls into empty strings. Writing skips null and empty
 * strings, so an empty field and an absent key count as the same thing. The public JsonParser2
 * methods cast the model and call the private static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.d.b_2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewRequestJsonParser implements JsonParser2 {
    private static void parseJson(b_2.a cardDataRequest, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        cardDataRequest.url = jSONObject.optString(StringDecoder.W7C("", ""));
        // optString gives an empty string for a missing key but the text of JSONObject.NULL for a
        // JSON null, and this check folds the second case into the first. The same check follows
        // each of the three reads.
        if (JSONObject.NULL.toString().equals(cardDataRequest.url)) {
            cardDataRequest.url = "";
        }
        cardDataRequest.method = jSONObject.optString(StringDecoder.W7C("", ""));
        if (JSONObject.NULL.toString().equals(cardDataRequest.method)) {
            cardDataRequest.method = "";
        }
        cardDataRequest.params = jSONObject.optString(StringDecoder.W7C("", ""));
        if (JSONObject.NULL.toString().equals(cardDataRequest.params)) {
            cardDataRequest.params = "";
        }
    }

    private static JSONObject toJson(b_2.a cardDataRequest, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = cardDataRequest.url;
        // A null or empty url writes no key, and reading that output sets url back to an empty
        // string.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), cardDataRequest.url);
        }
        String str2 = cardDataRequest.method;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), cardDataRequest.method);
        }
        String str3 = cardDataRequest.params;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), cardDataRequest.params);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A JsonModel that is not a b_2.a makes this cast throw ClassCastException.
        parseJson((b_2.a) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((b_2.a) jsonModel, jSONObject);
    }
}
