/*
 * Copies a CommercialInfo's two URL strings, reportUrl and eventUrl, between the model and a
 * JSONObject. Reading turns a JSON null into an empty string, so after a non-null json neither
 * field is null. Writing leaves out null or empty URLs. Together these rules mean an empty value
 * written and read back stays empty instead of becoming the text null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        fromJson((CommercialInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toJson((CommercialInfo) object, json);
    }

    
    private static void fromJson(CommercialInfo info, JSONObject json) {
        if (json == null)
        {
            return;
        }
        // optString yields the text "null" for JSON null values
        info.reportUrl = json.optString(StringDecoder.decode("", ""));
        // Example: a JSON null value gives optString the text "null", which is replaced by "". A
        // real string value spelled null is replaced too.
        if (JSONObject.NULL.toString().equals(info.reportUrl))
        {
            info.reportUrl = "";
        }
        info.eventUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.eventUrl))
        {
            info.eventUrl = "";
        }
    }

    private static JSONObject toJson(CommercialInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Because empty values are skipped, a missing key on read, which optString returns as "",
        // round-trips to a missing key again.
        if (info.reportUrl != null && !info.reportUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.reportUrl);
        }
        if (info.eventUrl != null && !info.eventUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.eventUrl);
        }
        return json;
    }
}
