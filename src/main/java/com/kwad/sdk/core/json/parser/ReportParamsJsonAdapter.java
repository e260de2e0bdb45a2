/*
 * Converts a ReportParams between its fields and a JSONObject under the JsonParser2 contract, with
 * the public methods casting the model and delegating to private static helpers. Strings and the
 * two timestamps follow the empty-or-zero-means-absent rule: they are read with empty or 0
 * defaults and written only when set. duration is the exception, with its own fallback on reading
 * and no skip test on writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.report.model.ReportParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportParamsJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((ReportParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ReportParams) jsonModel, jSONObject);
    }

    private static void parseFromJson(ReportParams reportParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        reportParams.pageName = jSONObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as "null", so this check turns it into an empty string
        // before toJson tests for emptiness.
        if (JSONObject.NULL.toString().equals(reportParams.pageName)) {
            reportParams.pageName = "";
        }
        // startTime and endTime default to 0 when missing, which toJson then treats as unset.
        reportParams.startTime = jSONObject.optLong(StringDecoder.decode("", ""));
        reportParams.endTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // The fallback is built by parsing a decoded string into a Long on every call, and a
        // non-numeric result would throw NumberFormatException even when the key is present.
        reportParams.duration = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        reportParams.extra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(reportParams.extra)) {
            reportParams.extra = "";
        }
    }

    private static JSONObject toJson(ReportParams reportParams, JSONObject jSONObject) {
        // A null target yields a new object; a non-null one is filled in place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = reportParams.pageName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportParams.pageName);
        }
        // A zero startTime or endTime writes no key, so it parses back as 0.
        if (reportParams.startTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportParams.startTime);
        }
        if (reportParams.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportParams.endTime);
        }
        // duration is written unconditionally, so a duration of 0 still produces a key, unlike
        // every other field in this adapter.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportParams.duration);
        String str2 = reportParams.extra;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportParams.extra);
        }
        return jSONObject;
    }
}
