/*
 * Converts the three disable flags of SplashExtraDataImpl to and from a JSONObject, storing only
 * the flags that are set to true.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashExtraDataImplJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashExtraDataImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashExtraDataImpl) jsonModel, jSONObject);
    }

    private static void readFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optBoolean returns false for a missing key and also accepts the strings "true" or
            // "false" in any case. A null object leaves the flags unchanged.
            splashExtraDataImpl.disableShake = jSONObject.optBoolean(StringDecoder.decode("", ""));
            splashExtraDataImpl.disableRotate = jSONObject.optBoolean(StringDecoder.decode("", ""));
            splashExtraDataImpl.disableSlide = jSONObject.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A false flag is omitted because a missing key reads back as false. For example, with
        // only disableSlide true the object holds that one key, and reading it back gives shake
        // and rotate as false.
        if (splashExtraDataImpl.disableShake) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableShake);
        }
        if (splashExtraDataImpl.disableRotate) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableRotate);
        }
        if (splashExtraDataImpl.disableSlide) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableSlide);
        }
        return jSONObject;
    }
}
