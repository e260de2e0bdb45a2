/*
 * Carries the int skipSecond of SplashSkipViewModel to and from JSON under one decoded key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashSkipJsonParser implements JsonParser2 {
    private static void parseFields(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or its value can't be read as a number.
        splashSkipViewModel.skipSecond = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int skipSecond = splashSkipViewModel.skipSecond;
        // Zero is omitted. A skipSecond of 5 is written as 5, while 0 writes nothing, and parsing
        // that object back gives 0 again.
        if (skipSecond != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), skipSecond);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((SplashSkipViewModel) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((SplashSkipViewModel) model, json);
    }
}
