/*
 * Translates AdInfo.AdInsertScreenInfo between a JSONObject and the model via JsonParser2, with
 * parseJson and toJson casting and delegating to the two private workers. Reading pulls one flag,
 * several counts and one text field. Two of the counts fall back to defaults parsed from decoded
 * strings instead of 0. Writing omits false, zero and empty values, except for those two counts,
 * which are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInsertScreenInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        parseFields((AdInfo.AdInsertScreenInfo) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((AdInfo.AdInsertScreenInfo) jsonmodel, jsonobject);
    }

    private static void parseFields(AdInfo.AdInsertScreenInfo adinsertscreeninfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // optBoolean gives false for a missing key or for a value that is neither a boolean nor
        // its text form.
        adinsertscreeninfo.cycleAggregateSwitch = jsonobject.optBoolean(StringDecoder.decode("", ""));
        // The fallback is built with new Integer from a decoded string on every call, even when
        // the key is present. Text that is not a valid integer would throw NumberFormatException
        // here, leaving this and all later fields unset.
        adinsertscreeninfo.cycleAggregateDailyShowCount = jsonobject.optInt(StringDecoder.decode("", ""), (new Integer(StringDecoder.decode("", ""))).intValue());
        adinsertscreeninfo.cycleAggregateStyle = jsonobject.optInt(StringDecoder.decode("", ""));
        adinsertscreeninfo.cycleAggregateInterval = jsonobject.optInt(StringDecoder.decode("", ""), (new Integer(StringDecoder.decode("", ""))).intValue());
        adinsertscreeninfo.autoCloseTime = jsonobject.optInt(StringDecoder.decode("", ""));
        adinsertscreeninfo.retainWindowStyle = jsonobject.optInt(StringDecoder.decode("", ""));
        adinsertscreeninfo.retainWindowText = jsonobject.optString(StringDecoder.decode("", ""));
        // Text equal to JSONObject.NULL.toString() becomes empty, so it matches an absent key and
        // is skipped by buildJson.
        if (JSONObject.NULL.toString().equals(adinsertscreeninfo.retainWindowText)) {
            adinsertscreeninfo.retainWindowText = "";
        }
        adinsertscreeninfo.retainWindowBasedAdShowCount = jsonobject.optInt(StringDecoder.decode("", ""));
        adinsertscreeninfo.retainWindowDailyShowCount = jsonobject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject buildJson(AdInfo.AdInsertScreenInfo adinsertscreeninfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Only true is written. false is the optBoolean default, so an absent key reads back the
        // same value.
        if (adinsertscreeninfo.cycleAggregateSwitch) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.cycleAggregateSwitch);
        }
        // Written even when zero, because its reader falls back to a decoded default rather than
        // 0. Skipping zero could make a reparse return that default instead.
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.cycleAggregateDailyShowCount);
        if (adinsertscreeninfo.cycleAggregateStyle != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.cycleAggregateStyle);
        }
        // Always written for the same reason as the daily show count, so an explicit value is kept
        // rather than replaced by its decoded fallback.
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.cycleAggregateInterval);
        if (adinsertscreeninfo.autoCloseTime != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.autoCloseTime);
        }
        if (adinsertscreeninfo.retainWindowStyle != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.retainWindowStyle);
        }
        // Both the null and the empty case are skipped, since parseFields turns an absent key into
        // an empty string either way.
        if (adinsertscreeninfo.retainWindowText != null && !adinsertscreeninfo.retainWindowText.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.retainWindowText);
        }
        if (adinsertscreeninfo.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.retainWindowBasedAdShowCount);
        }
        if (adinsertscreeninfo.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinsertscreeninfo.retainWindowDailyShowCount);
        }
        return jsonobject;
    }
}
