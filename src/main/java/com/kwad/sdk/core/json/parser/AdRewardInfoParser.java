/*
 * Moves the fields of an AdInfo.AdRewardInfo between the model and a JSONObject, including a
 * nested CallBackStrategyInfo. parseJson and toJson cast the model and delegate to private static
 * helpers. A null input leaves the model unchanged on read and gets a fresh object on write.
 * Fields read with a zero or false default are written only when set. skipShowTime and rewardTime,
 * whose read defaults are parsed from decoded strings, are written on every call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdRewardInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdInfo.AdRewardInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdInfo.AdRewardInfo) jsonModel, object);
    }

    private static void fromJson(AdInfo.AdRewardInfo adRewardInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        // Each fallback is built by parsing a decoded string with the Integer constructor, which
        // throws NumberFormatException if the text is not an int. The fallback applies only when
        // optInt cannot find or coerce the key.
        adRewardInfo.skipShowTime = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adRewardInfo.rewardTime = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adRewardInfo.showLandingPage = object.optInt(StringDecoder.decode("", ""));
        adRewardInfo.rewardVideoEndCardSwitch = object.optBoolean(StringDecoder.decode("", ""));
        adRewardInfo.recommendAggregateSwitch = object.optBoolean(StringDecoder.decode("", ""));
        // callBackStrategyInfo is replaced on each parse with a non-null object, and a missing
        // sub-object passes null to its parseJson.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(object.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdInfo.AdRewardInfo adRewardInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adRewardInfo.skipShowTime);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adRewardInfo.rewardTime);
        int showLandingPage = adRewardInfo.showLandingPage;
        // A zero showLandingPage and false switches are skipped. optInt and optBoolean read a
        // missing key as 0 or false, so the round trip restores the same values.
        if (showLandingPage != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adRewardInfo.showLandingPage);
        }
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adRewardInfo.recommendAggregateSwitch);
        }
        // The nested model is written on every call, with no zero or null test like the fields
        // above.
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), adRewardInfo.callBackStrategyInfo);
        return object;
    }
}
