/*
 * Copies an ad label model to and from a JSONObject: two ints, five strings and a long. parseJson
 * reads every field from the matching key, and toJson writes only values that differ from what a
 * missing key reads back as. The two directions agree, so a parse after a write gives back the
 * same values, except that a null string comes back as an empty one. Both entry points cast the
 * generic JsonModel before calling their private helper.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLabelParser implements JsonParser2 {
    private static void parseFields(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 for a missing key, which matches writeFields skipping zero ages and
        // genders.
        adLabelImpl.thirdAge = json.optInt(StringDecoder.decode("", ""));
        adLabelImpl.thirdGender = json.optInt(StringDecoder.decode("", ""));
        // org.json's optString returns an empty string for a missing key, so every string field
        // ends up non-null after parsing.
        adLabelImpl.thirdInterest = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(adLabelImpl.thirdInterest)) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.prevTitle)) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.postTitle)) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.historyTitle)) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.channel)) {
            adLabelImpl.channel = "";
        }
        // A missing bid floor reads as 0, the same value writeFields leaves out.
        adLabelImpl.cpmBidFloor = json.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Adds keys into the given object, or into a new one when json is null, and returns it so the
     * caller can chain further writes onto the same object.
     */
    private static JSONObject writeFields(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adLabelImpl.thirdAge != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.thirdAge);
        }
        if (adLabelImpl.thirdGender != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.thirdGender);
        }
        String interest = adLabelImpl.thirdInterest;
        // Both null and empty strings are left out; parseFields then reads the missing key as an
        // empty string, so null becomes an empty string after a round trip.
        if (interest != null && !interest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.thirdInterest);
        }
        String prev = adLabelImpl.prevTitle;
        if (prev != null && !prev.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.prevTitle);
        }
        String post = adLabelImpl.postTitle;
        if (post != null && !post.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.postTitle);
        }
        String history = adLabelImpl.historyTitle;
        if (history != null && !history.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.historyTitle);
        }
        String channelName = adLabelImpl.channel;
        if (channelName != null && !channelName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.channel);
        }
        // Skipping 0 is lossless because optLong defaults a missing key to 0.
        if (adLabelImpl.cpmBidFloor != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLabelImpl.cpmBidFloor);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast requires an AdLabelImpl; any other model type throws ClassCastException.
        parseFields((AdLabelImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdLabelImpl) model, json);
    }
}
