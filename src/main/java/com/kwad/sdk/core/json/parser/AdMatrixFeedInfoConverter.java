/*
 * Converts an AdMatrixInfo.FeedInfo to and from a JSONObject through JsonParser2, whose two
 * methods cast the model and delegate to private static helpers. The one field handled is a nested
 * AdInteractionInfo stored under a decoded key. Parsing rebuilds that object, and encoding hands
 * it to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixFeedInfoConverter
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseFeedInfo((AdMatrixInfo.FeedInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeFeedInfo((AdMatrixInfo.FeedInfo) object, jsonObject);
    }

    private static void parseFeedInfo(AdMatrixInfo.FeedInfo feedInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A fresh AdInteractionInfo replaces any earlier one before parsing, so a reused FeedInfo
        // keeps no old interaction data. A null source returns first and leaves the field
        // untouched.
        feedInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        feedInfo.interactionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject encodeFeedInfo(AdMatrixInfo.FeedInfo feedInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putModel(object, StringDecoder.decode("", ""), feedInfo.interactionInfo);
        return object;
    }
}
