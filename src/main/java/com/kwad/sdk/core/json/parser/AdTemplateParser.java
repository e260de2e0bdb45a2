/*
 * Converts an AdTemplate to and from a JSONObject: parseJson fills the template's fields from the
 * object, and toJson writes them back into a given or new object. Scalar fields are read with the
 * opt accessors, so absent keys yield 0, false or an empty string unless an explicit fallback is
 * given. The AdInfo list and the nested models for scene, player status, page info, status info
 * and pre-cache config are rebuilt on every parse and filled by their own parseJson. On output
 * most fields are written only when they differ from the value a missing key would parse to, so
 * leaving a key out and reading it back give the same result.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields of its own; both interface methods cast the model and delegate to static
 * helpers, so one instance can serve any number of templates.
 */
public final class AdTemplateParser implements JsonParser2 {
    /**
     * Overwrites every listed field of adTemplate from jSONObject; a null object returns at once
     * and leaves the template exactly as it was, including its old list and nested models.
     */
    private static void parseAdTemplate(AdTemplate adTemplate, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adTemplate.mOriginJString = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null value into the text of JSONObject.NULL, so that text is
        // mapped back to an empty string; a real string value with the same text is cleared as
        // well. The same check follows each string field below.
        if (JSONObject.NULL.toString().equals(adTemplate.mOriginJString)) {
            adTemplate.mOriginJString = "";
        }
        adTemplate.posId = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.adStyle = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.type = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.contentType = jSONObject.optInt(StringDecoder.decode("", ""));
        // The list is replaced, not appended to, so entries from an earlier parse are dropped;
        // when the key has no array the list stays empty rather than null.
        adTemplate.adInfoList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdInfo adInfo = new AdInfo();
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to AdInfo.parseJson; the AdInfo is still added, so the list length always
                // equals the array length.
                adInfo.parseJson(optJSONArray.optJSONObject(i));
                adTemplate.adInfoList.add(adInfo);
            }
        }
        adTemplate.impAdExtra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.impAdExtra)) {
            adTemplate.impAdExtra = "";
        }
        adTemplate.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.mIsFromContent = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.extra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.extra)) {
            adTemplate.extra = "";
        }
        adTemplate.mUniqueId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.mUniqueId)) {
            adTemplate.mUniqueId = "";
        }
        adTemplate.mBidEcpm = jSONObject.optLong(StringDecoder.decode("", ""));
        // Nested models are created and parsed even when their key is missing, so after a parse
        // these fields are never null; what they hold in that case depends on each model's
        // parseJson when given null.
        adTemplate.mAdScene = new SceneImpl();
        adTemplate.mAdScene.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", ""))) ;
        adTemplate.realShowType = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.mInitVoiceStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.mMediaPlayerType = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.mVideoPlayerStatus = new VideoPlayerStatus();
        adTemplate.mVideoPlayerStatus.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", ""))) ;
        // The fallback is built by parsing a string on every call and is used when the key is
        // absent or its value is not a number; a fallback string that is not a valid long would
        // throw NumberFormatException here, before optLong runs.
        adTemplate.mOutClickTimeParam = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adTemplate.mVisibleTimeParam = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adTemplate.mIsLeftSlipStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.mPhotoResponseType = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplate.mPageInfo = new PageInfo();
        adTemplate.mPageInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("",
                "")));
        // new Boolean(String) is true only when the text equals true ignoring case, and never
        // throws; the result is used only when the key is absent or not a boolean.
        adTemplate.mIsForceJumpLandingPage = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        adTemplate.mIsAudioEnable = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mRewardVerifyCalled = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.isWebViewDownload = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.watched = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.converted = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // Like mIsForceJumpLandingPage, this flag has an explicit fallback, which is why toJson
        // writes it even when false.
        adTemplate.fromCache = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        adTemplate.loadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.showStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.notNetworkRequest = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.downloadDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.adLoadTotalTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.adShowStartTimeStamp = jSONObject.optLong(StringDecoder.decode("", ""));
        adTemplate.mAdStatusInfo = new AdStatusInfo();
        adTemplate.mAdStatusInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", ""))) ;
        adTemplate.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adTemplate.adVideoPreCacheConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adTemplate.isNativeRewardPreview = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mInstallApkFromSDK = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mInstallApkFormUser = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mClickOpenAppStore = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mDataLoadTraceElement = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.mDataLoadTraceElement)) {
            adTemplate.mDataLoadTraceElement = "";
        }
        adTemplate.mDataCacheTraceElement = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.mDataCacheTraceElement)) {
            adTemplate.mDataCacheTraceElement = "";
        }
    }

    /**
     * Adds the template's fields to jSONObject, creating one when the argument is null, and
     * returns the object written into, so a caller can pass an existing object to extend.
     */
    private static JSONObject adTemplateToJson(AdTemplate adTemplate, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipping empty strings, zero numbers and false flags shrinks the output without losing
        // anything, because parseAdTemplate reads a missing key back as exactly that value. The
        // same guard pattern repeats for the fields below.
        if (adTemplate.mOriginJString != null && !adTemplate.mOriginJString.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mOriginJString);
        }
        if (adTemplate.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.posId);
        }
        if (adTemplate.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.adStyle);
        }
        if (adTemplate.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.type);
        }
        if (adTemplate.contentType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.contentType);
        }
        // The AdInfo list has no guard and is written even when empty; how a null list is stored
        // is left to JsonUtils.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.adInfoList);
        if (adTemplate.impAdExtra != null && !adTemplate.impAdExtra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.impAdExtra);
        }
        if (adTemplate.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.llsid);
        }
        if (adTemplate.mIsFromContent) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mIsFromContent);
        }
        if (adTemplate.extra != null && !adTemplate.extra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.extra);
        }
        if (adTemplate.mUniqueId != null && !adTemplate.mUniqueId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mUniqueId);
        }
        if (adTemplate.mBidEcpm != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mBidEcpm);
        }
        // Nested models are handed to putJsonModel without a null check, leaving null handling to
        // JsonUtils.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adTemplate.mAdScene);
        if (adTemplate.realShowType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.realShowType);
        }
        if (adTemplate.mInitVoiceStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mInitVoiceStatus);
        }
        if (adTemplate.mMediaPlayerType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mMediaPlayerType);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adTemplate.mVideoPlayerStatus);
        // These two longs are written even when zero because parsing substitutes a string-parsed
        // fallback for a missing key; omitting a zero would make it come back as that fallback
        // instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mOutClickTimeParam);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mVisibleTimeParam);
        if (adTemplate.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mIsLeftSlipStatus);
        }
        if (adTemplate.mPhotoResponseType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mPhotoResponseType);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adTemplate.mPageInfo);
        // Written even when false for the same reason: its parse has an explicit fallback, so a
        // missing key would not necessarily read back as false.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mIsForceJumpLandingPage);
        if (adTemplate.mIsAudioEnable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mIsAudioEnable);
        }
        if (adTemplate.mRewardVerifyCalled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mRewardVerifyCalled);
        }
        if (adTemplate.isWebViewDownload) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.isWebViewDownload);
        }
        if (adTemplate.watched) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.watched);
        }
        if (adTemplate.converted) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.converted);
        }
        // Always written, since its parse also uses an explicit fallback rather than plain false.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.fromCache);
        if (adTemplate.loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.loadDataTime);
        }
        if (adTemplate.showStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.showStartTime);
        }
        if (adTemplate.notNetworkRequest) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.notNetworkRequest);
        }
        if (adTemplate.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.downloadDuration);
        }
        if (adTemplate.adLoadTotalTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.adLoadTotalTime);
        }
        if (adTemplate.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.adShowStartTimeStamp);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adTemplate.mAdStatusInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adTemplate.adVideoPreCacheConfig);
        if (adTemplate.isNativeRewardPreview) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.isNativeRewardPreview);
        }
        if (adTemplate.mInstallApkFromSDK) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mInstallApkFromSDK);
        }
        if (adTemplate.mInstallApkFormUser) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mInstallApkFormUser);
        }
        if (adTemplate.mClickOpenAppStore) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mClickOpenAppStore);
        }
        if (adTemplate.mDataLoadTraceElement != null && !adTemplate.mDataLoadTraceElement.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mDataLoadTraceElement);
        }
        if (adTemplate.mDataCacheTraceElement != null && !adTemplate.mDataCacheTraceElement.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplate.mDataCacheTraceElement);
        }
        // The returned object is the argument itself when one was passed, otherwise the one
        // created above.
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be an AdTemplate; any other JsonModel makes the cast throw
        // ClassCastException before parsing starts.
        parseAdTemplate((AdTemplate) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Same cast rule as parseJson applies here.
        return adTemplateToJson((AdTemplate) jsonModel, jSONObject);
    }
}
