/*
 * Maps a WebViewLoadMsg to and from a JSONObject for the JsonParser2 interface; parseJson and
 * toJson cast the model and delegate to parseFields and buildJson. Parsing overwrites every field
 * from the source object, using "" for missing or JSON-null strings and 0 for a missing state.
 * Building writes only non-empty strings and a non-zero state, so those defaults never appear in
 * the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewLoadMsgSerializer implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebViewLoadMsg) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebViewLoadMsg) jsonModel, jsonObject);
    }

    /**
     * Returns with the model unchanged if the source is null.
     */
    private static void parseFields(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewLoadMsg.url = jsonObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as "null", which is mapped to "" here and for each
        // string field below.
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
            webViewLoadMsg.url = "";
        }
        // optInt gives 0 for an absent or non-numeric value, and buildJson then treats 0 as unset.
        webViewLoadMsg.state = jsonObject.optInt(StringDecoder.decode("", ""));
        webViewLoadMsg.interval = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
            webViewLoadMsg.interval = "";
        }
        webViewLoadMsg.failReason = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
            webViewLoadMsg.failReason = "";
        }
        webViewLoadMsg.costTime = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
            webViewLoadMsg.costTime = "";
        }
    }

    /**
     * Fills and returns the given object, or a new one when none is passed. Each field is written
     * under the key from its own StringDecoder.decode call.
     */
    private static JSONObject buildJson(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewLoadMsg.url != null && !webViewLoadMsg.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewLoadMsg.url);
        }
        // A state of 0 is skipped, so a message with state 0 yields no state key at all.
        if (webViewLoadMsg.state != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewLoadMsg.state);
        }
        if (webViewLoadMsg.interval != null && !webViewLoadMsg.interval.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewLoadMsg.interval);
        }
        if (webViewLoadMsg.failReason != null && !webViewLoadMsg.failReason.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewLoadMsg.failReason);
        }
        if (webViewLoadMsg.costTime != null && !webViewLoadMsg.costTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), webViewLoadMsg.costTime);
        }
        return jsonObject;
    }
}
