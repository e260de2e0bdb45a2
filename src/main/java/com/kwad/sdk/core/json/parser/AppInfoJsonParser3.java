/*
 * Maps an AppInfo model to and from a flat JSON object, field by field. The two JsonParser2 entry
 * points cast the model and hand off to private static readers and writers. Reading fills each
 * field from its key using the org.json opt defaults, and turns the text "null" into an empty
 * string. Writing skips every field still at its default (zero, false, null or empty). A written
 * object therefore reads back with the same values, except that a null string comes back as an
 * empty one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonParser3 implements JsonParser2 {
    /**
     * Casts the model to AppInfo, so passing any other JsonModel type throws ClassCastException
     * before any field is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AppInfo) jsonModel, jSONObject);
    }

    /**
     * Fills the given object, or a fresh one when it is null, and returns it. Callers should use
     * the returned object, since it is not the one passed in when that was null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AppInfo) jsonModel, jSONObject);
    }

    /**
     * Assigns every listed AppInfo field, even for keys absent from the JSON, so values from an
     * earlier parse do not survive. A null object leaves the model untouched.
     */
    private static void readFields(AppInfo appInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number.
        appInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        appInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
        // a JSON null is read back as the text "null"
        if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
        }
        // The same check repeats for every string field. A stored JSON null and a value that is
        // literally the text null both end up as an empty string.
        appInfo.pkgName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.pkgName)) {
            appInfo.pkgName = "";
        }
        appInfo.version = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.version)) {
            appInfo.version = "";
        }
        // Both integer fields default to 0, the value writeFields leaves out, so an omitted value
        // reads back unchanged.
        appInfo.versionCode = jSONObject.optInt(StringDecoder.decode("", ""));
        appInfo.fileSize = jSONObject.optInt(StringDecoder.decode("", ""));
        appInfo.md5 = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.md5)) {
            appInfo.md5 = "";
        }
        appInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.url)) {
            appInfo.url = "";
        }
        appInfo.deepLink = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.deepLink)) {
            appInfo.deepLink = "";
        }
        appInfo.icon = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.icon)) {
            appInfo.icon = "";
        }
        appInfo.desc = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.desc)) {
            appInfo.desc = "";
        }
        appInfo.appId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.appId)) {
            appInfo.appId = "";
        }
        appInfo.extra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.extra)) {
            appInfo.extra = "";
        }
        // optBoolean yields false when the key is missing. It also accepts the strings true and
        // false, in any letter case.
        appInfo.hasPermission = jSONObject.optBoolean(StringDecoder.decode("", ""));
        appInfo.installed = jSONObject.optBoolean(StringDecoder.decode("", ""));
        appInfo.autoDownload = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Writes only the fields that differ from the defaults readFields falls back on. A key that
     * was never written still reads back as the same value.
     */
    private static JSONObject writeFields(AppInfo appInfo, JSONObject jSONObject) {
        // A null target is replaced by a new object, and that new object is what the method
        // returns.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A type of 0 is left out rather than written; readFields turns the absent key back into
        // 0.
        if (appInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.type);
        }
        // Null and empty strings are both left out. On reading, either one comes back as an empty
        // string, so a null field does not round-trip as null.
        String str = appInfo.appName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.appName);
        }
        String str2 = appInfo.pkgName;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.pkgName);
        }
        String str3 = appInfo.version;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.version);
        }
        // versionCode and fileSize follow the same zero-skipping rule as type, so a negative value
        // is still written.
        if (appInfo.versionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.versionCode);
        }
        if (appInfo.fileSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.fileSize);
        }
        String str4 = appInfo.md5;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.md5);
        }
        String str5 = appInfo.url;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.url);
        }
        String str6 = appInfo.deepLink;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.deepLink);
        }
        String str7 = appInfo.icon;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.icon);
        }
        String str8 = appInfo.desc;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.desc);
        }
        String str9 = appInfo.appId;
        if (str9 != null && !str9.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.appId);
        }
        String str10 = appInfo.extra;
        if (str10 != null && !str10.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.extra);
        }
        // Only true booleans are written, because false is what optBoolean returns for a missing
        // key.
        if (appInfo.hasPermission) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.hasPermission);
        }
        if (appInfo.installed) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.installed);
        }
        if (appInfo.autoDownload) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfo.autoDownload);
        }
        // Keys for any field skipped above keep whatever the supplied object already held.
        return jSONObject;
    }
}
