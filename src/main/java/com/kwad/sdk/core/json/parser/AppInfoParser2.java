/*
 * Maps the app, SDK, device, OS and screen fields of an AppInfo to and from a JSONObject, with the
 * JsonParser2 methods casting the model and delegating to two private static helpers. Reading
 * fills each field with org.json opt getters, so absent keys leave 0 for numbers and empty text
 * for strings instead of throwing. Writing puts only numbers that are non-zero and strings that
 * are non-null and non-empty, so reading the output back restores each skipped field as 0 or empty
 * text.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // Any model that is not an AppInfo makes this cast throw ClassCastException.
        readAppInfoFromJson((AppInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeAppInfoToJson((AppInfo) model, jsonObject);
    }

    private static void readAppInfoFromJson(AppInfo appInfo, JSONObject jsonObject) {
        // A null source returns at once and leaves every field as it was, including any set by an
        // earlier parse.
        if (jsonObject == null) {
            return;
        }
        // A JSON null comes back from optString as the text "null"; such strings are stored as empty
        appInfo.sdkVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.sdkVersion)) {
            appInfo.sdkVersion = "";
        }
        // Numeric fields need no such check: optInt gives 0 for a missing key, for JSON null, or
        // for text that does not parse as a number.
        appInfo.sdkVersionCode = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.sdkApiVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.sdkApiVersion)) {
            appInfo.sdkApiVersion = "";
        }
        // These ints accept numeric text as well, so a value given as the JSON string "3" is
        // coerced to 3 by optInt, while text like "abc" gives 0.
        appInfo.sdkApiVersionCode = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.sdkType = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.appVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.appVersion)) {
            appInfo.appVersion = "";
        }
        appInfo.appName = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
        }
        // An id sent as a JSON number is returned by optString in its text form, so 12345 becomes
        // "12345" rather than being dropped.
        appInfo.appId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.appId)) {
            appInfo.appId = "";
        }
        appInfo.globalId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.globalId)) {
            appInfo.globalId = "";
        }
        appInfo.deviceGid = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.deviceGid)) {
            appInfo.deviceGid = "";
        }
        appInfo.model = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.model)) {
            appInfo.model = "";
        }
        appInfo.deviceBrand = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.deviceBrand)) {
            appInfo.deviceBrand = "";
        }
        appInfo.osType = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.osVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.osVersion)) {
            appInfo.osVersion = "";
        }
        appInfo.osApi = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.language = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.language)) {
            appInfo.language = "";
        }
        appInfo.locale = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.locale)) {
            appInfo.locale = "";
        }
        // Screen and bar sizes are read as plain ints with no unit conversion; a value given as a
        // JSON double is truncated by optInt, so 1080.7 becomes 1080.
        appInfo.screenWidth = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.screenHeight = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.statusBarHeight = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfo.titleBarHeight = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeAppInfoToJson(AppInfo appInfo, JSONObject jsonObject) {
        // A null target yields a new JSONObject, so callers may pass null and must use the return
        // value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Both the null and the empty check are needed: a field never parsed can still be null,
        // while a parsed one is empty when its key was missing or JSON null.
        if (appInfo.sdkVersion != null && !appInfo.sdkVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.sdkVersion);
        }
        if (appInfo.sdkVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.sdkVersionCode);
        }
        if (appInfo.sdkApiVersion != null && !appInfo.sdkApiVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.sdkApiVersion);
        }
        if (appInfo.sdkApiVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.sdkApiVersionCode);
        }
        if (appInfo.sdkType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.sdkType);
        }
        if (appInfo.appVersion != null && !appInfo.appVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.appVersion);
        }
        if (appInfo.appName != null && !appInfo.appName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.appName);
        }
        if (appInfo.appId != null && !appInfo.appId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.appId);
        }
        if (appInfo.globalId != null && !appInfo.globalId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.globalId);
        }
        if (appInfo.deviceGid != null && !appInfo.deviceGid.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.deviceGid);
        }
        if (appInfo.model != null && !appInfo.model.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.model);
        }
        if (appInfo.deviceBrand != null && !appInfo.deviceBrand.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.deviceBrand);
        }
        // osType and osApi follow the same zero rule as the SDK codes, so once written, a genuine
        // value of 0 cannot be told apart from an absent key.
        if (appInfo.osType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.osType);
        }
        if (appInfo.osVersion != null && !appInfo.osVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.osVersion);
        }
        if (appInfo.osApi != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.osApi);
        }
        if (appInfo.language != null && !appInfo.language.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.language);
        }
        if (appInfo.locale != null && !appInfo.locale.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.locale);
        }
        if (appInfo.screenWidth != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.screenWidth);
        }
        if (appInfo.screenHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.screenHeight);
        }
        if (appInfo.statusBarHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.statusBarHeight);
        }
        // The four screen measures are each checked on their own, so the output may carry a height
        // without a width when only one of them is non-zero.
        if (appInfo.titleBarHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfo.titleBarHeight);
        }
        return jsonObject;
    }
}
