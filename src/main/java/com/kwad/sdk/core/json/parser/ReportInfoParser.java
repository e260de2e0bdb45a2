/*
 * Reads and writes the single payload string of a ReportInfo through a JSONObject; parseJson and
 * toJson cast the model and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportInfoParser implements JsonParser2 {
    private static void parseReportInfo(ReportInfo reportInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        reportInfo.payload = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null, which is stored as an empty payload
        // instead.
        if (JSONObject.NULL.toString().equals(reportInfo.payload)) {
            reportInfo.payload = "";
        }
    }

    private static JSONObject buildReportInfoJson(ReportInfo reportInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty payload writes no key, and a missing key parses back as an empty
        // payload.
        if (reportInfo.payload != null && !reportInfo.payload.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportInfo.payload);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseReportInfo((ReportInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildReportInfoJson((ReportInfo) jsonModel, json);
    }
}
