/*
 * Copies eight CrashInfo fields between the model and a JSONObject: two ints (number, sdkType) and
 * six strings. parseCrashInfo fills the model in place from the object. buildCrashInfoJson writes
 * each field only when it differs from its default (0 or empty string), so writing and then
 * reading back restores the same defaults for omitted fields. The overridden parseJson and toJson
 * cast the generic model to CrashInfo, so passing another JsonModel type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.model.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashInfoParser2 implements JsonParser2 {
    private static void parseCrashInfo(CrashInfo crashInfo, JSONObject json) {
        // A null object leaves every field as it was instead of resetting it.
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value is not numeric, which matches the
        // value the writer skips.
        crashInfo.number = json.optInt(StringDecoder.decode("", ""));
        crashInfo.name = json.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null"; each string field below gets
        // the same reset to empty.
        if (JSONObject.NULL.toString().equals(crashInfo.name)) {
            crashInfo.name = "";
        }
        crashInfo.sdkType = json.optInt(StringDecoder.decode("", ""));
        crashInfo.label = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.label)) {
            crashInfo.label = "";
        }
        crashInfo.extra = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.extra)) {
            crashInfo.extra = "";
        }
        crashInfo.version = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.version)) {
            crashInfo.version = "";
        }
        crashInfo.tag = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.tag)) {
            crashInfo.tag = "";
        }
        crashInfo.detail = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.detail)) {
            crashInfo.detail = "";
        }
    }

    private static JSONObject buildCrashInfoJson(CrashInfo crashInfo, JSONObject json) {
        // With no target object a fresh one is created; otherwise fields are added to the caller's
        // object and that same instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (crashInfo.number != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.number);
        }
        if (crashInfo.name != null && !crashInfo.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.name);
        }
        if (crashInfo.sdkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.sdkType);
        }
        if (crashInfo.label != null && !crashInfo.label.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.label);
        }
        if (crashInfo.extra != null && !crashInfo.extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.extra);
        }
        if (crashInfo.version != null && !crashInfo.version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.version);
        }
        if (crashInfo.tag != null && !crashInfo.tag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.tag);
        }
        if (crashInfo.detail != null && !crashInfo.detail.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.detail);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCrashInfo((CrashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildCrashInfoJson((CrashInfo) jsonModel, json);
    }
}
