/*
 * Converts an AdInfo.AdStyleConfInfo, which holds skip, close-delay, push and card-type settings,
 * to and from JSON through JsonParser2, whose methods cast the model and delegate to a static
 * reader and writer. The reader assigns each field from its decoded key. Three int fields use
 * defaults parsed from decoded text, and the rest use 0 or false. It also builds fresh
 * AdShowVideoH5Info and NativeAdInfo children that parse their own nested objects. The writer
 * mirrors that split: it always writes the three defaulted fields and both children, and leaves
 * out other fields when they are 0 or false.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleConfInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The parser has no fields, so one instance can serve any number of models.
        parseStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toStyleConfJson((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }

    /**
     * Returns without touching the model for a null object. Otherwise every field and both
     * children are replaced.
     */
    private static void parseStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing or non-numeric, optInt uses a default built by parsing decoded
        // text with new Integer, which throws NumberFormatException for non-integer text.
        // rewardSkipConfirmSwitch and adPushIntervalTime are set the same way.
        adStyleConfInfo.fullScreenSkipShowTime = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.rewardSkipConfirmSwitch = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // optLong reads a number or numeric string, truncates fractions such as 2.7 to 2, and
        // gives 0 when the key is absent. playableCloseSeconds is read the same way.
        adStyleConfInfo.closeDelaySeconds = jSONObject.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.playableCloseSeconds = jSONObject.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.rewardVideoInteractSwitch = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // Each child is created fresh on every parse, even when its nested object is missing, and
        // the previous child is dropped. When the object is missing, optJSONObject passes null to
        // the child's parseJson. nativeAdInfo is built the same way.
        adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        adStyleConfInfo.adShowVideoH5Info.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.adPushSwitch = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushShowAfterTime = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushIntervalTime = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
        adStyleConfInfo.nativeAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.useNativeForOuterLiveAd = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushDownloadJumpType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.actionBarType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.endCardType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.confirmCardType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.innerAdType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it.
     */
    private static JSONObject toStyleConfJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Always written because the reader's fallback for this key is decoded text rather than 0,
        // so skipping a 0 would make it read back as that fallback. rewardSkipConfirmSwitch and
        // adPushIntervalTime are handled the same way.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.rewardSkipConfirmSwitch);
        // Values of 0 are left out because the reader rebuilds them as 0 from a missing key. The
        // remaining zero and false checks follow this rule.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // Children go to putModel with no null check, so a null child is left to JsonUtils to
        // handle.
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushShowAfterTime);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.innerAdType);
        }
        return jSONObject;
    }
}
