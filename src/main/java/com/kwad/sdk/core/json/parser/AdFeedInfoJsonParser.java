/*
 * Copies the two video int settings of an AdInfo.AdFeedInfo between the model and a JSONObject,
 * with the interface methods casting and then delegating to private static helpers. A null json
 * leaves the model untouched when reading and gets a fresh object when writing; zero settings are
 * omitted on output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdFeedInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        fromJson((AdInfo.AdFeedInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toJson((AdInfo.AdFeedInfo) object, json);
    }

    
    private static void fromJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        if (json == null)
        {
            return;
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number, so an
        // absent field reads as 0.
        adFeedInfo.videoSoundType = json.optInt(StringDecoder.decode("", ""));
        adFeedInfo.videoAutoPlayType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        if (json == null)
        {
            json = new JSONObject();
        }
        // Skipping 0 matches the default above, so a 0 that is written out reads back as the same
        // 0.
        if (adFeedInfo.videoSoundType != 0)
        {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0)
        {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adFeedInfo.videoAutoPlayType);
        }
        return json;
    }
}
