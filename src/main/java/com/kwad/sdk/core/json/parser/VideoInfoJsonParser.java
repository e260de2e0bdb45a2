/*
 * Serialises PhotoInfo.VideoInfo to and from JSON: three strings, a long duration, three ints and
 * four doubles. Reading takes the org.json opt defaults, except that two of the ratio fields get
 * an explicit fallback parsed from a decoded string. Writing omits strings that are null or empty
 * and numbers equal to zero. The exceptions are widthRatio and heightRatio, which are always
 * written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoInfoJsonParser implements JsonParser2 {
    /**
     * Casts to PhotoInfo.VideoInfo, so other model types throw ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((PhotoInfo.VideoInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((PhotoInfo.VideoInfo) jsonModel, jSONObject);
    }

    /**
     * A null object returns at once and leaves the model as it was. Otherwise every field is
     * overwritten.
     */
    private static void readFields(PhotoInfo.VideoInfo videoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        videoInfo.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // a JSON null is read back as the text "null"
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = "";
        }
        videoInfo.manifest = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = "";
        }
        videoInfo.firstFrame = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = "";
        }
        // duration is read with optLong, so values beyond the int range survive. size, width and
        // height use optInt and default to 0.
        videoInfo.duration = jSONObject.optLong(StringDecoder.decode("", ""));
        videoInfo.size = jSONObject.optInt(StringDecoder.decode("", ""));
        videoInfo.width = jSONObject.optInt(StringDecoder.decode("", ""));
        videoInfo.height = jSONObject.optInt(StringDecoder.decode("", ""));
        // optDouble without a fallback yields NaN, not 0, when the key is missing or not numeric.
        // leftRatio and topRatio read from an object lacking them are therefore NaN.
        videoInfo.leftRatio = jSONObject.optDouble(StringDecoder.decode("", ""));
        videoInfo.topRatio = jSONObject.optDouble(StringDecoder.decode("", ""));
        // The fallback is parsed from a decoded string on every call, before optDouble runs. A
        // string that is not a number throws NumberFormatException.
        videoInfo.widthRatio = jSONObject.optDouble(StringDecoder.decode("", ""),
                new Double(StringDecoder.decode("", "")).doubleValue());
        videoInfo.heightRatio = jSONObject.optDouble(StringDecoder.decode("", ""),
                new Double(StringDecoder.decode("", "")).doubleValue());
    }

    /**
     * Builds the output from the fields that differ from zero or empty, plus the two size ratios.
     */
    private static JSONObject writeFields(PhotoInfo.VideoInfo videoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = videoInfo.videoUrl;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.videoUrl);
        }
        String str2 = videoInfo.manifest;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.manifest);
        }
        String str3 = videoInfo.firstFrame;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.firstFrame);
        }
        // Zero duration, size, width and height are skipped, and their absent keys read back as 0.
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.height);
        }
        // The check is an exact comparison with 0.0, so any nonzero value, however small, is
        // written. Negative zero compares equal and is skipped too.
        if (videoInfo.leftRatio != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.topRatio);
        }
        // Writing these two ratios every time means a stored value, even 0, reads back as itself
        // rather than being replaced by readFields' explicit fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.widthRatio);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoInfo.heightRatio);
        // Returns the supplied object if there was one, otherwise the one created above.
        return jSONObject;
    }
}
