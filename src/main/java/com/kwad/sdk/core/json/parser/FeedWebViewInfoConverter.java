/*
 * Maps a FeedWebViewInfo, made of three strings plus a long duration and an int time type, to and
 * from a JSONObject. parseJson and toJson cast the model and hand it to the private helpers.
 * Parsing defaults missing values to an empty string or 0, and encoding leaves out those same
 * empty or zero values. Encoding writes into the supplied object, or a new one when it is null,
 * and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedWebViewInfoConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseWebViewInfo((FeedWebViewInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeWebViewInfo((FeedWebViewInfo) object, jsonObject);
    }

    private static void parseWebViewInfo(FeedWebViewInfo webViewInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewInfo.event = jsonObject.optString(StringDecoder.decode("", ""));
        // A JSON null value comes back from optString as the text "null". It is normalized to an
        // empty string here and for url and sceneId, so encoding later omits it.
        if (JSONObject.NULL.toString().equals(webViewInfo.event)) {
            webViewInfo.event = "";
        }
        webViewInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewInfo.url)) {
            webViewInfo.url = "";
        }
        webViewInfo.sceneId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewInfo.sceneId)) {
            webViewInfo.sceneId = "";
        }
        // durationMs reads as 0 when absent, the same value encodeWebViewInfo treats as unset;
        // timeType likewise defaults to 0.
        webViewInfo.durationMs = jsonObject.optLong(StringDecoder.decode("", ""));
        webViewInfo.timeType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject encodeWebViewInfo(FeedWebViewInfo webViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each string is written only when it is non-null and non-empty.
        if (webViewInfo.event != null && !webViewInfo.event.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.event);
        }
        if (webViewInfo.url != null && !webViewInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.url);
        }
        if (webViewInfo.sceneId != null && !webViewInfo.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.sceneId);
        }
        // Numeric fields are written only when nonzero.
        if (webViewInfo.durationMs != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.durationMs);
        }
        if (webViewInfo.timeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.timeType);
        }
        return json;
    }
}
