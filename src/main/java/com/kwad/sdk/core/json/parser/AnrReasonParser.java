/*
 * Maps the three text fields of an AnrReason onto JSON keys and back. parseJson and toJson cast
 * the model and call the static helpers. On read, a missing key gives "" and a JSON null is
 * normalized to "". On write, null or empty strings are left out, so empty and absent mean the
 * same thing on both sides.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class AnrReasonParser implements JsonParser2 {
    /**
     * Does nothing for a null object, so earlier field values survive.
     */
    private static void readFromJson(AnrReason anrReason, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        anrReason.mTag = jsonObject.optString(StringCipher.decode("", ""));
        // optString renders JSON null as "null"; comparing against JSONObject.NULL.toString()
        // turns that into "". A message whose real text is "null" is cleared too.
        if (JSONObject.NULL.toString().equals(anrReason.mTag)) {
            anrReason.mTag = "";
        }
        anrReason.mShortMsg = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(anrReason.mShortMsg)) {
            anrReason.mShortMsg = "";
        }
        anrReason.mLongMsg = jsonObject.optString(StringCipher.decode("", ""));
        if (JSONObject.NULL.toString().equals(anrReason.mLongMsg)) {
            anrReason.mLongMsg = "";
        }
    }

    /**
     * Uses the given object as the target when it is non-null and returns it; otherwise it builds
     * a new one. Example: mTag "main", mShortMsg null and mLongMsg "" yield an object holding only
     * the tag key.
     */
    private static JSONObject writeToJson(AnrReason anrReason, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        if (anrReason.mTag != null && !anrReason.mTag.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), anrReason.mTag);
        }
        if (anrReason.mShortMsg != null && !anrReason.mShortMsg.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), anrReason.mShortMsg);
        }
        if (anrReason.mLongMsg != null && !anrReason.mLongMsg.equals("")) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), anrReason.mLongMsg);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((AnrReason) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((AnrReason) jsonModel, jsonObject);
    }
}
