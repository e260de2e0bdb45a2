/*
 * Reads and writes the four long fields of a FeedErrorInfo as a flat JSONObject, with parseJson
 * and toJson casting the model and delegating to the private helpers. Parsing fills every field
 * and defaults missing keys to 0. Encoding writes into the caller's object, or a new one when that
 * is null, and omits any field equal to 0, so a zero value and an absent key mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedErrorInfoConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseErrorInfo((FeedErrorInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeErrorInfo((FeedErrorInfo) object, jsonObject);
    }

    private static void parseErrorInfo(FeedErrorInfo errorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value cannot be read as a number, so a
        // partial object still parses without error.
        errorInfo.materialType = jsonObject.optLong(StringDecoder.decode("", ""));
        errorInfo.width = jsonObject.optLong(StringDecoder.decode("", ""));
        errorInfo.feedType = jsonObject.optLong(StringDecoder.decode("", ""));
        errorInfo.errorType = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject encodeErrorInfo(FeedErrorInfo errorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (errorInfo.materialType != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.materialType);
        }
        if (errorInfo.width != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.width);

        }
        if (errorInfo.feedType != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.feedType);

        }
        if (errorInfo.errorType != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.errorType);
        }
        return json;
    }
}
