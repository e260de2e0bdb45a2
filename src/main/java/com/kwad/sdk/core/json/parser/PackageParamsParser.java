/*
 * Reads and writes the one packageName string of a PackageParams through a JSONObject, using a key
 * from StringDecoder.decode. A missing key or a JSON null reads as "", and toJson2 writes the name
 * only when it is non-null and non-empty, so "" and null both serialize to an object without that
 * key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.params.PackageParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PackageParamsParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson2((PackageParams) model, json);
    }

    private static void parseJson2(PackageParams packageParams, JSONObject json) {
        if (json == null) {
            return;
        }
        packageParams.packageName = json.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null", which this maps to "".
        if (JSONObject.NULL.toString().equals(packageParams.packageName)) {
            packageParams.packageName = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((PackageParams) model, json);
    }

    private static JSONObject toJson2(PackageParams packageParams, JSONObject json) {
        // A given object is filled in and returned; otherwise a new one is created.
        if (json == null) {
            json = new JSONObject();
        }
        String packageName = packageParams.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), packageParams.packageName);
        }
        return json;
    }
}
