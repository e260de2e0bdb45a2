/*
 * Converts a CrashInfo to and from a JSONObject: three string lists and a double. parseJson and
 * toJson cast the JsonModel to CrashInfo and delegate. Reading always gives each list a fresh
 * ArrayList, even when the matching array is missing. Writing puts all four values with no default
 * check, unlike the scalar fields in the sibling parsers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CrashInfoParser.readFields((CrashInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return CrashInfoParser.writeFields((CrashInfo)jsonModel, json);
    }

    private static void readFields(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-array value leaves an empty list, not null, so later code can iterate
        // without a null check.
        crashInfo.crashTypes = new ArrayList<String>();
        JSONArray typesArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (typesArray != null) {
            for (int i = 0; i < typesArray.length(); ++i) {
                // Each element is cast to String, so the array must hold strings; a number element
                // throws ClassCastException and a JSON null adds a null entry.
                crashInfo.crashTypes.add((String)typesArray.opt(i));
            }
        }
        crashInfo.crashKeys = new ArrayList<String>();
        JSONArray keysArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (keysArray != null) {
            for (int i = 0; i < keysArray.length(); ++i) {
                crashInfo.crashKeys.add((String)keysArray.opt(i));
            }
        }
        crashInfo.crashStacks = new ArrayList<String>();
        JSONArray stacksArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (stacksArray != null) {
            for (int i = 0; i < stacksArray.length(); ++i) {
                crashInfo.crashStacks.add((String)stacksArray.opt(i));
            }
        }
        // The fallback is a Double parsed from another decoded string, so that string must hold a
        // number or the constructor throws NumberFormatException.
        crashInfo.crashRate = json.optDouble(StringDecoder.decode("", ""), new Double(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(CrashInfo crashInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // The lists and the rate are written even when empty or zero, so the output always carries
        // these four keys.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), crashInfo.crashTypes);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), crashInfo.crashKeys);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), crashInfo.crashStacks);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), crashInfo.crashRate);
        return result;
    }
}
