/*
 * Reads and writes three boolean switches of StatusInfo.SplashStyleControl: disableShake,
 * disableRotate and disableSlide, each under its own decoded key. Reading and writing share one
 * default, false, so an absent key and a false flag are the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashStyleControlJsonParser implements JsonParser2 {
    private static void parseFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key, so an empty object sets all three switches to
        // false.
        splashStyleControl.disableShake = json.optBoolean(StringDecoder.decode("", ""));
        splashStyleControl.disableRotate = json.optBoolean(StringDecoder.decode("", ""));
        splashStyleControl.disableSlide = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true values are written. A control with all three flags false serializes to no
        // keys, and that reads back as all false, so the round trip holds.
        boolean disableShake = splashStyleControl.disableShake;
        if (disableShake) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), disableShake);
        }
        boolean disableRotate = splashStyleControl.disableRotate;
        if (disableRotate) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), disableRotate);
        }
        boolean disableSlide = splashStyleControl.disableSlide;
        if (disableSlide) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), disableSlide);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((StatusInfo.SplashStyleControl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((StatusInfo.SplashStyleControl) model, json);
    }
}
