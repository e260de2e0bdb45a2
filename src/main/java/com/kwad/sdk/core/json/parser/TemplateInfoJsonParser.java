/*
 * Translates one ad log statistics item, with two template strings and six integer values, to and
 * from a JSON object. The interface methods cast the generic model to that item type and pass it
 * to static helpers. Reading copies every entry into the fields, defaulting strings to "" and
 * numbers to 0. Writing emits only non-empty strings and non-zero numbers, so the produced JSON
 * lists just the values that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.adlog.AdLogStats;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdLogStats.AdLogStatsItem) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdLogStats.AdLogStatsItem) jsonModel, json);
    }

    private static void fillFromJson(AdLogStats.AdLogStatsItem adLogStatsItem, JSONObject json) {
        if (json == null) {
            return;
        }
        adLogStatsItem.templateId = json.optString(StringDecoder.decode("", ""));
        // The text of JSONObject.NULL, which optString yields for a JSON null, is turned into an
        // empty string so that text never remains as the template id.
        if (JSONObject.NULL.toString().equals(adLogStatsItem.templateId)) {
            adLogStatsItem.templateId = "";
        }
        adLogStatsItem.templateName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLogStatsItem.templateName)) {
            adLogStatsItem.templateName = "";
        }
        // optInt also coerces numeric strings and truncates decimals, so an entry such as 3.7 is
        // stored as 3.
        adLogStatsItem.clickCount = json.optInt(StringDecoder.decode("", ""));
        adLogStatsItem.showCount = json.optInt(StringDecoder.decode("", ""));
        adLogStatsItem.closeCount = json.optInt(StringDecoder.decode("", ""));
        adLogStatsItem.playCount = json.optInt(StringDecoder.decode("", ""));
        adLogStatsItem.pageType = json.optInt(StringDecoder.decode("", ""));
        adLogStatsItem.loadCount = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdLogStats.AdLogStatsItem adLogStatsItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateId = adLogStatsItem.templateId;
        // A null field is skipped just like an empty one, so after a round trip it reads back as
        // an empty string.
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLogStatsItem.templateId);
        }
        String templateName = adLogStatsItem.templateName;
        if (templateName != null && !templateName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLogStatsItem.templateName);
        }
        int clickCount = adLogStatsItem.clickCount;
        // Negative counts are still written; only exactly 0 is dropped.
        if (clickCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), clickCount);
        }
        int showCount = adLogStatsItem.showCount;
        if (showCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showCount);
        }
        int closeCount = adLogStatsItem.closeCount;
        if (closeCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), closeCount);
        }
        int playCount = adLogStatsItem.playCount;
        if (playCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), playCount);
        }
        int pageType = adLogStatsItem.pageType;
        if (pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageType);
        }
        int loadCount = adLogStatsItem.loadCount;
        if (loadCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), loadCount);
        }
        return json;
    }
}
