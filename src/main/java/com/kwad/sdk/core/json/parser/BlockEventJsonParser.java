/*
 * Serializes a block event to and from JSON: its timing values, its activity and process names,
 * and a list of stack samples. parseJson and toJson cast the model and delegate to static helpers,
 * and nested samples are parsed by each StackSample's own parseJson. Most values are written only
 * when non-zero or non-empty. The threshold and loop interval are always written, because reading
 * an absent key would give a decoded fallback instead of zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockEventJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((BlockEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((BlockEvent) jsonModel, json);
    }

    private static void fillFromJson(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            return;
        }
        blockEvent.blockDuration = json.optLong(StringDecoder.decode("", ""));
        // The fallback for an absent entry comes from parsing a decoded string with the Long
        // constructor, so that string must be a valid long or a NumberFormatException is thrown.
        blockEvent.blockTimeThreshold = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        blockEvent.blockLoopInterval = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        blockEvent.calcBlockOverhead = json.optLong(StringDecoder.decode("", ""));
        blockEvent.currentActivity = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
            blockEvent.currentActivity = "";
        }
        blockEvent.processName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
            blockEvent.processName = "";
        }
        // The list is replaced even when the array is missing, so an event parsed from JSON
        // without samples ends with an empty list rather than null or stale entries.
        blockEvent.stackTraceSample = new ArrayList<>();
        JSONArray sampleArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (sampleArray != null) {
            for (int i = 0; i < sampleArray.length(); i++) {
                BlockEvent.StackSample sample = new BlockEvent.StackSample();
                // optJSONObject returns null for an element that is not an object, yet a sample is
                // still created and added for it, so the list length equals the array length.
                sample.parseJson(sampleArray.optJSONObject(i));
                blockEvent.stackTraceSample.add(sample);
            }
        }
    }

    private static JSONObject toJson(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockDuration);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.calcBlockOverhead);
        }
        String currentActivity = blockEvent.currentActivity;
        if (currentActivity != null && !currentActivity.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.currentActivity);
        }
        String processName = blockEvent.processName;
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.processName);
        }
        // Written with no emptiness check, unlike the other fields.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.stackTraceSample);
        return json;
    }
}
