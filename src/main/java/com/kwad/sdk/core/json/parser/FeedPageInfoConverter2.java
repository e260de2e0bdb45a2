/*
 * Reads and writes the three fields of FeedPageInfo.FeedMaterialInfo: materialType, materialUrl
 * and creativeId. Reading uses the org.json opt getters, so a missing key gives 0 or an empty
 * string. Writing puts a key only when its value differs from that default, so the written object
 * leaves out exactly the keys that reading would default anyway.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedPageInfoConverter2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((FeedPageInfo.FeedMaterialInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((FeedPageInfo.FeedMaterialInfo) jsonModel, object);
    }

    private static void readFields(FeedPageInfo.FeedMaterialInfo feedMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null source returns at once and leaves every field as it was.
            return;
        }
        feedMaterialInfo.materialType = jsonObject.optInt(StringDecoder.decode("", ""));
        feedMaterialInfo.materialUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // Text equal to "null", which optString can return for a JSON null value, is turned into
        // an empty string.
        if (JSONObject.NULL.toString().equals(feedMaterialInfo.materialUrl)) {
            feedMaterialInfo.materialUrl = "";
        }
        feedMaterialInfo.creativeId = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(FeedPageInfo.FeedMaterialInfo feedMaterialInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Example: a materialType of 0 is left out, and reading the result back restores 0 through
        // optInt's default; a creativeId of 0 behaves the same way through optLong.
        if (feedMaterialInfo.materialType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), feedMaterialInfo.materialType);
        }
        if (feedMaterialInfo.materialUrl != null && !feedMaterialInfo.materialUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), feedMaterialInfo.materialUrl);
        }
        if (feedMaterialInfo.creativeId != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), feedMaterialInfo.creativeId);
        }
        return object;
    }
}
