/*
 * Serializes an AdStyleInfo to JSON and back through JsonParser2, with the interface methods
 * casting the model and delegating to static helpers. Most of its content sits in five nested
 * models. The reader creates each one afresh and lets it parse its own sub-object, and the writer
 * always passes each one to putModel. Only a string and a boolean are handled here directly, and
 * the writer drops them when they are empty or false.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStyleInfo((AdStyleInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toStyleJson((AdStyleInfo) jsonModel, jSONObject);
    }

    /**
     * Returns on a null object and keeps the existing children. Otherwise every child is replaced
     * by a new instance, so values from an earlier parse never carry over.
     */
    private static void parseStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
        // optJSONObject returns null when the key is missing or holds a non-object value. That
        // null is passed straight to the child's parseJson.
        adStyleInfo.playDetailInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
        adStyleInfo.playEndInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
        adStyleInfo.feedAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
        adStyleInfo.adBrowseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
        adStyleInfo.extraDisplayInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.playableExtraData = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns a JSON null as the text "null". This turns it, and a literal "null"
        // string, into "".
        if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
            adStyleInfo.playableExtraData = "";
        }
        adStyleInfo.slideClick = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Adds keys to the given object, or to a new one when it is null, and returns it.
     */
    private static JSONObject toStyleJson(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playDetailInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playEndInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleInfo.feedAdInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleInfo.adBrowseInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleInfo.extraDisplayInfo);
        // Null and "" are both skipped, and both read back as "" because optString returns "" for
        // a missing key.
        if (adStyleInfo.playableExtraData != null && !adStyleInfo.playableExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playableExtraData);
        }
        // Only true is written, since a missing key reads back as false.
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleInfo.slideClick);
        }
        return jSONObject;
    }
}
