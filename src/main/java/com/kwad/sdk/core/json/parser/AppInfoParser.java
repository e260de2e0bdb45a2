/*
 * Moves the fields of DownloadProgressHandler.AppInfo between the object and a JSONObject.
 * parseJson and toJson only cast and delegate to the static readFromJson and writeToJson, which
 * must use a matching decoded key for each field. Seven string fields and two numeric ones follow
 * one rule: read defaults are "" and 0, with JSON null normalized to "", and writes skip null, ""
 * and 0. A default value on the object side is therefore left out of the JSON rather than written
 * as empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class AppInfoParser implements JsonParser2 {
    /**
     * Returns early on a null object, leaving the AppInfo as it was.
     */
    private static void readFromJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.AppInfo appInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        appInfo.appName = jsonObject.optString(StringCipher.decode("", ""));
        // JSON null arrives from optString as "null" and is replaced by "".
        if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
        }
        appInfo.pkgName = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.pkgName)) {
            appInfo.pkgName = "";
        }
        appInfo.version = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.version)) {
            appInfo.version = "";
        }
        // versionCode uses optInt and fileSize uses optLong; both give 0 when the key is missing
        // or unreadable.
        appInfo.versionCode = jsonObject.optInt(StringCipher.decode("", ""));
        appInfo.fileSize = jsonObject.optLong(StringCipher.decode("", ""));
        appInfo.md5 = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.md5)) {
            appInfo.md5 = "";
        }
        appInfo.url = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.url)) {
            appInfo.url = "";
        }
        appInfo.icon = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.icon)) {
            appInfo.icon = "";
        }
        appInfo.desc = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.desc)) {
            appInfo.desc = "";
        }
    }

    /**
     * Returns the object it wrote into: the caller's when non-null, else a fresh one.
     */
    private static JSONObject writeToJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.AppInfo appInfo, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        if (appInfo.appName != null && !appInfo.appName.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.appName);
        }
        if (appInfo.pkgName != null && !appInfo.pkgName.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.pkgName);
        }
        if (appInfo.version != null && !appInfo.version.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.version);
        }
        // A versionCode of 0 is taken as unset and not written.
        if (appInfo.versionCode != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.versionCode);
        }
        // A fileSize of 0 is omitted and reads back as 0 through optLong.
        if (appInfo.fileSize != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.fileSize);
        }
        // Example: an md5 of null writes nothing and reads back as "", so null becomes "" after a
        // round trip.
        if (appInfo.md5 != null && !appInfo.md5.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.md5);
        }
        if (appInfo.url != null && !appInfo.url.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.url);
        }
        if (appInfo.icon != null && !appInfo.icon.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.icon);
        }
        if (appInfo.desc != null && !appInfo.desc.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), appInfo.desc);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.AppInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.AppInfo) jsonModel, jsonObject);
    }
}
