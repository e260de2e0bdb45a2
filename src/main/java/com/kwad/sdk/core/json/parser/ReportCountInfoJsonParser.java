/*
 * Moves a report count model's two integer counters between its fields and a JSON object.
 * Interface calls cast the model and delegate to static helpers. Counters of zero are omitted on
 * write and restored as 0 on read, since optInt gives 0 for an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.stats.ReportCountInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportCountInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((ReportCountInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ReportCountInfo) jsonModel, json);
    }

    private static void fillFromJson(ReportCountInfo reportCountInfo, JSONObject json) {
        // A null object leaves the counters untouched, whereas an object that lacks a key resets
        // that counter to 0.
        if (json == null) {
            return;
        }
        reportCountInfo.reportCount = json.optInt(StringDecoder.decode("", ""));
        reportCountInfo.reportSuccessCount = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ReportCountInfo reportCountInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int reportCount = reportCountInfo.reportCount;
        if (reportCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportCount);
        }
        int reportSuccessCount = reportCountInfo.reportSuccessCount;
        if (reportSuccessCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportSuccessCount);
        }
        return json;
    }
}
