/*
 * Converts a ReportInfo event record to and from an org.json JSONObject, with every key obtained
 * from StringDecoder.decode. The two public interface methods cast the JsonModel to ReportInfo and
 * hand off to private static helpers. Those helpers go through the fields in the same fixed order,
 * so a key written by toJson is the one read back by fillFromJson. On write, most fields are left
 * out when they hold a zero, false, null or empty value, and the reader's opt getters turn an
 * absent key back into zero, false, an empty string or null. The converter holds no state, so
 * calls need no particular order.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stateless: no fields are kept between calls, so one instance can convert any number of
 * ReportInfo objects, in either direction, from any caller.
 */
public final class ReportJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((ReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ReportInfo) jsonModel, jSONObject);
    }

    /**
     * Writes the fields one after another under their decoded keys. Numeric fields are written
     * only when non-zero, string fields only when non-null and non-empty, and isBlocked only when
     * true. The JSON objects, arrays, nested models and a handful of int fields are written
     * without any check.
     */
    private static JSONObject toJson(ReportInfo reportInfo, JSONObject jSONObject) {
        // Creating the object here means the caller gets a usable result even when it passes no
        // target. Every write below goes into this one instance.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Example: a timestamp of 0 adds no key. fillFromJson reads the missing key through
        // optLong as 0, so the value still comes back unchanged on a round trip without taking up
        // space in the output.
        if (reportInfo.timestamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.timestamp);
        }
        // Both null and "" leave the key out, and optString returns "" for a missing key. A null
        // sessionId therefore comes back as "" after a round trip, not as null. Every later string
        // field follows this same pair of checks.
        if (reportInfo.sessionId != null && !reportInfo.sessionId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.sessionId);
        }
        if (reportInfo.eventId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.eventId);
        }
        if (reportInfo.pageStayTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageStayTime);
        }
        if (reportInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.actionType);
        }
        if (reportInfo.pageId != null && !reportInfo.pageId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageId);
        }
        if (reportInfo.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.llsid);
        }
        // No check is made here, so whatever extraParams holds, including null, goes straight to
        // JsonUtils.putValue. On read it comes from optJSONObject, which gives null when the key
        // is absent or does not hold an object.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraParams);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraData);
        if (reportInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.posId);
        }
        if (reportInfo.contentType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.contentType);
        }
        if (reportInfo.realShowType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.realShowType);
        }
        if (reportInfo.photoId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.photoId);
        }
        if (reportInfo.position != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.position);
        }
        if (reportInfo.durationStart != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.durationStart);
        }
        if (reportInfo.durationEnd != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.durationEnd);
        }
        if (reportInfo.stayDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.stayDuration);
        }
        if (reportInfo.playDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.playDuration);
        }
        if (reportInfo.blockDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.blockDuration);
        }
        if (reportInfo.playedTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.playedTime);
        }
        if (reportInfo.pauseCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pauseCount);
        }
        if (reportInfo.replayCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.replayCount);
        }
        if (reportInfo.skipCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.skipCount);
        }
        // Unlike its neighbours, contentSourceType is written even when it is zero. The reader
        // uses a decoded fallback when this key is absent, so writing the key every time keeps a
        // stored 0 from being replaced by that fallback when it is read back.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.contentSourceType);
        if (reportInfo.pageViewCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageViewCount);
        }
        if (reportInfo.entryPageSource != null && !reportInfo.entryPageSource.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.entryPageSource);
        }
        // The nested URLPackage models go through putObject rather than putValue. On read, each
        // one is rebuilt as a fresh URLPackage instance that parses its own sub-object.
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), reportInfo.urlPackage);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), reportInfo.referUrlPackage);
        if (reportInfo.clickCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickCount);
        }
        if (reportInfo.referPage != null && !reportInfo.referPage.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.referPage);
        }
        // The click and touch record arrays are written as they stand and come back through
        // optJSONArray, which gives null for a missing key or a value that is not an array.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickRecords);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.touchRecords);
        // countInfo is a nested ReportCountInfo and follows the same pattern as the two URLPackage
        // fields: written through putObject, then rebuilt as a new instance on read.
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), reportInfo.countInfo);
        if (reportInfo.scrollCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.scrollCount);
        }
        if (reportInfo.stayCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.stayCount);
        }
        // closeType, reason, errorCode, pageType and blockType are the int fields written without
        // a zero check. Each is read back with an explicit decoded fallback, so a zero written
        // here survives instead of being replaced by that fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.closeType);
        if (reportInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.status);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.reason);
        if (reportInfo.reasonMsg != null && !reportInfo.reasonMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.reasonMsg);
        }
        if (reportInfo.errorMsg != null && !reportInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.errorMsg);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.errorCode);
        if (reportInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.creativeId);
        }
        if (reportInfo.adDesc != null && !reportInfo.adDesc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.adDesc);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.adInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.adList);
        if (reportInfo.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.downloadDuration);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageType);
        if (reportInfo.clickPosition != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickPosition);
        }
        if (reportInfo.touchCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.touchCount);
        }
        if (reportInfo.slideCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.slideCount);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.trackList);
        // Writing only a true value is enough to keep the round trip intact: optBoolean returns
        // false for a missing key, which matches the value that was skipped.
        if (reportInfo.isBlocked) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.isBlocked);
        }
        if (reportInfo.blockReason != null && !reportInfo.blockReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.blockReason);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.blockType);
        if (reportInfo.clickTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickTime);
        }
        if (reportInfo.firstClickTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.firstClickTime);
        }
        if (reportInfo.clickType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickType);
        }
        if (reportInfo.clickTarget != null && !reportInfo.clickTarget.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.clickTarget);
        }
        if (reportInfo.loadStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.loadStartTime);
        }
        if (reportInfo.loadEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.loadEndTime);
        }
        if (reportInfo.renderTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.renderTime);
        }
        if (reportInfo.finishTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.finishTime);
        }
        if (reportInfo.finishReason != null && !reportInfo.finishReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.finishReason);
        }
        if (reportInfo.errorDetail != null && !reportInfo.errorDetail.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.errorDetail);
        }
        if (reportInfo.startTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.startTime);
        }
        if (reportInfo.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.endTime);
        }
        if (reportInfo.pageSourceType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageSourceType);
        }
        // pageList and extraList are written as they are, like the other JSONArray fields. A null
        // array read earlier through optJSONArray is passed on to putValue as null.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageList);
        if (reportInfo.pageTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.pageTime);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraList);
        if (reportInfo.exitType != null && !reportInfo.exitType.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitType);
        }
        if (reportInfo.exitReason != null && !reportInfo.exitReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitReason);
        }
        if (reportInfo.exitSource != null && !reportInfo.exitSource.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitSource);
        }
        if (reportInfo.exitDetail != null && !reportInfo.exitDetail.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitDetail);
        }
        if (reportInfo.exitTag != null && !reportInfo.exitTag.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitTag);
        }
        if (reportInfo.exitCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.exitCount);
        }
        if (reportInfo.extraStr1 != null && !reportInfo.extraStr1.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraStr1);
        }
        if (reportInfo.extraStr2 != null && !reportInfo.extraStr2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraStr2);
        }
        if (reportInfo.trace != null && !reportInfo.trace.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.trace);
        }
        if (reportInfo.extraInt1 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraInt1);
        }
        if (reportInfo.extraInt2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraInt2);
        }
        // The three identification strings (sdkVersion, appVersion, deviceId) follow the same
        // non-null, non-empty rule as the other strings. Empty values come back as "" when read.
        if (reportInfo.sdkVersion != null && !reportInfo.sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.sdkVersion);
        }
        if (reportInfo.appVersion != null && !reportInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.appVersion);
        }
        if (reportInfo.deviceId != null && !reportInfo.deviceId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.deviceId);
        }
        if (reportInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.sdkType);
        }
        if (reportInfo.extraLong1 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraLong1);
        }
        if (reportInfo.extraLong2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraLong2);
        }
        if (reportInfo.extraLong3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraLong3);
        }
        if (reportInfo.extraStr3 != null && !reportInfo.extraStr3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraStr3);
        }
        if (reportInfo.extraStr4 != null && !reportInfo.extraStr4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportInfo.extraStr4);
        }
        // The result is either the caller's own object or the one created at the top, now holding
        // every field that passed its check.
        return jSONObject;
    }

    /**
     * Does nothing when the JSONObject is null. Otherwise every field listed below is overwritten,
     * and a missing key still sets the field to its opt default. Old values on a reused ReportInfo
     * therefore do not survive for keys that are absent from the input.
     */
    private static void fillFromJson(ReportInfo reportInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong gives 0 when the key is missing, so a timestamp left out by toJson because
            // it was 0 comes back as 0.
            reportInfo.timestamp = jSONObject.optLong(StringDecoder.decode("", ""));
            // optString yields "null" for a JSON null; such values are stored as empty strings
            reportInfo.sessionId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.sessionId)) {
                reportInfo.sessionId = "";
            }
            reportInfo.eventId = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.pageStayTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.actionType = jSONObject.optLong(StringDecoder.decode("", ""));
            // This repeats the sessionId step for pageId. Every string field further down uses the
            // same read-then-normalise pair, so each ends up either as its text or as "".
            reportInfo.pageId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.pageId)) {
                reportInfo.pageId = "";
            }
            reportInfo.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
            // extraParams and extraData are read with optJSONObject, so they hold null when the
            // key is missing or its value is not an object. Nothing replaces that null with an
            // empty object.
            reportInfo.extraParams = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            reportInfo.extraData = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            reportInfo.posId = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.contentType = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.realShowType = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.photoId = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.position = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.durationStart = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.durationEnd = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.stayDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.playDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.blockDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.playedTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.pauseCount = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.replayCount = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.skipCount = jSONObject.optLong(StringDecoder.decode("", ""));
            // The fallback is built by parsing a decoded string through new Integer, which throws
            // NumberFormatException if that text is not an integer. Example: a missing key gives
            // the fallback, while a key present with 0 gives 0.
            reportInfo.contentSourceType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.pageViewCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.entryPageSource = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.entryPageSource)) {
                reportInfo.entryPageSource = "";
            }
            // The new URLPackage is assigned before parseJson runs, so urlPackage is never null
            // after this method handles a non-null input. What parseJson does with a null
            // sub-object is left to URLPackage.
            URLPackage uRLPackage = new URLPackage();
            reportInfo.urlPackage = uRLPackage;
            uRLPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
            // The referrer package gets its own separate instance, so changing urlPackage later
            // does not affect referUrlPackage.
            URLPackage uRLPackage2 = new URLPackage();
            reportInfo.referUrlPackage = uRLPackage2;
            uRLPackage2.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
            reportInfo.clickCount = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.referPage = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.referPage)) {
                reportInfo.referPage = "";
            }
            reportInfo.clickRecords = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            reportInfo.touchRecords = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            // ReportCountInfo is created and assigned before parsing, just like the URLPackage
            // fields. A missing sub-object still leaves countInfo holding an instance rather than
            // null.
            ReportInfo.ReportCountInfo reportCountInfo = new ReportInfo.ReportCountInfo();
            reportInfo.countInfo = reportCountInfo;
            reportCountInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
            reportInfo.scrollCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.stayCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.closeType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
            // reason uses the same fallback form as contentSourceType. Whatever the decoded
            // fallback is, it applies only when the key is missing, never when the key holds an
            // explicit value.
            reportInfo.reason = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.reasonMsg = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.reasonMsg)) {
                reportInfo.reasonMsg = "";
            }
            reportInfo.errorMsg = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.errorMsg)) {
                reportInfo.errorMsg = "";
            }
            reportInfo.errorCode = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.adDesc = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.adDesc)) {
                reportInfo.adDesc = "";
            }
            reportInfo.adInfo = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            // adList is an array, read with optJSONArray, while adInfo just above it is an object.
            // Swapping these getters would yield null for valid input.
            reportInfo.adList = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            reportInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.pageType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.clickPosition = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.touchCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.slideCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.trackList = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            // optBoolean returns false for a missing key. Because toJson writes this key only when
            // it is true, output from toJson always reads back with the same value.
            reportInfo.isBlocked = jSONObject.optBoolean(StringDecoder.decode("", ""));
            reportInfo.blockReason = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.blockReason)) {
                reportInfo.blockReason = "";
            }
            // blockType is the last of the fallback-read int fields. Its writer in toJson has no
            // zero check, which matches this read.
            reportInfo.blockType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            reportInfo.clickTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.firstClickTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.clickType = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.clickTarget = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.clickTarget)) {
                reportInfo.clickTarget = "";
            }
            reportInfo.loadStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.loadEndTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.renderTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.finishTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.finishReason = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.finishReason)) {
                reportInfo.finishReason = "";
            }
            reportInfo.errorDetail = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.errorDetail)) {
                reportInfo.errorDetail = "";
            }
            reportInfo.startTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.endTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.pageSourceType = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.pageList = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            // pageTime is read as a long, while the nearby pageSourceType and exitCount are read
            // through optInt. The getter for each field has to match the field's declared type in
            // ReportInfo.
            reportInfo.pageTime = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.extraList = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            reportInfo.exitType = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.exitType)) {
                reportInfo.exitType = "";
            }
            reportInfo.exitReason = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.exitReason)) {
                reportInfo.exitReason = "";
            }
            reportInfo.exitSource = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.exitSource)) {
                reportInfo.exitSource = "";
            }
            reportInfo.exitDetail = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.exitDetail)) {
                reportInfo.exitDetail = "";
            }
            reportInfo.exitTag = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.exitTag)) {
                reportInfo.exitTag = "";
            }
            // exitCount uses optInt with no fallback, so a count of 0 that toJson skipped comes
            // back as 0.
            reportInfo.exitCount = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.extraStr1 = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.extraStr1)) {
                reportInfo.extraStr1 = "";
            }
            reportInfo.extraStr2 = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.extraStr2)) {
                reportInfo.extraStr2 = "";
            }
            reportInfo.trace = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.trace)) {
                reportInfo.trace = "";
            }
            reportInfo.extraInt1 = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.extraInt2 = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.sdkVersion = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.sdkVersion)) {
                reportInfo.sdkVersion = "";
            }
            reportInfo.appVersion = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.appVersion)) {
                reportInfo.appVersion = "";
            }
            reportInfo.deviceId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.deviceId)) {
                reportInfo.deviceId = "";
            }
            // sdkType and the numbered extra fields need no fallback, because toJson skips them
            // only when they are zero, and optInt and optLong already return zero for a missing
            // key.
            reportInfo.sdkType = jSONObject.optInt(StringDecoder.decode("", ""));
            reportInfo.extraLong1 = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.extraLong2 = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.extraLong3 = jSONObject.optLong(StringDecoder.decode("", ""));
            reportInfo.extraStr3 = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.extraStr3)) {
                reportInfo.extraStr3 = "";
            }
            // extraStr4 is the last field handled and mirrors the last write in toJson. Any field
            // added to one method needs a matching step in the other, at the same key, for the
            // round trip to hold.
            reportInfo.extraStr4 = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(reportInfo.extraStr4)) {
                reportInfo.extraStr4 = "";
            }
        }
    }
}
