/*
 * Maps the url, title and params strings of a WebPageInfo to and from a JSONObject for the
 * JsonParser2 interface, with the public methods casting the model and delegating to private
 * static helpers. Each field is read with optString, cleaned of the "null" text a JSON null
 * produces, and written back only when non-empty. An empty string therefore stands for an absent
 * key in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.model.WebPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebPageInfoJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebPageInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebPageInfo webPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webPageInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as "null", and an actual "null" string is treated
        // the same, both becoming empty.
        if (JSONObject.NULL.toString().equals(webPageInfo.url)) {
            webPageInfo.url = "";
        }
        webPageInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageInfo.title)) {
            webPageInfo.title = "";
        }
        // params is carried as a plain string, so any structure inside it is neither checked nor
        // decoded here.
        webPageInfo.params = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webPageInfo.params)) {
            webPageInfo.params = "";
        }
    }

    private static JSONObject toJson(WebPageInfo webPageInfo, JSONObject jSONObject) {
        // A null target means a new object is created; a supplied object is modified in place.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null field, which parsing never produces but a caller might set, is skipped just like
        // an empty one.
        String str = webPageInfo.url;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.url);
        }
        String str2 = webPageInfo.title;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.title);
        }
        String str3 = webPageInfo.params;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webPageInfo.params);
        }
        // The result is the same instance that was passed in, or the newly built one when none
        // was.
        return jSONObject;
    }
}
