/*
 * Copies the four AdInfo.AdShowVideoH5Info settings, one int and three booleans, to and from a
 * JSONObject under decoded keys. The public methods cast the JsonModel and forward it to static
 * helpers. Reading uses optInt and optBoolean without explicit fallbacks, so missing keys become 0
 * and false. Writing omits those same default values, so a round trip yields the same model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdShowVideoH5InfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdInfo.AdShowVideoH5Info) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdInfo.AdShowVideoH5Info) jsonModel, object);
    }

    private static void fromJson(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject object) {
        // A null object leaves all four fields unchanged.
        if (object == null) {
            return;
        }
        // org.json coerces strings here, so "3" reads as 3 and "true" as true. Values it cannot
        // coerce fall back to 0 or false.
        adShowVideoH5Info.showPageType = object.optInt(StringDecoder.decode("", ""));
        adShowVideoH5Info.videoAutoLoopAtH5 = object.optBoolean(StringDecoder.decode("", ""));
        adShowVideoH5Info.videoMutedAtH5 = object.optBoolean(StringDecoder.decode("", ""));
        adShowVideoH5Info.videoClickAtH5 = object.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject object) {
        // A caller may pass an existing object to have these keys added to it, or null to get a
        // new one.
        if (object == null) {
            object = new JSONObject();
        }
        int showPageType = adShowVideoH5Info.showPageType;
        if (showPageType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adShowVideoH5Info.showPageType);
        }
        // Each boolean below is written only when true; false is represented by the key's absence.
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adShowVideoH5Info.videoClickAtH5);
        }
        return object;
    }
}
