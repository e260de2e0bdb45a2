/*
 * Copies the fields of a WebViewCommercialMsg between the model and a JSONObject through the
 * JsonParser2 interface. parseJson and toJson only cast the JsonModel and pass it to parseFields
 * or buildJson, so any other model type fails with a ClassCastException. parseFields sets every
 * field. buildJson leaves out strings that are null or equal to "" and a rate of 0.0, so a field
 * parsed as "" or 0.0 is absent after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewCommercialMsgSerializer implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebViewCommercialMsg) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebViewCommercialMsg) jsonModel, jsonObject);
    }

    /**
     * A null source returns at once and leaves the model unchanged. Otherwise every field is
     * overwritten, and optString gives "" for an absent key.
     */
    private static void parseFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString turns a JSON null into the text "null", so this string field and each one
        // below is reset to "" afterwards. A stored literal "null" string is reset the same way.
        webViewCommercialMsg.category = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
            webViewCommercialMsg.category = "";
        }
        webViewCommercialMsg.tag = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
            webViewCommercialMsg.tag = "";
        }
        webViewCommercialMsg.primaryKey = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
            webViewCommercialMsg.primaryKey = "";
        }
        // optJSONObject gives null when the key is absent or does not hold an object, and these
        // two fields are kept as they come, with no default.
        webViewCommercialMsg.msg = jsonObject.optJSONObject(StringDecoder.decode("", ""));
        webViewCommercialMsg.extraParam = jsonObject.optJSONObject(StringDecoder.decode("", ""));
        webViewCommercialMsg.eventId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
            webViewCommercialMsg.eventId = "";
        }
        // optDouble yields NaN, not 0.0, when the key is absent or not numeric.
        webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decode("", ""));
        webViewCommercialMsg.suffixRatio = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
            webViewCommercialMsg.suffixRatio = "";
        }
    }

    /**
     * Writes into the caller's object when one is given and returns that same object. A null
     * argument gets a fresh one.
     */
    private static JSONObject buildJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewCommercialMsg.category != null && !webViewCommercialMsg.category.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.category);
        }
        if (webViewCommercialMsg.tag != null && !webViewCommercialMsg.tag.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.tag);
        }
        if (webViewCommercialMsg.primaryKey != null && !webViewCommercialMsg.primaryKey.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.primaryKey);
        }
        // msg and extraParam go to putValue without any check, even when parsing left them null.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.msg);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.extraParam);
        if (webViewCommercialMsg.eventId != null && !webViewCommercialMsg.eventId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.eventId);
        }
        // Only an exact 0.0 is treated as unset and left out. A NaN rate is not equal to 0.0, so
        // it is passed on.
        if (webViewCommercialMsg.rate != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.rate);
        }
        if (webViewCommercialMsg.suffixRatio != null && !webViewCommercialMsg.suffixRatio.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewCommercialMsg.suffixRatio);
        }
        return jsonObject;
    }
}
