/*
 * Reads and writes the single packageName field of AppPackageHandler.PackageInfo as JSON.
 * parseJson and toJson only cast the model and delegate, so passing any other JsonModel type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppPackageHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppPackageInfoJsonParser implements JsonParser2 {
    private static void parseFields(AppPackageHandler.PackageInfo packageInfo, JSONObject json) {
        // A null object leaves packageName as it was rather than clearing it.
        if (json == null) {
            return;
        }
        packageInfo.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(packageInfo.packageName)) {
            packageInfo.packageName = "";
        }
    }

    private static JSONObject writeFields(AppPackageHandler.PackageInfo packageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String packageName = packageInfo.packageName;
        // A null or empty name is skipped, so a PackageInfo with no name serializes to an object
        // without that key.
        if (packageName != null && !packageName.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), packageInfo.packageName);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AppPackageHandler.PackageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AppPackageHandler.PackageInfo) model, json);
    }
}
