/*
 * Converts an ad log record to and from a flat JSON object, one key per field, with two fields
 * (adTemplate and statsItem) held as nested models that parse and write themselves. parseJson and
 * toJson cast the generic model to AdLogInfo and hand off to two static helpers, so the class
 * keeps no state between calls. Every key name comes from a StringDecoder.decode call made at the
 * point of use. Reading fills each field from its key and falls back to the JSON library's
 * defaults when a key is absent. Writing drops zero numbers and blank strings, so most such fields
 * read back with the same value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.adlog.AdLogStats;
import com.kwad.sdk.core.adlog.model.AdLogInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stateless converter: the two interface methods only cast and delegate, so one instance can serve
 * any number of AdLogInfo objects.
 */
public final class AdLogInfoJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast means a model of any other type fails here with a ClassCastException before any
        // field is read.
        parseAdLogInfo((AdLogInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns the object the helper filled, which is the caller's own object when one is
        // passed and a new one when null is passed.
        return encodeAdLogInfo((AdLogInfo) jsonModel, jSONObject);
    }

    // A string value equal to JSONObject.NULL's text is read as empty.
    private static void parseAdLogInfo(AdLogInfo adLogInfo, JSONObject jSONObject) {
        // A null source returns at once and leaves every field of the model as it was, including
        // values from an earlier parse.
        if (jSONObject == null) {
            return;
        }
        // A fresh AdTemplate replaces any existing one on every non-null parse, even when the
        // nested key is missing. optJSONObject gives null when the key is absent or its value is
        // not an object, and that null is what AdTemplate.parseJson then receives.
        adLogInfo.adTemplate = new AdTemplate();
        adLogInfo.adTemplate.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // Null when the key is missing or holds something other than a JSON object; no empty
        // object is put in its place.
        adLogInfo.extraJson = jSONObject.optJSONObject(StringDecoder.decode("", ""));
        // optInt gives 0 for a missing key or a value it cannot read as a number, so absent and
        // zero look the same. A numeric string such as "7" is read as 7, and 7.9 is cut to 7.
        adLogInfo.actionType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.itemClickType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.clickScene = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.sceneType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.elementType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.pageType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.pageName = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the four-letter text "null". For example, a null
        // page-name value first yields "null" and this check then stores "". A sender that really
        // meant the literal word "null" also gets "".
        if (JSONObject.NULL.toString().equals(adLogInfo.pageName)) {
            adLogInfo.pageName = "";
        }
        // optLong follows the same fallback as optInt, so a missing duration reads as 0L.
        adLogInfo.playDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.playStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.showTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.adnType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.adnName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.adnName)) {
            adLogInfo.adnName = "";
        }
        adLogInfo.adnRank = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.retryCount = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.sessionId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.sessionId)) {
            adLogInfo.sessionId = "";
        }
        adLogInfo.errorCode = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.errorMessage = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.errorMessage)) {
            adLogInfo.errorMessage = "";
        }
        adLogInfo.closeType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.downloadSource = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.installStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.packageName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.packageName)) {
            adLogInfo.packageName = "";
        }
        adLogInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.appName)) {
            adLogInfo.appName = "";
        }
        adLogInfo.deeplinkType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.deeplinkResult = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.deeplinkUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.deeplinkUrl)) {
            adLogInfo.deeplinkUrl = "";
        }
        adLogInfo.landingPageUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.landingPageUrl)) {
            adLogInfo.landingPageUrl = "";
        }
        adLogInfo.convertType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.convertResult = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.startTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.costTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.endTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.loadStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.loadType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.downloadStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.retainCode = jSONObject.optInt(StringDecoder.decode("", ""));
        // Built the same way as adTemplate: always a new item, parsed from whatever optJSONObject
        // returns, which may be null.
        adLogInfo.statsItem = new AdLogStats.AdLogStatsItem();
        adLogInfo.statsItem.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adLogInfo.position = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.timestamp = jSONObject.optLong(StringDecoder.decode("", ""));
        adLogInfo.triggerType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.requestType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.adStyle = jSONObject.optInt(StringDecoder.decode("", ""));
        // Unlike the integer reads, optDouble falls back to NaN rather than 0 when the key is
        // missing or unreadable.
        adLogInfo.price = jSONObject.optDouble(StringDecoder.decode("", ""));
        adLogInfo.extraInfo = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.extraInfo)) {
            adLogInfo.extraInfo = "";
        }
        adLogInfo.mediaType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.renderType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.adxResult = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.cacheStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.networkType = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.adSource = jSONObject.optInt(StringDecoder.decode("", ""));
        adLogInfo.exitType = jSONObject.optInt(StringDecoder.decode("", ""));
        // The last string field gets the same "null"-to-empty rule as the others, so after a parse
        // no string field of the model is null.
        adLogInfo.extraTag = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogInfo.extraTag)) {
            adLogInfo.extraTag = "";
        }
    }

    // Zero numbers and null or empty strings are left out of the output.
    private static JSONObject encodeAdLogInfo(AdLogInfo adLogInfo, JSONObject jSONObject) {
        // When the caller passes an object, these fields are added to it and that same object is
        // returned, so keys already in it that this model does not write are kept.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The two nested models and extraJson are handed to JsonUtils with no zero or empty check;
        // what happens when one of them is null is left to those helpers.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adLogInfo.adTemplate);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.extraJson);
        // Leaving out zeros pairs with parse's defaults. actionType 3 writes its key, while
        // actionType 0 writes nothing and parsing that output gives 0 again.
        if (adLogInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.actionType);
        }
        if (adLogInfo.itemClickType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.itemClickType);
        }
        if (adLogInfo.clickScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.clickScene);
        }
        if (adLogInfo.sceneType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.sceneType);
        }
        if (adLogInfo.elementType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.elementType);
        }
        if (adLogInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.pageType);
        }
        // The null test covers models filled some other way than parseAdLogInfo, since a parse
        // leaves strings as "" and not null. pageName "" is left out, and reading the result back
        // gives "" again.
        if (adLogInfo.pageName != null && !adLogInfo.pageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.pageName);
        }
        // Long fields are compared with the int literal 0 after widening, so playDuration 0L is
        // left out just as an int zero would be.
        if (adLogInfo.playDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.playDuration);
        }
        if (adLogInfo.playStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.playStatus);
        }
        if (adLogInfo.showTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.showTime);
        }
        if (adLogInfo.adnType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adnType);
        }
        if (adLogInfo.adnName != null && !adLogInfo.adnName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adnName);
        }
        if (adLogInfo.adnRank != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adnRank);
        }
        if (adLogInfo.retryCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.retryCount);
        }
        if (adLogInfo.sessionId != null && !adLogInfo.sessionId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.sessionId);
        }
        if (adLogInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.errorCode);
        }
        if (adLogInfo.errorMessage != null && !adLogInfo.errorMessage.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.errorMessage);
        }
        if (adLogInfo.closeType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.closeType);
        }
        if (adLogInfo.downloadSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.downloadSource);
        }
        if (adLogInfo.installStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.installStatus);
        }
        if (adLogInfo.packageName != null && !adLogInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.packageName);
        }
        if (adLogInfo.appName != null && !adLogInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.appName);
        }
        if (adLogInfo.deeplinkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.deeplinkType);
        }
        if (adLogInfo.deeplinkResult != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.deeplinkResult);
        }
        if (adLogInfo.deeplinkUrl != null && !adLogInfo.deeplinkUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.deeplinkUrl);
        }
        if (adLogInfo.landingPageUrl != null && !adLogInfo.landingPageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.landingPageUrl);
        }
        if (adLogInfo.convertType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.convertType);
        }
        if (adLogInfo.convertResult != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.convertResult);
        }
        if (adLogInfo.startTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.startTime);
        }
        if (adLogInfo.costTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.costTime);
        }
        if (adLogInfo.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.endTime);
        }
        if (adLogInfo.loadStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.loadStatus);
        }
        if (adLogInfo.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.loadType);
        }
        if (adLogInfo.downloadStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.downloadStatus);
        }
        if (adLogInfo.retainCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.retainCode);
        }
        // Written without a check, like adTemplate, and placed in the output among the flat keys
        // in a fixed position.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adLogInfo.statsItem);
        if (adLogInfo.position != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.position);
        }
        if (adLogInfo.timestamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.timestamp);
        }
        if (adLogInfo.triggerType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.triggerType);
        }
        if (adLogInfo.requestType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.requestType);
        }
        if (adLogInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adStyle);
        }
        // Negative zero compares equal to 0.0d, so a price of -0.0 is left out as well.
        if (adLogInfo.price != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.price);
        }
        if (adLogInfo.extraInfo != null && !adLogInfo.extraInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.extraInfo);
        }
        if (adLogInfo.mediaType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.mediaType);
        }
        if (adLogInfo.renderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.renderType);
        }
        if (adLogInfo.adxResult != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adxResult);
        }
        if (adLogInfo.cacheStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.cacheStatus);
        }
        if (adLogInfo.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.networkType);
        }
        if (adLogInfo.adSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.adSource);
        }
        if (adLogInfo.exitType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.exitType);
        }
        // Same blank-string rule as the other text fields; an extraTag of "" or null produces no
        // key.
        if (adLogInfo.extraTag != null && !adLogInfo.extraTag.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogInfo.extraTag);
        }
        // The result holds only the non-default fields plus whatever the JsonUtils model writers
        // added for the three nested values.
        return jSONObject;
    }
}
