/*
 * Maps the two string fields of an AdItemListEntry, first and second, to and from a JSONObject.
 * Each field uses its own key from StringDecoder.decode. parseJson and toJson cast the model and
 * pass it to the static helpers. The reader and the writer use the same defaults, so a missing key
 * and an empty value mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.ext.pair.model.AdItemListEntry;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdPairJsonParser implements JsonParser2 {
    private static void parseFields(AdItemListEntry adItemListEntry, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing key. A JSON null comes back as the text of
        // JSONObject.NULL, which the next check turns into an empty string, so first is never null
        // after a parse.
        adItemListEntry.first = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adItemListEntry.first)) {
            adItemListEntry.first = "";
        }
        adItemListEntry.second = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adItemListEntry.second)) {
            adItemListEntry.second = "";
        }
    }

    private static JSONObject writeFields(AdItemListEntry adItemListEntry, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String first = adItemListEntry.first;
        // A null or empty value is left out, which matches what parseFields gives for an absent
        // key, so nothing is lost on a round trip.
        if (first != null && !first.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), adItemListEntry.first);
        }
        String second = adItemListEntry.second;
        if (second != null && !second.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), adItemListEntry.second);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdItemListEntry) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdItemListEntry) model, json);
    }
}
