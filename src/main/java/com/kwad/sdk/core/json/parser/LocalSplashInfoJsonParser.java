/*
 * Reads and writes a LocalSplashInfo's long timestamp and int count against a JSONObject. Parsing
 * leaves the model untouched when the object is null, and toJson creates an object when none is
 * passed.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.LocalSplashInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LocalSplashInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((LocalSplashInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((LocalSplashInfo) jsonModel, jSONObject);
    }

    private static void readFields(LocalSplashInfo localSplashInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            localSplashInfo.timestamp = jSONObject.optLong(StringDecoder.decode("", ""));
            localSplashInfo.count = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(LocalSplashInfo localSplashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped because optLong and optInt return 0 for a missing key, so a value of 0
        // reads back the same without being stored. For example, count 0 writes nothing, while
        // count 2 writes the int.
        if (localSplashInfo.timestamp != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), localSplashInfo.timestamp);
        }
        if (localSplashInfo.count != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), localSplashInfo.count);
        }
        return jSONObject;
    }
}
