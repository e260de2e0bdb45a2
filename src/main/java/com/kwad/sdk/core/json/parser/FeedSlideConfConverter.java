/*
 * Converts the two int bounds of a FeedSlideConf, maxRange and minRange, to and from a JSONObject
 * via the JsonParser2 casts and two private helpers. Parsing reads both with a default of 0 and
 * leaves the object alone on null input. Encoding writes each bound only when it is nonzero, into
 * the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedSlideConfConverter
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseSlideConf((FeedSlideConf) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeSlideConf((FeedSlideConf) object, jsonObject);
    }

    private static void parseSlideConf(FeedSlideConf slideConf, JSONObject json) {
        if (json == null) {
            return;
        }
        slideConf.maxRange = json.optInt(StringDecoder.decode("", ""));
        slideConf.minRange = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject encodeSlideConf(FeedSlideConf slideConf, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // A bound of 0 is omitted here, and parsing reads the missing key back as 0, so the value
        // survives a round trip.
        if (slideConf.maxRange != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), slideConf.maxRange);
        }
        if (slideConf.minRange != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), slideConf.minRange);
        }
        return object;
    }
}
