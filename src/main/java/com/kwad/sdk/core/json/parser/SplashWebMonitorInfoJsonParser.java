/*
 * Converts SplashWebMonitorInfo to and from JSON: event, url and sceneId as strings, status and
 * timeType as ints, and durationMs as a long. Strings are read with optString, and a JSON null is
 * turned into an empty string. Numbers are read with optInt or optLong and default to 0. Writing
 * visits the fields in the same order and leaves out every value equal to its read default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashWebMonitorInfoJsonParser implements JsonParser2 {
    private static void parseFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashWebMonitorInfo.event = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
            splashWebMonitorInfo.event = "";
        }
        // status, and timeType below, default to 0 when absent or not numeric.
        splashWebMonitorInfo.status = json.optInt(StringDecoder.decode("", ""));
        splashWebMonitorInfo.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
            splashWebMonitorInfo.url = "";
        }
        splashWebMonitorInfo.sceneId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
            splashWebMonitorInfo.sceneId = "";
        }
        // durationMs is read with optLong, so durations beyond the int range are kept whole. A
        // missing key gives 0.
        splashWebMonitorInfo.durationMs = json.optLong(StringDecoder.decode("", ""));
        splashWebMonitorInfo.timeType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it differs from its parse default. For example, status
        // 3, an empty url and durationMs 150 give an object with just the status and durationMs
        // keys.
        String event = splashWebMonitorInfo.event;
        if (event != null && !event.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.event);
        }
        int status = splashWebMonitorInfo.status;
        if (status != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), status);
        }
        String url = splashWebMonitorInfo.url;
        if (url != null && !url.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.url);
        }
        String sceneId = splashWebMonitorInfo.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.sceneId);
        }
        long durationMs = splashWebMonitorInfo.durationMs;
        if (durationMs != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), durationMs);
        }
        int timeType = splashWebMonitorInfo.timeType;
        if (timeType != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), timeType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((SplashWebMonitorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((SplashWebMonitorInfo) model, json);
    }
}
