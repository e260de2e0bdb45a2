/*
 * Maps a FeedAdInfo's template config string and height ratio double to and from a JSONObject.
 * Each field is written only when it is not at its default, and missing keys read back as
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedAdInfoParser implements JsonParser2 {
    private static void parseFeedAdInfo(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        feedAdInfo.templateConfig = json.optString(StringDecoder.decode("", ""));
        // Converts the "null" text that optString returns for a JSON null into an empty string.
        if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
            feedAdInfo.templateConfig = "";
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric.
        feedAdInfo.heightRatio = json.optDouble(StringDecoder.decode("", ""));
    }

    private static JSONObject buildFeedAdInfoJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (feedAdInfo.templateConfig != null && !feedAdInfo.templateConfig.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), feedAdInfo.templateConfig);
        }
        // Only a ratio equal to 0.0 is skipped; -0.0 also compares equal and is skipped as well.
        if (feedAdInfo.heightRatio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), feedAdInfo.heightRatio);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFeedAdInfo((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildFeedAdInfoJson((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }
}
