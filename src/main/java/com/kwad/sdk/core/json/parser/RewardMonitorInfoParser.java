/*
 * Copies the fields of a RewardMonitorInfo to and from an org.json JSONObject, each under a key
 * produced by StringDecoder.decode. The two public JsonParser2 methods cast the generic JsonModel
 * and hand it to private static overloads that do the field-by-field work. Reading uses the opt
 * getters, so an absent key leaves a field at 0, false or an empty string. Writing skips exactly
 * those values, so a record written by toJson and read back by parseJson keeps its values while
 * the JSON holds only non-default keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardMonitorInfoParser implements JsonParser2 {
    /**
     * Casting to RewardMonitorInfo selects the private static overload below; passing any other
     * JsonModel subtype throws ClassCastException before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((RewardMonitorInfo) jsonModel, jsonObject);
    }

    /**
     * Same cast-and-delegate as parseJson; the result is whatever the overload filled, either the
     * caller's object or a newly created one.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((RewardMonitorInfo) jsonModel, jsonObject);
    }

    /**
     * Overwrites every listed field from jsonObject, one opt call per field in a fixed order, so a
     * key missing from the JSON resets that field to its type default instead of keeping the value
     * it held before.
     */
    private static void parseJson(RewardMonitorInfo rewardMonitorInfo, JSONObject jsonObject) {
        // A null object is a no-op: the model keeps its current values, unlike a non-null object
        // with missing keys, which resets them.
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value is not numeric, the same 0 that
        // toJson treats as not worth writing.
        rewardMonitorInfo.loadType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.loadStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.adCount = jsonObject.optInt(StringDecoder.decode("", ""));
        // Durations, sizes and ids are read with optLong, so values beyond the int range survive;
        // an absent key gives 0L.
        rewardMonitorInfo.loadDataDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.downloadDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.totalDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.downloadType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.downloadSize = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.creativeId = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.videoUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"; this check maps it back to an empty
        // string, so null, absent and empty all read as "". A stored string whose text is "null"
        // is cleared the same way.
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.videoUrl)) {
            rewardMonitorInfo.videoUrl = "";
        }
        rewardMonitorInfo.videoDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.dataLoadInterval = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.dataDownloadInterval = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.adSceneType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.renderDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.currentDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.pageStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.subStage = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.subStage)) {
            rewardMonitorInfo.subStage = "";
        }
        rewardMonitorInfo.launchFrom = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.launchFrom)) {
            rewardMonitorInfo.launchFrom = "";
        }
        rewardMonitorInfo.rewardType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.taskType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.taskStep = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.posId = jsonObject.optLong(StringDecoder.decode("", ""));
        rewardMonitorInfo.materialType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.materialRenderType = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.materialRenderType)) {
            rewardMonitorInfo.materialRenderType = "";
        }
        rewardMonitorInfo.operationType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.tkRenderType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.callbackType = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.callbackType)) {
            rewardMonitorInfo.callbackType = "";
        }
        // optBoolean gives false for an absent key, matching toJson, which writes these flags only
        // when true.
        rewardMonitorInfo.enableRewardLayoutOptimise = jsonObject.optBoolean(StringDecoder.decode("", ""));
        rewardMonitorInfo.enableFullscreenLayoutOptimise = jsonObject.optBoolean(StringDecoder.decode("", ""));
        rewardMonitorInfo.rewardTaskType = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardMonitorInfo.interceptReason = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.interceptReason)) {
            rewardMonitorInfo.interceptReason = "";
        }
    }

    /**
     * Writes each non-default field into jsonObject and returns it. Fields at 0, false, null or
     * empty are skipped rather than removed, so a key already present in a passed-in object for
     * such a field keeps its old value.
     */
    private static JSONObject toJson(RewardMonitorInfo rewardMonitorInfo, JSONObject jsonObject) {
        // A null target makes the method allocate a fresh object, so callers may pass null and
        // rely on the return value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Numeric fields are written only when non-zero; for example loadType 3 produces a key
        // holding 3, while loadType 0 produces no key and reads back as 0 through optInt.
        if (rewardMonitorInfo.loadType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.loadType);
        }
        if (rewardMonitorInfo.loadStatus != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.loadStatus);
        }
        if (rewardMonitorInfo.adCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.adCount);
        }
        if (rewardMonitorInfo.loadDataDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.loadDataDuration);
        }
        if (rewardMonitorInfo.downloadDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.downloadDuration);
        }
        if (rewardMonitorInfo.totalDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.totalDuration);
        }
        if (rewardMonitorInfo.downloadType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.downloadType);
        }
        if (rewardMonitorInfo.downloadSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.downloadSize);
        }
        if (rewardMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.creativeId);
        }
        // String fields are guarded against both null and empty, so a null field never reaches
        // putValue and an empty one is omitted; either reads back through parseJson as an empty
        // string.
        String videoUrl = rewardMonitorInfo.videoUrl;
        if (!(videoUrl == null || videoUrl.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.videoUrl);
        }
        if (rewardMonitorInfo.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.videoDuration);
        }
        if (rewardMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.dataLoadInterval);
        }
        if (rewardMonitorInfo.dataDownloadInterval != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.dataDownloadInterval);
        }
        if (rewardMonitorInfo.adSceneType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.adSceneType);
        }
        if (rewardMonitorInfo.renderDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.renderDuration);
        }
        if (rewardMonitorInfo.currentDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.currentDuration);
        }
        if (rewardMonitorInfo.pageStatus != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.pageStatus);
        }
        String subStage = rewardMonitorInfo.subStage;
        if (!(subStage == null || subStage.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.subStage);
        }
        String launchFrom = rewardMonitorInfo.launchFrom;
        if (!(launchFrom == null || launchFrom.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.launchFrom);
        }
        if (rewardMonitorInfo.rewardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.rewardType);
        }
        if (rewardMonitorInfo.taskType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.taskType);
        }
        if (rewardMonitorInfo.taskStep != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.taskStep);
        }
        // posId is a long compared against the int literal 0, which widens to 0L, so any non-zero
        // id, including values above the int range, is written.
        if (rewardMonitorInfo.posId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.posId);
        }
        if (rewardMonitorInfo.materialType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.materialType);
        }
        String materialRenderType = rewardMonitorInfo.materialRenderType;
        if (!(materialRenderType == null || materialRenderType.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.materialRenderType);
        }
        if (rewardMonitorInfo.operationType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.operationType);
        }
        if (rewardMonitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.tkRenderType);
        }
        String callbackType = rewardMonitorInfo.callbackType;
        if (!(callbackType == null || callbackType.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.callbackType);
        }
        // Booleans follow the same omit-when-default rule: only true is written, and an absent key
        // reads back as false.
        if (rewardMonitorInfo.enableRewardLayoutOptimise) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.enableRewardLayoutOptimise);
        }
        if (rewardMonitorInfo.enableFullscreenLayoutOptimise) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.enableFullscreenLayoutOptimise);
        }
        if (rewardMonitorInfo.rewardTaskType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.rewardTaskType);
        }
        String interceptReason = rewardMonitorInfo.interceptReason;
        if (!(interceptReason == null || interceptReason.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardMonitorInfo.interceptReason);
        }
        // Returns the instance passed in, or the one created above, now holding the keys for all
        // non-default fields.
        return jsonObject;
    }
}
