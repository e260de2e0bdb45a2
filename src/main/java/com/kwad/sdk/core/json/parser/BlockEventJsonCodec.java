/*
 * Serializes a BlockEvent.StackInfo to JSON and restores it. parseJson and toJson cast the
 * JsonModel and delegate to the private read and write helpers. Most fields are written only when
 * they differ from their default. repeatCount is always written, and when its key is missing on
 * read it falls back to a default parsed from a decoded string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockEventJsonCodec implements JsonParser2
{

    private static void readBlockEvent(BlockEvent.StackInfo blockEvent, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        blockEvent.firstTime = jsonObject.optLong(StringDecoder.decode("", ""));
        // The fallback is built with new Integer on a decoded string. It is evaluated even when
        // the key is present, so a non-numeric decoded value would throw NumberFormatException
        // here.
        blockEvent.repeatCount = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        blockEvent.mainThread = jsonObject.optBoolean(StringDecoder.decode("", ""));
        blockEvent.stackTrace = jsonObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null". That text, or a literal "null" string,
        // is stored as an empty string.
        if (JSONObject.NULL.toString().equals(blockEvent.stackTrace)) {
            blockEvent.stackTrace = "";
        }
        blockEvent.lastTime = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject writeBlockEvent(BlockEvent.StackInfo blockEvent, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (blockEvent.firstTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), blockEvent.firstTime);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), blockEvent.repeatCount);
        // optBoolean returns false for a missing key, so writing mainThread only when it is true
        // keeps read and write symmetric.
        if (blockEvent.mainThread) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), blockEvent.mainThread);
        }
        if (blockEvent.stackTrace != null && !blockEvent.stackTrace.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), blockEvent.stackTrace);
        }
        if (blockEvent.lastTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), blockEvent.lastTime);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readBlockEvent((BlockEvent.StackInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeBlockEvent((BlockEvent.StackInfo) model, json);
    }
}
