/*
 * Maps the fields of a HybridLoadMsg, six strings and three ints, to and from a JSONObject keyed
 * by StringDecoder.decode results. parseJson2 fills the model in place, using 0 for missing ints
 * and "" for missing strings or a JSON null. toJson2 writes only non-zero ints and non-empty
 * strings. Because those defaults read back the same, parsing toJson2's output restores every
 * field, except that a string holding the literal text "null" comes back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HybridLoadMsgParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson2((HybridLoadMsg) model, json);
    }

    private static void parseJson2(HybridLoadMsg hybridLoadMsg, JSONObject json) {
        // Null input leaves every field as it was; nothing is reset.
        if (json == null) {
            return;
        }
        // optString returns "" when the key is absent; a JSON null comes back as "null", which the
        // check below turns into "".
        hybridLoadMsg.sceneId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.sceneId)) {
            hybridLoadMsg.sceneId = "";
        }
        hybridLoadMsg.h5Version = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.h5Version)) {
            hybridLoadMsg.h5Version = "";
        }
        // optInt gives 0 for a missing or non-numeric value, the same value toJson2 treats as
        // unset.
        hybridLoadMsg.loadType = json.optInt(StringDecoder.decode("", ""));
        hybridLoadMsg.state = json.optInt(StringDecoder.decode("", ""));
        // interval is held as a string, not a number, so it gets the same null-to-"" handling.
        hybridLoadMsg.interval = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.interval)) {
            hybridLoadMsg.interval = "";
        }
        hybridLoadMsg.failState = json.optInt(StringDecoder.decode("", ""));
        hybridLoadMsg.failReason = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.failReason)) {
            hybridLoadMsg.failReason = "";
        }
        hybridLoadMsg.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.url)) {
            hybridLoadMsg.url = "";
        }
        hybridLoadMsg.packageUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.packageUrl)) {
            hybridLoadMsg.packageUrl = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((HybridLoadMsg) model, json);
    }

    private static JSONObject toJson2(HybridLoadMsg hybridLoadMsg, JSONObject json) {
        // When a target object is given, keys are added to or replaced in it, and that same object
        // is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String sceneId = hybridLoadMsg.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.sceneId);
        }
        String h5Version = hybridLoadMsg.h5Version;
        if (h5Version != null && !h5Version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.h5Version);
        }
        int loadType = hybridLoadMsg.loadType;
        // A loadType of 0 is left out; reading that output gives 0 again.
        if (loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), loadType);
        }
        int state = hybridLoadMsg.state;
        if (state != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state);
        }
        String interval = hybridLoadMsg.interval;
        // For strings, both null and "" are skipped, so either value on the model serializes to no
        // key.
        if (interval != null && !interval.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.interval);
        }
        int failState = hybridLoadMsg.failState;
        if (failState != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), failState);
        }
        String failReason = hybridLoadMsg.failReason;
        if (failReason != null && !failReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.failReason);
        }
        String url = hybridLoadMsg.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.url);
        }
        String packageUrl = hybridLoadMsg.packageUrl;
        if (packageUrl != null && !packageUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), hybridLoadMsg.packageUrl);
        }
        return json;
    }
}
