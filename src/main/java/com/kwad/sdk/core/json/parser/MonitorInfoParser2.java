/*
 * Copies seven string fields of a MonitorInfo (appId, source, target, category, message, tag,
 * extra) between the model and a JSONObject. parseMonitorInfo overwrites each field from the
 * object and turns JSON null into an empty string. buildMonitorInfoJson adds a field only when it
 * is non-null and non-empty, so an empty field and an absent key are equivalent in both
 * directions. The JsonParser2 methods cast the generic model to MonitorInfo and delegate, throwing
 * ClassCastException for any other model type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.model.MonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorInfoParser2 implements JsonParser2 {
    private static void parseMonitorInfo(MonitorInfo monitorInfo, JSONObject json) {
        // With no object the model is left untouched, so earlier values survive.
        if (json == null) {
            return;
        }
        // optString yields an empty string for a missing key and the text "null" for a JSON null;
        // the check after each read maps the latter to empty as well.
        monitorInfo.appId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.appId)) {
            monitorInfo.appId = "";
        }
        monitorInfo.source = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.source)) {
            monitorInfo.source = "";
        }
        monitorInfo.target = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.target)) {
            monitorInfo.target = "";
        }
        monitorInfo.category = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.category)) {
            monitorInfo.category = "";
        }
        monitorInfo.message = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.message)) {
            monitorInfo.message = "";
        }
        monitorInfo.tag = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.tag)) {
            monitorInfo.tag = "";
        }
        monitorInfo.extra = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.extra)) {
            monitorInfo.extra = "";
        }
    }

    private static JSONObject buildMonitorInfoJson(MonitorInfo monitorInfo, JSONObject json) {
        // A caller may pass its own object to merge these fields into. The same instance is
        // returned, and a new one is created only when none is given.
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is tested separately; for example, a MonitorInfo with only appId and message
        // set yields an object with just those two keys.
        if (monitorInfo.appId != null && !monitorInfo.appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.appId);
        }
        if (monitorInfo.source != null && !monitorInfo.source.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.source);
        }
        if (monitorInfo.target != null && !monitorInfo.target.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.target);
        }
        if (monitorInfo.category != null && !monitorInfo.category.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.category);
        }
        if (monitorInfo.message != null && !monitorInfo.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.message);
        }
        if (monitorInfo.tag != null && !monitorInfo.tag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.tag);
        }
        if (monitorInfo.extra != null && !monitorInfo.extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), monitorInfo.extra);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseMonitorInfo((MonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildMonitorInfoJson((MonitorInfo) jsonModel, json);
    }
}
