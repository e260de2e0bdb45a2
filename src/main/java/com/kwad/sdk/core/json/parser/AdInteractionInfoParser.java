/*
 * Copies an ad interaction settings model to and from a JSONObject, four numeric or boolean
 * settings, a timeout and four nested sub-models. parseJson and toJson cast the generic JsonModel
 * and hand off to the private parseFields and writeFields helpers. Reading overwrites every field
 * and ignores a null input. Writing fills the given object, or a new one when none is passed, and
 * leaves out a few fields whose value matches what a missing key reads back as.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInteractionInfoParser implements JsonParser2 {
    private static void parseFields(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing key, and writeFields skips a 0 style, so an omitted key
        // still reads back as 0.
        adInteractionInfo.interactiveStyle = json.optInt(StringDecoder.decode("", ""));
        // When the key is missing, the fallback is parsed from a decoded string on every call
        // rather than taken as 0.
        adInteractionInfo.interactivityDefaultStyle = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adInteractionInfo.isMediaDisable = json.optBoolean(StringDecoder.decode("", ""));
        adInteractionInfo.switchDefaultTime = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        // Each nested model is newly built and assigned before its own parseJson runs, so earlier
        // contents are dropped even when the sub-object key is missing from json.
        AdMatrixInfo.ShakeInfo shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo = shakeInfo;
        shakeInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.RotateInfo rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo = rotateInfo;
        rotateInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.SplashSlideInfo splashSlideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo = splashSlideInfo;
        splashSlideInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.SplashActionBarInfo splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo = splashActionBarInfo;
        splashActionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // Like switchDefaultTime, a missing key falls back to a value parsed from a decoded
        // string.
        adInteractionInfo.tkDefaultTimeout = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInteractionInfo.interactiveStyle);
        }
        // Written even when 0: with the key missing, parsing would substitute the parsed fallback,
        // so a stored 0 would not survive a round trip. switchDefaultTime and tkDefaultTimeout are
        // always written for the same reason.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInteractionInfo.interactivityDefaultStyle);
        // Only true is written; a missing key reads back as false through optBoolean.
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInteractionInfo.switchDefaultTime);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adInteractionInfo.shakeInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adInteractionInfo.rotateInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adInteractionInfo.slideInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adInteractionInfo.splashActionBarInfo);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInteractionInfo.tkDefaultTimeout);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The model must be an AdInteractionInfo; any other JsonModel makes the cast throw
        // ClassCastException.
        parseFields((AdMatrixInfo.AdInteractionInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.AdInteractionInfo) model, json);
    }
}
