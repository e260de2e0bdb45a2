/*
 * Reads and writes a ResourceStats record: a resource name, start, end and duration longs, and an
 * error message. parseJson and toJson cast the JsonModel and delegate to the private helpers. The
 * write side skips empty strings and zero longs, and the read side turns missing keys into "" or
 * 0, so those values round-trip. duration has its own key and is never computed here from the
 * start and end times.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.resource.stats.ResourceStats;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ResourceStatsJsonCodec implements JsonParser2
{

    /**
     * A null object returns early, keeping whatever values the model already held.
     */
    private static void readResourceStats(ResourceStats resourceStats, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        resourceStats.resourceName = jsonObject.optString(StringDecoder.decode("", ""));
        // optString gives "null" for a JSON null value. Comparing against
        // JSONObject.NULL.toString() maps that, and a literal "null" name, to "".
        if (JSONObject.NULL.toString().equals(resourceStats.resourceName)) {
            resourceStats.resourceName = "";
        }
        resourceStats.startTime = jsonObject.optLong(StringDecoder.decode("", ""));
        resourceStats.endTime = jsonObject.optLong(StringDecoder.decode("", ""));
        resourceStats.duration = jsonObject.optLong(StringDecoder.decode("", ""));
        resourceStats.errorMessage = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(resourceStats.errorMessage)) {
            resourceStats.errorMessage = "";
        }
    }

    private static JSONObject writeResourceStats(ResourceStats resourceStats, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Null and empty names are both skipped, so either one reads back as "" rather than null.
        if (resourceStats.resourceName != null && !resourceStats.resourceName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), resourceStats.resourceName);
        }
        if (resourceStats.startTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), resourceStats.startTime);
        }
        if (resourceStats.endTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), resourceStats.endTime);
        }
        if (resourceStats.duration != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), resourceStats.duration);
        }
        if (resourceStats.errorMessage != null && !resourceStats.errorMessage.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), resourceStats.errorMessage);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readResourceStats((ResourceStats) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeResourceStats((ResourceStats) model, json);
    }
}
