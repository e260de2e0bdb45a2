/*
 * Maps an AdInfo and its many nested parts between a JSONObject and the model, reached through
 * parseJson and toJson, which cast and delegate to parseFields and buildJson. parseFields replaces
 * each nested model with a new instance that reads its own sub-object, and it reads the track list
 * element by element. It also copies the scalar download and tracing fields, turning text that
 * reads "null" into an empty string. buildJson writes nested models without checks but drops
 * scalars that are 0 or empty, which matches the defaults parseFields produces for absent keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        // The cast throws ClassCastException if a model of another type is passed, so each parser
        // is tied to one model class.
        parseFields((AdInfo) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((AdInfo) jsonmodel, jsonobject);
    }

    /**
     * A null object leaves every field of the model as it was. Otherwise every field below is
     * overwritten, whether or not its key is present.
     */
    private static void parseFields(AdInfo adinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        adinfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adinfo.adBaseInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adinfo.advertiserInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adinfo.adConversionInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adinfo.adMaterialInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        // The list is replaced on each parse, so a missing or non-array value leaves an empty list
        // rather than the previous entries.
        adinfo.adTrackInfoList = new ArrayList();
        JSONArray jsonarray = jsonobject.optJSONArray(StringDecoder.decode("", ""));
        if (jsonarray != null) {
            for (int i = 0; i < jsonarray.length(); i++) {
                AdInfo.AdTrackInfo adtrackinfo = new AdInfo.AdTrackInfo();
                // optJSONObject returns null for an element that is not an object, but an
                // AdTrackInfo is still created and added for it. The list length therefore always
                // equals the array length, so an array of three elements, one of them a string,
                // yields three entries.
                adtrackinfo.parseJson(jsonarray.optJSONObject(i));
                adinfo.adTrackInfoList.add(adtrackinfo);
            }

        }
        adinfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adinfo.downloadSafeInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adinfo.unDownloadConf.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        // Kept as the raw JSONObject instead of a model. It is null when the key is missing or its
        // value is not an object.
        adinfo.adTkGreyConfig = jsonobject.optJSONObject(StringDecoder.decode("", ""));
        // optInt and optLong give 0 for an absent or non-numeric key, and buildJson omits zero, so
        // these counters round-trip unchanged.
        adinfo.status = jsonobject.optInt(StringDecoder.decode("", ""));
        adinfo.progress = jsonobject.optInt(StringDecoder.decode("", ""));
        adinfo.soFarBytes = jsonobject.optLong(StringDecoder.decode("", ""));
        adinfo.totalBytes = jsonobject.optLong(StringDecoder.decode("", ""));
        adinfo.downloadFilePath = jsonobject.optString(StringDecoder.decode("", ""));
        // A value whose text equals JSONObject.NULL.toString() is treated like a missing key and
        // becomes empty, which keeps the field non-null and lets buildJson skip it.
        if (JSONObject.NULL.toString().equals(adinfo.downloadFilePath)) {
            adinfo.downloadFilePath = "";
        }
        adinfo.downloadId = jsonobject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adinfo.downloadId)) {
            adinfo.downloadId = "";
        }
        adinfo.mStartDownloadTime = jsonobject.optLong(StringDecoder.decode("", ""));
        adinfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adinfo.adPreloadInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adinfo.adSplashInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adStyleInfo = new AdStyleInfo();
        adinfo.adStyleInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        // A second, separate AdStyleInfo filled from its own key; it shares a type with
        // adStyleInfo but no data.
        adinfo.adStyleInfo2 = new AdStyleInfo();
        adinfo.adStyleInfo2.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adinfo.adAggregateInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adinfo.adRewardInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.serverExt = jsonobject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adinfo.serverExt)) {
            adinfo.serverExt = "";
        }
        adinfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adinfo.adStyleConfInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adinfo.fullScreenVideoInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adinfo.adFeedInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adinfo.adInsertScreenInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.adProductInfo = new AdProductInfo();
        adinfo.adProductInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.ocpcActionType = jsonobject.optInt(StringDecoder.decode("", ""));
        adinfo.adMatrixInfo = new AdMatrixInfo();
        adinfo.adMatrixInfo.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));
        adinfo.trace = jsonobject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adinfo.trace)) {
            adinfo.trace = "";
        }
    }

    /**
     * With a null target a fresh JSONObject is created. Otherwise keys are added to the caller's
     * object, possibly overwriting existing ones, and that same instance is returned.
     */
    private static JSONObject buildJson(AdInfo adinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Nested models are passed to putModel with no null or emptiness check; how each one is
        // rendered is left to JsonUtils.
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adBaseInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.advertiserInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adConversionInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adMaterialInfo);
        // The track list and the raw grey config go through putValue as they are, so an empty list
        // is still handed on.
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.adTrackInfoList);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.downloadSafeInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.unDownloadConf);
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.adTkGreyConfig);
        // Numeric fields are written only when non-zero. For example, status 0 is omitted, and
        // reading it back through optInt yields 0 again.
        if (adinfo.status != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.status);
        }
        if (adinfo.progress != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.progress);
        }
        if (adinfo.soFarBytes != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.soFarBytes);
        }
        if (adinfo.totalBytes != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.totalBytes);
        }
        // Strings are written only when non-null and non-empty, so the empty string that
        // parseFields produced from a "null" value is not written back.
        if (adinfo.downloadFilePath != null && !adinfo.downloadFilePath.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.downloadFilePath);
        }
        if (adinfo.downloadId != null && !adinfo.downloadId.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.downloadId);
        }
        if (adinfo.mStartDownloadTime != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.mStartDownloadTime);
        }
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adPreloadInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adSplashInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adStyleInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adStyleInfo2);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adAggregateInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adRewardInfo);
        if (adinfo.serverExt != null && !adinfo.serverExt.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.serverExt);
        }

        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adStyleConfInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.fullScreenVideoInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adFeedInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adInsertScreenInfo);
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adProductInfo);
        if (adinfo.ocpcActionType != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.ocpcActionType);
        }
        JsonUtils.putModel(jsonobject, StringDecoder.decode("", ""), adinfo.adMatrixInfo);
        if (adinfo.trace != null && !adinfo.trace.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), adinfo.trace);
        }
        return jsonobject;
    }
}
