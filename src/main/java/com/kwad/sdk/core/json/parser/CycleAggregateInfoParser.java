/*
 * Moves an AdMatrixInfo.CycleAggregateInfo's three icon URLs to and from a JSONObject under keys
 * returned by StringDecoder.decode. parseJson and toJson only cast and delegate to readFields and
 * writeFields. Each URL is read as a string with "" for absent or null, and written only when
 * non-empty. So an info object with just a refresh icon gives a JSON object holding that one key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CycleAggregateInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CycleAggregateInfoParser.readFields((AdMatrixInfo.CycleAggregateInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return CycleAggregateInfoParser.writeFields((AdMatrixInfo.CycleAggregateInfo)jsonModel, json);
    }

    /**
     * A null json leaves the three URLs as they were, which may still be null; writeFields accepts
     * that because it checks for null first.
     */
    private static void readFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        cycleAggregateInfo.cutIconUrl = json.optString(StringDecoder.decode("", ""));
        // Needed because optString reports a JSON null as "null", which would otherwise be kept as
        // if it were a real URL.
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.cutIconUrl)) {
            cycleAggregateInfo.cutIconUrl = "";
        }
        cycleAggregateInfo.refreshIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.refreshIconUrl)) {
            cycleAggregateInfo.refreshIconUrl = "";
        }
        cycleAggregateInfo.convertIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.convertIconUrl)) {
            cycleAggregateInfo.convertIconUrl = "";
        }
    }

    /**
     * Mutates and returns the passed object, or a new one when none is given, so the caller may
     * chain several parsers into one object.
     */
    private static JSONObject writeFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (cycleAggregateInfo.cutIconUrl != null && !cycleAggregateInfo.cutIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleAggregateInfo.cutIconUrl);
        }
        if (cycleAggregateInfo.refreshIconUrl != null && !cycleAggregateInfo.refreshIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleAggregateInfo.refreshIconUrl);
        }
        if (cycleAggregateInfo.convertIconUrl != null && !cycleAggregateInfo.convertIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleAggregateInfo.convertIconUrl);
        }
        return result;
    }
}
