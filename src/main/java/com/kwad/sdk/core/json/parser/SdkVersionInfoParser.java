/*
 * Converts SdkVersionInfo, an integer versionCode and the strings sdkVersion and versionTag, to
 * and from a JSONObject via the JsonParser2 entry points. Missing keys and JSON nulls are read as
 * 0 or "", and toJson writes only fields that differ from those defaults, so a default-valued
 * model produces no keys at all.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.info.model.SdkVersionInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SdkVersionInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((SdkVersionInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((SdkVersionInfo) obj, jSONObject);
    }

    /**
     * A null object returns early, keeping the model's earlier values.
     */
    private static void readFields(SdkVersionInfo sdkVersionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        sdkVersionInfo.versionCode = jSONObject.optInt(StringDecoder.decode("", ""));
        sdkVersionInfo.sdkVersion = jSONObject.optString(StringDecoder.decode("", ""));
        // "null" from a JSON null, or from the literal string, is turned into "" so it reads the
        // same as an absent key.
        if (JSONObject.NULL.toString().equals(sdkVersionInfo.sdkVersion)) {
            sdkVersionInfo.sdkVersion = "";
        }
        sdkVersionInfo.versionTag = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkVersionInfo.versionTag)) {
            sdkVersionInfo.versionTag = "";
        }
    }

    /**
     * The given object is extended and returned; a new one is made only for null.
     */
    private static JSONObject writeFields(SdkVersionInfo sdkVersionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = sdkVersionInfo.versionCode;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        String str = sdkVersionInfo.sdkVersion;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), sdkVersionInfo.sdkVersion);
        }
        String str2 = sdkVersionInfo.versionTag;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), sdkVersionInfo.versionTag);
        }
        return jSONObject;
    }
}
