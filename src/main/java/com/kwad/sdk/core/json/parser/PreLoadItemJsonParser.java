/*
 * Converts a SplashPreloadManager.PreLoadItem to and from JSON with two long times and a string
 * id. Zero times and null or empty ids are left out when writing. The reader's defaults, 0 from
 * optLong and an empty string from optString, then fill them back in, so zero times read back
 * unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PreLoadItemJsonParser implements JsonParser2 {
    private static void parseJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        preLoadItem.cacheTime = jSONObject.optLong(StringDecoder.W7C("", ""));
        preLoadItem.expiredTime = jSONObject.optLong(StringDecoder.W7C("", ""));
        preLoadItem.preloadId = jSONObject.optString(StringDecoder.W7C("", ""));
        // optString turns a JSON null into the text of JSONObject.NULL. This check maps that text,
        // and an id that literally equals it, to an empty string.
        if (JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
            preLoadItem.preloadId = "";
        }
    }

    private static JSONObject toJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (preLoadItem.cacheTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), preLoadItem.cacheTime);
        }
        if (preLoadItem.expiredTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), preLoadItem.expiredTime);
        }
        String str = preLoadItem.preloadId;
        // Both a null and an empty id are skipped, and either one reads back as an empty string.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), preLoadItem.preloadId);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((SplashPreloadManager.PreLoadItem) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A JsonModel of any other type makes this cast throw ClassCastException.
        return toJson((SplashPreloadManager.PreLoadItem) jsonModel, jSONObject);
    }
}
