/*
 * Maps a SplashMonitorInfo to and from a flat JSONObject through the JsonParser2 interface.
 * parseJson and toJson only cast the model and hand it to readFromJson and writeToJson. Reading
 * copies each key with org.json's opt getters, so an absent or mistyped scalar falls back to 0,
 * false or an empty string, and each of the four list fields is replaced by a fresh list. Writing
 * skips scalars that hold those same defaults but passes every list field on. Every key is
 * produced by a StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashMonitorInfoJsonParser
        implements JsonParser2 {
    /**
     * The model must be a SplashMonitorInfo; any other JsonModel makes the cast throw
     * ClassCastException before anything is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFromJson((SplashMonitorInfo) model, json);
    }

    /**
     * Same cast rule as parseJson; the returned object is the caller's json whenever that argument
     * is non-null.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeToJson((SplashMonitorInfo) model, json);
    }

    /**
     * Overwrites the fields of info in a fixed order. A null json returns at once and leaves info
     * untouched, but a key missing from a non-null json still resets its field to the opt default
     * (0, 0L, false or "").
     */
    private static void readFromJson(SplashMonitorInfo info, JSONObject json) {
        if (json == null) return;
        info.status = json.optInt(StringDecoder.decode("", ""));
        info.type = json.optInt(StringDecoder.decode("", ""));
        info.preloadId = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString()
                .equals(info.preloadId)) info.preloadId = "";
        info.checkStatus = json.optInt(StringDecoder.decode("", ""));
        // optLong also accepts numeric strings and decimals, truncating a stored 12.9 to 12, so
        // time fields never fail on a fractional value.
        info.loadDataTime = json.optLong(StringDecoder.decode("", ""));
        info.beforeLoadDataTime = json.optLong(StringDecoder.decode("", ""));
        info.checkDataTime = json.optLong(StringDecoder.decode("", ""));
        info.loadAndCheckDataTime = json.optLong(StringDecoder.decode("", ""));
        info.costTime = json.optLong(StringDecoder.decode("", ""));
        // The list is replaced before the array is looked up, so a missing or non-array key leaves
        // ids empty instead of null or holding entries from an earlier parse.
        info.ids = new ArrayList<>();
        JSONArray idArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (idArray != null) {
            for (int index = 0; index < idArray.length(); ++index) {
                // Each element is cast to String, so the array is expected to hold only strings; a
                // number element fails the cast. The loop keeps the index within 0 to length minus
                // 1.
                info.ids.add((String) idArray.opt(index));
            }
        }
        info.count = json.optInt(StringDecoder.decode("", ""));
        info.cacheValidTime = json.optLong(StringDecoder.decode("", ""));
        info.size = json.optLong(StringDecoder.decode("", ""));
        info.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString()
                .equals(info.url)) {
            info.url = "";
        }
        info.creativeId = json.optLong(StringDecoder.decode("", ""));
        info.materialType = json.optInt(StringDecoder.decode("", ""));
        info.totalCount = json.optInt(StringDecoder.decode("", ""));
        // Same fresh-list rule as ids, and the same String cast applies to each element.
        info.creativeIds = new ArrayList<>();
        JSONArray creativeIdArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (creativeIdArray != null) {
            for (int index = 0; index < creativeIdArray.length(); ++index) {
                info.creativeIds.add((String) creativeIdArray.opt(index));
            }
        }
        // Same fresh-list rule again, so preloadIds is empty rather than null when the array is
        // absent.
        info.preloadIds = new ArrayList<>();
        JSONArray preloadIdArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (preloadIdArray != null) {
            for (int index = 0; index < preloadIdArray.length(); ++index) {
                info.preloadIds.add((String) preloadIdArray.opt(index));
            }
        }
        info.posId = json.optLong(StringDecoder.decode("", ""));
        info.viewSource = json.optInt(StringDecoder.decode("", ""));
        info.elementTypes = new ArrayList<>();
        JSONArray elementTypeArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (elementTypeArray != null) {
            for (int index = 0; index < elementTypeArray.length(); ++index) {
                // Elements are cast to Integer, which accepts whole numbers that org.json parsed
                // as Integer; a decimal element such as 1.5 parses as Double and fails the cast.
                info.elementTypes.add((Integer) elementTypeArray.opt(index));
            }
        }
        info.interactiveStyle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString()
                .equals(info.interactiveStyle)) info.interactiveStyle = "";
        info.interactivityDefaultStyle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString()
                .equals(info.interactivityDefaultStyle)) info.interactivityDefaultStyle = "";
        info.showEndTime = json.optLong(StringDecoder.decode("", ""));
        // optBoolean also accepts the strings "true" and "false" in any case and yields false for
        // any other value or a missing key.
        info.isRotateComposeTimeout = json.optBoolean(StringDecoder.decode("", ""));
        info.tkDefaultTimeout = json.optLong(StringDecoder.decode("", ""));
        info.soSource = json.optInt(StringDecoder.decode("", ""));
        info.soLoadTime = json.optLong(StringDecoder.decode("", ""));
        info.offlineSource = json.optInt(StringDecoder.decode("", ""));
        info.offlineLoadTime = json.optLong(StringDecoder.decode("", ""));
        info.tkFileLoadTime = json.optLong(StringDecoder.decode("", ""));
        info.tkInitTime = json.optLong(StringDecoder.decode("", ""));
        info.tkRenderTime = json.optLong(StringDecoder.decode("", ""));
        info.nativeLoadTime = json.optLong(StringDecoder.decode("", ""));
        info.isWebTimeout = json.optBoolean(StringDecoder.decode("", ""));
        info.webLoadTime = json.optLong(StringDecoder.decode("", ""));
        info.templateId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString()
                .equals(info.templateId)) info.templateId = "";
        info.templateVersionCode = json.optInt(StringDecoder.decode("", ""));
        info.tkTotalTime = json.optLong(StringDecoder.decode("", ""));
        info.actionType = json.optInt(StringDecoder.decode("", ""));
        info.callbackType = json.optInt(StringDecoder.decode("", ""));
        info.tkRenderType = json.optLong(StringDecoder.decode("", ""));
        info.loadProcessType = json.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the caller's json when one is given, so any keys it already holds and that are
     * not rewritten here stay in the result; a null json gets a fresh object.
     */
    private static JSONObject writeToJson(SplashMonitorInfo info, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        // Default values (0, false, empty) are left out of the output
        if (info.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.status);
        }
        if (info.type != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.type);
        }
        // Strings are written only when non-null and non-empty. For example, a preloadId of "" is
        // omitted, and reading it back yields "" from optString's missing-key default.
        if (info.preloadId != null && !info.preloadId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.preloadId);
        }
        if (info.checkStatus != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.checkStatus);
        }
        if (info.loadDataTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.loadDataTime);
        }
        if (info.beforeLoadDataTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.beforeLoadDataTime);
        }
        if (info.checkDataTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.checkDataTime);
        }
        if (info.loadAndCheckDataTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.loadAndCheckDataTime);
        }
        if (info.costTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.costTime);
        }
        // Lists skip the default check the scalars use, so even an empty or null ids reaches
        // putValue.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.ids);
        if (info.count != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.count);
        }
        if (info.cacheValidTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.cacheValidTime);
        }
        if (info.size != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.size);
        }
        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.url);
        }
        if (info.creativeId != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.creativeId);
        }
        if (info.materialType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.materialType);
        }
        if (info.totalCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.totalCount);
        }
        // As with ids, both id lists go to putValue unconditionally.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.creativeIds);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.preloadIds);
        if (info.posId != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.posId);
        }
        if (info.viewSource != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.viewSource);
        }
        // elementTypes, too, is handed over whatever its size.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.elementTypes);
        if (info.interactiveStyle != null && !info.interactiveStyle.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.interactiveStyle);
        }
        if (info.interactivityDefaultStyle != null && !info.interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.interactivityDefaultStyle);
        }
        if (info.showEndTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.showEndTime);
        }
        // Booleans appear only when true. A false value is omitted and reads back as false through
        // optBoolean.
        if (info.isRotateComposeTimeout) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.isRotateComposeTimeout);
        }
        if (info.tkDefaultTimeout != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkDefaultTimeout);
        }
        if (info.soSource != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.soSource);
        }
        if (info.soLoadTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.soLoadTime);
        }
        if (info.offlineSource != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.offlineSource);
        }
        if (info.offlineLoadTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.offlineLoadTime);
        }
        if (info.tkFileLoadTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkFileLoadTime);
        }
        if (info.tkInitTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkInitTime);
        }
        if (info.tkRenderTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkRenderTime);
        }
        if (info.nativeLoadTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.nativeLoadTime);
        }
        if (info.isWebTimeout) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.isWebTimeout);
        }
        if (info.webLoadTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.webLoadTime);
        }
        if (info.templateId != null && !info.templateId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.templateId);
        }
        if (info.templateVersionCode != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.templateVersionCode);
        }
        if (info.tkTotalTime != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkTotalTime);
        }
        if (info.actionType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.actionType);
        }
        if (info.callbackType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.callbackType);
        }
        if (info.tkRenderType != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.tkRenderType);
        }
        if (info.loadProcessType != 0L) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.loadProcessType);
        }
        // When json was non-null, result is that same object, so the caller's argument and the
        // returned reference share every key written above.
        return result;
    }
}
