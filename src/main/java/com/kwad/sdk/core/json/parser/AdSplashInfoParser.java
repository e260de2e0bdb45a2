/*
 * Maps the splash-ad settings of an AdInfo.AdSplashInfo to and from a JSONObject through the
 * JsonParser2 interface, whose two methods cast the model and delegate to a static reader and a
 * static writer. The reader copies each key into a field and builds a fresh CutRuleInfo. Absent
 * scalars become zero, false or "", except five int fields whose defaults are parsed from decoded
 * text. The writer skips fields holding those zero-like values and always writes the five
 * defaulted fields and the nested rule object. Reading a written object back therefore restores
 * each skipped field as the same zero-like value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSplashInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of any other type makes this cast throw ClassCastException, and the cast in
        // toJson behaves the same way.
        parseSplashInfo((AdInfo.AdSplashInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toSplashJson((AdInfo.AdSplashInfo) jsonModel, jSONObject);
    }

    /**
     * With a null object it returns at once and leaves every field of the model, including
     * cutRuleInfo, as it was. Otherwise it assigns every field, so a missing key overwrites the
     * old value with its fallback.
     */
    private static void parseSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt falls back to the second argument only when the key is missing or its value can't
        // be read as a number. That fallback is built by parsing decoded text with new Integer,
        // which throws NumberFormatException if the text isn't a decimal integer. logoPosition,
        // mute, both display-second fields and splashShowClickButtonSwitch use this pattern, and
        // the other int fields fall back to 0.
        adSplashInfo.logoPosition = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.mute = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.skipType = jSONObject.optInt(StringDecoder.decode("", ""));
        adSplashInfo.skipTips = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null value into the text "null", which equals
        // JSONObject.NULL.toString(), so this maps it to "". A real string value "null" is cleared
        // as well. Both icon URL fields below repeat this check.
        if (JSONObject.NULL.toString().equals(adSplashInfo.skipTips)) {
            adSplashInfo.skipTips = "";
        }
        adSplashInfo.speakerMuteIconUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        adSplashInfo.speakerIconUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        adSplashInfo.imageDisplaySecond = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.videoDisplaySecond = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.countdownShow = jSONObject.optInt(StringDecoder.decode("", ""));
        adSplashInfo.fullScreenClickSwitch = jSONObject.optInt(StringDecoder.decode("", ""));
        adSplashInfo.skipButtonPosition = jSONObject.optInt(StringDecoder.decode("", ""));
        adSplashInfo.splashShowClickButtonSwitch = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.skipSecond = jSONObject.optInt(StringDecoder.decode("", ""));
        adSplashInfo.impressionStatisticalChangeSwitch = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // optDouble yields NaN, not 0, when the key is missing or unreadable. Because NaN != 0.0
        // is true, the writer's zero check does not skip such a value and passes NaN to
        // JsonUtils.putValue.
        adSplashInfo.impressionLimitSize = jSONObject.optDouble(StringDecoder.decode("", ""));
        // A new CutRuleInfo replaces any earlier one even when the nested object is absent. In
        // that case optJSONObject hands null to its parseJson.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        adSplashInfo.cutRuleInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * Writes into the caller's object when one is given, so keys already present stay unless
     * overwritten, and returns that same instance. With null it starts from an empty JSONObject.
     */
    private static JSONObject toSplashJson(AdInfo.AdSplashInfo adSplashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Fields whose reader default comes from decoded text are written unconditionally. If a 0
        // here were skipped, reading the output back would replace it with that default instead of
        // 0. mute, imageDisplaySecond, videoDisplaySecond and splashShowClickButtonSwitch follow
        // the same rule.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.logoPosition);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.mute);
        // Skipped when 0, which is exactly what the reader assigns for a missing key, so leaving
        // it out loses nothing on re-read. The other zero and false checks below rely on the same
        // match.
        if (adSplashInfo.skipType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.skipType);
        }
        // Both null and "" are skipped, and either one reads back as "".
        if (adSplashInfo.skipTips != null && !adSplashInfo.skipTips.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.skipTips);
        }
        if (adSplashInfo.speakerMuteIconUrl != null && !adSplashInfo.speakerMuteIconUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.speakerMuteIconUrl);
        }
        if (adSplashInfo.speakerIconUrl != null && !adSplashInfo.speakerIconUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.imageDisplaySecond);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.videoDisplaySecond);
        if (adSplashInfo.countdownShow != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.countdownShow);
        }
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.fullScreenClickSwitch);
        }
        if (adSplashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.splashShowClickButtonSwitch);
        if (adSplashInfo.skipSecond != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.skipSecond);
        }
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        if (adSplashInfo.impressionLimitSize != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSplashInfo.impressionLimitSize);
        }
        // The nested rule object is handed to putModel without a null check, so any null handling
        // is left to JsonUtils.
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adSplashInfo.cutRuleInfo);
        return jSONObject;
    }
}
