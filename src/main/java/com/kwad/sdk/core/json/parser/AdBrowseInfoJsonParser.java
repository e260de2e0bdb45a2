/*
 * Maps an AdStyleInfo.AdBrowseInfo to and from a JSONObject: an int flag, an int duration and a
 * reward description string. The two JsonParser2 entry points cast the generic JsonModel and hand
 * it to static helpers, so any other model type fails with a ClassCastException. Parsing sets all
 * three fields, while writing skips fields left at their defaults. A model holding 0, 0 and ""
 * therefore writes an empty object, which parses back to those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class AdBrowseInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((AdStyleInfo.AdBrowseInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((AdStyleInfo.AdBrowseInfo) model, jsonObject);
    }

    private static void parseJsonFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jsonObject) {
        // A null object returns early and leaves the model's current values in place; it does not
        // reset them.
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, and 0 is the value toJsonFields
        // treats as absent.
        adBrowseInfo.enableAdBrowse = jsonObject.optInt(StringDecryptor.decrypt("", ""));
        adBrowseInfo.adBrowseDuration = jsonObject.optInt(StringDecryptor.decrypt("", ""));
        adBrowseInfo.rewardDescription = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // optString returns JSONObject.NULL's text for a JSON null, so this maps it back to "" and
        // the field is then omitted on output. A literal "null" string is cleared the same way.
        if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
            adBrowseInfo.rewardDescription = "";
        }
    }

    private static JSONObject toJsonFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jsonObject) {
        // A null target is replaced by a new object, so the method never returns null.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adBrowseInfo.enableAdBrowse != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adBrowseInfo.enableAdBrowse);
        }
        if (adBrowseInfo.adBrowseDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adBrowseInfo.adBrowseDuration);
        }
        if (adBrowseInfo.rewardDescription != null && !adBrowseInfo.rewardDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adBrowseInfo.rewardDescription);
        }
        return jsonObject;
    }
}
