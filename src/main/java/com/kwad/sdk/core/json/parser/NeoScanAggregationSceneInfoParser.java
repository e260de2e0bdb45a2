/*
 * Maps the six settings of AdGlobalConfigInfo.NeoScanAggregationSceneInfo, four flags and two
 * integer times, between the model and a JSONObject, using keys obtained from
 * StringDecoder.decode. parseJson and toJson cast the generic JsonModel and delegate to the static
 * helpers. The reader takes each key through the opt getters, so absent entries become false or 0,
 * and the writer omits exactly those defaults. A model with only mute = true therefore serializes
 * to a single entry.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NeoScanAggregationSceneInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) object, jsonObject);
    }

    private static void parseFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jsonObject) {
        // Returning early keeps earlier field values instead of clearing them to defaults.
        if (jsonObject == null) return;
        neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // optInt gives 0 for a missing key, the same value the writer treats as not set.
        neoScanAggregationSceneInfo.neoCountDownTime = jsonObject.optInt(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.noActionStopCountDown = jsonObject.optBoolean(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.noActionTime = jsonObject.optInt(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.guidSwipezShowMore = jsonObject.optBoolean(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.mute = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jsonObject) {
        // Without this the put calls below would have no target; a supplied object is filled in
        // place and returned.
        if (jsonObject == null) jsonObject = new JSONObject();
        if (neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger);
        };if (neoScanAggregationSceneInfo.neoCountDownTime != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.neoCountDownTime);
        };if (neoScanAggregationSceneInfo.noActionStopCountDown) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.noActionStopCountDown);
        };if (neoScanAggregationSceneInfo.noActionTime != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.noActionTime);
        };if (neoScanAggregationSceneInfo.guidSwipezShowMore) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.guidSwipezShowMore);
        };if (neoScanAggregationSceneInfo.mute) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoScanAggregationSceneInfo.mute);
        };
        return jsonObject;
    }
}
