/*
 * Carries a VideoPlayResult between its fields and a JSON object: an int code, a message, a video
 * URL, three long identifiers and an extra log string. Both JsonParser2 methods cast the model and
 * delegate to private static helpers. Parsing resets every field, with 0 or an empty string where
 * keys are missing. Serialising writes only non-zero numbers and non-empty strings, so the two
 * directions agree on defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.video.report.model.VideoPlayResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPlayResultJsonParser implements JsonParser2 {

    /**
     * Casts to VideoPlayResult, so any other model type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((VideoPlayResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((VideoPlayResult) jsonModel, jSONObject);
    }

    /**
     * A null object leaves every field of the model as it was.
     */
    private static void readFields(VideoPlayResult videoPlayResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // code reads as 0 when missing. writeFields omits 0, so an object carrying a code of 0 and
        // one with no code parse alike.
        videoPlayResult.code = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPlayResult.msg = jSONObject.optString(StringDecoder.decode("", ""));
        // a JSON null is read back as the text "null"
        if (JSONObject.NULL.toString().equals(videoPlayResult.msg)) {
            videoPlayResult.msg = "";
        }
        videoPlayResult.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoPlayResult.videoUrl)) {
            videoPlayResult.videoUrl = "";
        }
        // The three identifiers use optLong, so they are kept as long rather than narrowed to int.
        // A missing or non-numeric value gives 0.
        videoPlayResult.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayResult.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayResult.extraId = jSONObject.optLong(StringDecoder.decode("", ""));
        // logExtra is taken as a single string, with no nested parsing here.
        videoPlayResult.logExtra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoPlayResult.logExtra)) {
            videoPlayResult.logExtra = "";
        }
    }

    /**
     * Mirrors readFields: every field written here is one that readFields would not restore from
     * its own default.
     */
    private static JSONObject writeFields(VideoPlayResult videoPlayResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A code of 0 is left out, while any other value, negative included, is written.
        if (videoPlayResult.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.code);
        }
        String str = videoPlayResult.msg;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.msg);
        }
        String str2 = videoPlayResult.videoUrl;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.videoUrl);
        }
        // Each identifier is written only when nonzero, so an identifier of 0 and a missing one
        // look the same in the output.
        if (videoPlayResult.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.llsid);
        }
        if (videoPlayResult.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.creativeId);
        }
        if (videoPlayResult.extraId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.extraId);
        }
        String str3 = videoPlayResult.logExtra;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayResult.logExtra);
        }
        // Returns the supplied object with the non-default keys added, or a new object when none
        // was given.
        return jSONObject;
    }
}
