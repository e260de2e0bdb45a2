/*
 * Converts an AdVideoPreCacheConfig to and from JSON for JsonParser2; the public overrides cast
 * the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdVideoPreCacheConfigParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdVideoPreCacheConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdVideoPreCacheConfig) jsonModel, json);
    }

    private static void parseFromJson(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject json) {
        if (json != null) {
            // The fallback for a missing or non-numeric key is an int parsed from a decoded string
            // on every call, so a non-numeric string there would throw NumberFormatException.
            adVideoPreCacheConfig.adVideoPreCacheSize = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            adVideoPreCacheConfig.continueLoadingAll = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Written even when 0, because a missing key would parse back to the fallback rather than
        // 0.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adVideoPreCacheConfig.adVideoPreCacheSize);
        if (adVideoPreCacheConfig.continueLoadingAll) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adVideoPreCacheConfig.continueLoadingAll);
        }
        return result;
    }
}
