/*
 * Copies a CommercialEvent's integer status and three URL strings to and from a JSONObject, using
 * keys returned by StringDecoder.decode. parseJson and toJson cast the generic JsonModel to
 * CommercialEvent, so any other model type throws ClassCastException. Reading turns absent or
 * unusable values into 0 or the empty string. Writing skips exactly those defaults, so a field at
 * its default never shows up in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.event.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CommercialEventParser.readFields((CommercialEvent)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return CommercialEventParser.writeFields((CommercialEvent)jsonModel, json);
    }

    /**
     * A null object leaves every field of the event unchanged rather than resetting it.
     */
    private static void readFields(CommercialEvent event, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, and writeFields treats 0 as "not
        // set".
        event.status = json.optInt(StringDecoder.decode("", ""));
        event.url = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null"; turning it into "" makes it look the
        // same as a missing key, and so does a real "null" string.
        if (JSONObject.NULL.toString().equals(event.url)) {
            event.url = "";
        }
        event.trackUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(event.trackUrl)) {
            event.trackUrl = "";
        }
        event.eventUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(event.eventUrl)) {
            event.eventUrl = "";
        }
    }

    /**
     * Fills the given object in place and returns it, or makes a new one when json is null; a
     * round trip of an empty event gives an empty object.
     */
    private static JSONObject writeFields(CommercialEvent event, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (event.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), event.status);
        }
        if (event.url != null && !event.url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), event.url);
        }
        if (event.trackUrl != null && !event.trackUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), event.trackUrl);
        }
        if (event.eventUrl != null && !event.eventUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), event.eventUrl);
        }
        return result;
    }
}
