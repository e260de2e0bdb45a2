/*
 * Moves video playback report data between a model and a flat JSON object: timing values, a type
 * code, numeric identifiers and two URL strings. parseJson and toJson cast the generic model to
 * VideoPlayInfo and call private static helpers that read or write each field under its own key.
 * The writer skips default values and the reader restores those same defaults, so the two stay
 * symmetric.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.video.report.model.VideoPlayInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPlayInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of another type fails here with ClassCastException.
        parseFromJson((VideoPlayInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((VideoPlayInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(VideoPlayInfo videoPlayInfo, JSONObject jSONObject) {
        // A null source leaves every field as it was; a null model with a non-null source throws
        // NullPointerException on the first assignment.
        if (jSONObject == null) {
            return;
        }
        // Each optLong returns 0 for a missing key or a value that cannot be read as a number,
        // which is the value toJson omits.
        videoPlayInfo.playStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.playEndTime = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.pauseDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.videoDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.videoType = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPlayInfo.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null. That text, and an actual "null"
        // string, become "" here, and the same applies to pageUrl below.
        if (JSONObject.NULL.toString().equals(videoPlayInfo.videoUrl)) {
            videoPlayInfo.videoUrl = "";
        }
        videoPlayInfo.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.sceneType = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.pageUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoPlayInfo.pageUrl)) {
            videoPlayInfo.pageUrl = "";
        }
    }

    private static JSONObject toJson(VideoPlayInfo videoPlayInfo, JSONObject jSONObject) {
        // Writes into the caller's object when one is given, so its existing entries are kept;
        // otherwise starts an empty object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero numbers and null or empty URLs are left out. For example, a model with only
        // playStartTime 1200 set yields an object with that one key.
        if (videoPlayInfo.playStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.playStartTime);
        }
        if (videoPlayInfo.playEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.playEndTime);
        }
        if (videoPlayInfo.pauseDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.pauseDuration);
        }
        if (videoPlayInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.videoDuration);
        }
        if (videoPlayInfo.videoType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.videoType);
        }
        if (videoPlayInfo.videoUrl != null && !videoPlayInfo.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.videoUrl);
        }
        if (videoPlayInfo.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.llsid);
        }
        if (videoPlayInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.creativeId);
        }
        if (videoPlayInfo.sceneType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.sceneType);
        }
        if (videoPlayInfo.pageUrl != null && !videoPlayInfo.pageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.pageUrl);
        }
        return jSONObject;
    }
}
