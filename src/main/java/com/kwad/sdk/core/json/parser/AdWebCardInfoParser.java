/*
 * Reads and writes the nested AdStyleInfo.PlayEndInfo.AdWebCardInfo model as JSON for JsonParser2,
 * with the overrides casting the generic model and handing off to private static helpers. Parsing
 * fills three long fields, one int and two strings through org.json opt getters that fall back to
 * 0 or empty text. toJson emits only non-default values, so parsing its output gives the same
 * fields back.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdWebCardInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A JsonModel of any other type fails here with ClassCastException.
        parseFromJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, json);
    }

    /**
     * With a null json the card keeps its values; otherwise each field is replaced, so absent keys
     * reset it.
     */
    private static void parseFromJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        if (json != null) {
            // optLong accepts numbers or numeric strings; a value such as 1.5 is truncated to 1.
            adWebCardInfo.typeLandscape = json.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.typePortrait = json.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.cardUrl = json.optString(StringDecoder.decode("", ""));
            // optString yields "null" for JSON null values
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
                adWebCardInfo.cardUrl = "";
            }
            adWebCardInfo.cardData = json.optString(StringDecoder.decode("", ""));
            // A string value equal to the text null is also emptied, so it does not survive a
            // round trip.
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
                adWebCardInfo.cardData = "";
            }
            adWebCardInfo.cardShowPlayCount = json.optInt(StringDecoder.decode("", ""));
            adWebCardInfo.cardShowTime = json.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.cardDelayTime = json.optLong(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        // A supplied json is extended in place and returned, and any existing key with the same
        // name is overwritten.
        JSONObject result = json == null ? new JSONObject() : json;
        // Default values are left out
        if (adWebCardInfo.typeLandscape != 0) {
            // The test is on the long value, so any nonzero type, negative ones included, is
            // written.
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.typeLandscape);
        }
        if (adWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.typePortrait);
        }
        if (adWebCardInfo.cardUrl != null && !adWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.cardUrl);
        }
        if (adWebCardInfo.cardData != null && !adWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.cardData);
        }
        if (adWebCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.cardShowPlayCount);
        }
        if (adWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.cardShowTime);
        }
        if (adWebCardInfo.cardDelayTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adWebCardInfo.cardDelayTime);
        }
        return result;
    }
}
