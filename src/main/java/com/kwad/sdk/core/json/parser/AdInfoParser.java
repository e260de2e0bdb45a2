/*
 * Copies a MonitorRecord to and from a JSONObject: parseJson and toJson cast the generic JsonModel
 * and hand off to the private static readFromJson and writeToJson. Every field key comes from a
 * StringCipher.decode call, and each read key must match the one used on write for a round trip to
 * work. Reading turns a JSON null into "", and writing omits empty strings and a false flag, so
 * those defaults survive a round trip. The two nested models go through their own parseJson and
 * through JsonUtils.putModel, and nextRecord is itself a MonitorRecord, so records nest one inside
 * another.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.monitor.record.MonitorRecord;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class AdInfoParser implements JsonParser2 {
    /**
     * A null object leaves every field of the record unchanged, including the nested models.
     */
    private static void readFromJson(MonitorRecord monitorRecord, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        monitorRecord.title = jsonObject.optString(StringCipher.decode("", ""));
        // optString returns the text "null" for a JSON null value, so this maps it to ""; a real
        // title of "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(monitorRecord.title)) {
            monitorRecord.title = "";
        }
        monitorRecord.subTitle = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorRecord.subTitle)) {
            monitorRecord.subTitle = "";
        }
        // optBoolean yields false when the key is missing.
        monitorRecord.enabled = jsonObject.optBoolean(StringCipher.decode("", ""));
        monitorRecord.desc = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorRecord.desc)) {
            monitorRecord.desc = "";
        }
        // Both nested models are replaced with fresh instances on every read, even when their key
        // is absent; optJSONObject gives null for a missing or non-object value, and the nested
        // parseJson receives that null as is.
        monitorRecord.firstGroup = new MonitorRecord.ItemGroup();
        monitorRecord.firstGroup.parseJson(jsonObject.optJSONObject(StringCipher.decode("", "")));
        monitorRecord.nextRecord = new MonitorRecord();
        monitorRecord.nextRecord.parseJson(jsonObject.optJSONObject(StringCipher.decode("", "")));
    }

    /**
     * Writes into the caller's object when one is given and returns that same reference; fields
     * that fail the checks below leave any existing value under their key in place.
     */
    private static JSONObject writeToJson(MonitorRecord monitorRecord, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        // A null or empty title is skipped, so it reads back as "" rather than null.
        if (monitorRecord.title != null && !monitorRecord.title.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorRecord.title);
        }
        if (monitorRecord.subTitle != null && !monitorRecord.subTitle.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorRecord.subTitle);
        }
        // Only true is written; false reads back as false because optBoolean defaults to it.
        if (monitorRecord.enabled) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorRecord.enabled);
        }
        if (monitorRecord.desc != null && !monitorRecord.desc.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), monitorRecord.desc);
        }
        // Nested models are handed to putModel with no null check here.
        JsonUtils.putModel(target, StringCipher.decode("", ""), monitorRecord.firstGroup);
        JsonUtils.putModel(target, StringCipher.decode("", ""), monitorRecord.nextRecord);
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((MonitorRecord) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((MonitorRecord) jsonModel, jsonObject);
    }
}
