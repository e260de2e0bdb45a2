/*
 * Converts an AdGlobalConfigInfo to and from a JSONObject through the JsonParser2 interface, where
 * parseJson and toJson cast the generic model and hand it to a private static worker. Reading
 * copies one integer and builds two nested models, and each nested model fills itself from its own
 * sub-object. Writing reverses this into either a new JSONObject or one the caller supplies. All
 * keys come from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdGlobalConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        parseFields((AdGlobalConfigInfo) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((AdGlobalConfigInfo) jsonmodel, jsonobject);
    }

    private static void parseFields(AdGlobalConfigInfo adglobalconfiginfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, and buildJson treats 0 as unset.
        adglobalconfiginfo.neoPageType = jsonobject.optInt(StringDecoder.decode("", ""));
        // Both nested models are always created fresh, so after parsing a non-null object these
        // fields are never null, even when their sub-object is missing.
        adglobalconfiginfo.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
        adglobalconfiginfo.neoScanAggregationSceneInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adglobalconfiginfo.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adglobalconfiginfo.adVideoPreCacheConfig.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject buildJson(AdGlobalConfigInfo adglobalconfiginfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Zero is skipped, and this still round-trips, because reading an absent key gives 0
        // again.
        if (adglobalconfiginfo.neoPageType != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adglobalconfiginfo.neoPageType);
        }
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adglobalconfiginfo.neoScanAggregationSceneInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adglobalconfiginfo.adVideoPreCacheConfig);
        return jsonobject;
    }
}
