/*
 * Converts a block error record between its model fields and a JSON object holding two strings and
 * two flags. The interface methods cast the model and hand off to static helpers that read into or
 * write from its fields. Writing omits empty or null strings and false flags. Reading turns absent
 * entries back into "" and false, so those values survive a round trip, except that null comes
 * back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.block.BlockErrorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockErrorInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((BlockErrorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((BlockErrorInfo) jsonModel, json);
    }

    private static void fillFromJson(BlockErrorInfo blockErrorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        blockErrorInfo.errorName = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text that JSONObject.NULL.toString() returns, so
        // that text is stored as an empty string, whether it came from a JSON null or was sent
        // literally.
        if (JSONObject.NULL.toString().equals(blockErrorInfo.errorName)) {
            blockErrorInfo.errorName = "";
        }
        blockErrorInfo.errorMsg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(blockErrorInfo.errorMsg)) {
            blockErrorInfo.errorMsg = "";
        }
        // optBoolean gives false for an absent entry or one that cannot be read as a boolean.
        blockErrorInfo.hasStack = json.optBoolean(StringDecoder.decode("", ""));
        blockErrorInfo.isFatal = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(BlockErrorInfo blockErrorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String errorName = blockErrorInfo.errorName;
        if (errorName != null && !errorName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockErrorInfo.errorName);
        }
        String errorMsg = blockErrorInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockErrorInfo.errorMsg);
        }
        boolean hasStack = blockErrorInfo.hasStack;
        if (hasStack) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hasStack);
        }
        boolean isFatal = blockErrorInfo.isFatal;
        if (isFatal) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), isFatal);
        }
        return json;
    }
}
