/*
 * Copies two integer fields of an ActivityInfo to and from a JSONObject, using keys from
 * StringDecoder.decode. Reading fills the model in place, and writing puts only non-zero values,
 * so a zero field and an absent key mean the same thing in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivityInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The model must be an ActivityInfo, or the cast throws ClassCastException.
        parseJson2((ActivityInfo) model, json);
    }

    private static void parseJson2(ActivityInfo activityInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric.
        activityInfo.actTypeId = json.optInt(StringDecoder.decode("", ""));
        activityInfo.sceneTypeId = json.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((ActivityInfo) model, json);
    }

    private static JSONObject toJson2(ActivityInfo activityInfo, JSONObject json) {
        // A supplied object is filled and returned; null gets a new object.
        if (json == null) {
            json = new JSONObject();
        }
        int actTypeId = activityInfo.actTypeId;
        // For example, an actTypeId of 0 writes no key, and optInt reads that back as 0.
        if (actTypeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), actTypeId);
        }
        int sceneTypeId = activityInfo.sceneTypeId;
        if (sceneTypeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneTypeId);
        }
        return json;
    }
}
