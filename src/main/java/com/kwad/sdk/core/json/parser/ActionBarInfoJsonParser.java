/*
 * Maps an action bar info model to and from a JSON object holding three long timing values.
 * parseJson and toJson cast the generic model to that type and delegate to the static helpers, so
 * a model of any other type throws ClassCastException. Reading fills the fields in place. Writing
 * skips zero fields, which still round-trips because optLong yields 0 for an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActionBarInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    private static void fillFromJson(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric entry reads as 0 and overwrites whatever the field held before.
        actionBarInfo.translateBtnShowTime = json.optLong(StringDecoder.decode("", ""));
        actionBarInfo.lightBtnShowTime = json.optLong(StringDecoder.decode("", ""));
        actionBarInfo.cardShowTime = json.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
        // With no target object a fresh one is made; otherwise entries are added to the caller's
        // object and that same instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        long translateBtnShowTime = actionBarInfo.translateBtnShowTime;
        if (translateBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), translateBtnShowTime);
        }
        long lightBtnShowTime = actionBarInfo.lightBtnShowTime;
        if (lightBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), lightBtnShowTime);
        }
        long cardShowTime = actionBarInfo.cardShowTime;
        if (cardShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), cardShowTime);
        }
        return json;
    }
}
