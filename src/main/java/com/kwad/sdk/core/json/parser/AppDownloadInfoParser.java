/*
 * Serializes an AppDownloadInfo, six strings plus int and long counters, to and from a JSONObject.
 * parseJson and toJson cast the JsonModel and delegate to readFromJson and writeToJson, which use
 * the same decoded key for each field. Reads fall back to "" for strings and 0 for numbers, and
 * writes skip exactly those values. A record holding only defaults therefore becomes an empty
 * object and reads back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class AppDownloadInfoParser implements JsonParser2 {
    /**
     * With a null object the call returns before touching any field.
     */
    private static void readFromJson(com.kwad.sdk.commercial.model.AppDownloadInfo appDownloadInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing key or a value that can't be read as a number; a double
        // such as 2.7 is truncated to 2.
        appDownloadInfo.status = jsonObject.optInt(StringCipher.decode("", ""));
        appDownloadInfo.url = jsonObject.optString(StringCipher.decode("", ""));
        // Each string field swaps the "null" text that optString returns for JSON null to "", so
        // later code sees "" rather than "null".
        if (JSONObject.NULL.toString().equals(appDownloadInfo.url)) {
            appDownloadInfo.url = "";
        }
        appDownloadInfo.packageName = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDownloadInfo.packageName)) {
            appDownloadInfo.packageName = "";
        }
        appDownloadInfo.downloadId = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDownloadInfo.downloadId)) {
            appDownloadInfo.downloadId = "";
        }
        appDownloadInfo.filePath = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDownloadInfo.filePath)) {
            appDownloadInfo.filePath = "";
        }
        appDownloadInfo.errorMsg = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDownloadInfo.errorMsg)) {
            appDownloadInfo.errorMsg = "";
        }
        // The three long counters read with 0 as the missing-value default.
        appDownloadInfo.totalBytes = jsonObject.optLong(StringCipher.decode("", ""));
        appDownloadInfo.downloadTime = jsonObject.optLong(StringCipher.decode("", ""));
        appDownloadInfo.costTime = jsonObject.optLong(StringCipher.decode("", ""));
        appDownloadInfo.retryCount = jsonObject.optInt(StringCipher.decode("", ""));
        appDownloadInfo.errorCode = jsonObject.optInt(StringCipher.decode("", ""));
    }

    /**
     * Fills the caller's object when given, otherwise a new one, and returns it.
     */
    private static JSONObject writeToJson(com.kwad.sdk.commercial.model.AppDownloadInfo appDownloadInfo, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        // 0 is treated as unset and left out, so a real status or code of 0 can't be told apart
        // from a missing one after a round trip.
        if (appDownloadInfo.status != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.status);
        }
        // null and "" strings are both skipped, so a null field reads back as "".
        if (appDownloadInfo.url != null && !appDownloadInfo.url.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.url);
        }
        if (appDownloadInfo.packageName != null && !appDownloadInfo.packageName.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.packageName);
        }
        if (appDownloadInfo.downloadId != null && !appDownloadInfo.downloadId.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.downloadId);
        }
        if (appDownloadInfo.filePath != null && !appDownloadInfo.filePath.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.filePath);
        }
        if (appDownloadInfo.errorMsg != null && !appDownloadInfo.errorMsg.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.errorMsg);
        }
        // Example: totalBytes 1048576, downloadTime 0 and costTime 350 write the first and third
        // keys only; reading back restores downloadTime to 0 from optLong's default.
        if (appDownloadInfo.totalBytes != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.totalBytes);
        }
        if (appDownloadInfo.downloadTime != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.downloadTime);
        }
        if (appDownloadInfo.costTime != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.costTime);
        }
        if (appDownloadInfo.retryCount != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.retryCount);
        }
        if (appDownloadInfo.errorCode != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appDownloadInfo.errorCode);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((com.kwad.sdk.commercial.model.AppDownloadInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((com.kwad.sdk.commercial.model.AppDownloadInfo) jsonModel, jsonObject);
    }
}
