/*
 * Reads and writes an ImageLoaderInfo's three integer counts and its double duration through a
 * JSONObject keyed by StringDecoder.decode results. Parsing fills the model in place, and
 * serializing leaves out any value equal to zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ImageLoaderInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson2((ImageLoaderInfo) model, json);
    }

    private static void parseJson2(ImageLoaderInfo imageLoaderInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The three counts default to 0 when their keys are missing; nothing here checks
        // totalCount against the failed and success counts.
        imageLoaderInfo.totalCount = json.optInt(StringDecoder.decode("", ""));
        imageLoaderInfo.failedCount = json.optInt(StringDecoder.decode("", ""));
        imageLoaderInfo.successCount = json.optInt(StringDecoder.decode("", ""));
        // Unlike optInt, org.json's optDouble returns NaN, not 0, when the key is absent or not
        // numeric.
        imageLoaderInfo.duration = json.optDouble(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((ImageLoaderInfo) model, json);
    }

    private static JSONObject toJson2(ImageLoaderInfo imageLoaderInfo, JSONObject json) {
        // A given object is filled in and returned; otherwise a new one is created.
        if (json == null) {
            json = new JSONObject();
        }
        int totalCount = imageLoaderInfo.totalCount;
        if (totalCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), totalCount);
        }
        int failedCount = imageLoaderInfo.failedCount;
        if (failedCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), failedCount);
        }
        int successCount = imageLoaderInfo.successCount;
        if (successCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), successCount);
        }
        double duration = imageLoaderInfo.duration;
        // Only exactly 0.0 is skipped; for example, a duration of 0.5 is written.
        if (duration != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), duration);
        }
        return json;
    }
}
