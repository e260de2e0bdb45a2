/*
 * Maps AdMatrixInfo.SplashSlideInfo to and from JSON: the title and subtitle strings, the style
 * and convertDistance ints, and a nested DownloadTexts model. Scalar fields are read with opt
 * calls and written only when they differ from their defaults. The nested object is parsed by
 * DownloadTexts' own parseJson and written through JsonHelper.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashSlideInfoJsonParser implements JsonParser2 {
    private static void parseFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashSlideInfo.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
            splashSlideInfo.title = "";
        }
        splashSlideInfo.subtitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
            splashSlideInfo.subtitle = "";
        }
        // style and convertDistance fall back to 0 when their keys are missing, the same value
        // that writeFields leaves out.
        splashSlideInfo.style = json.optInt(StringDecoder.decode("", ""));
        splashSlideInfo.convertDistance = json.optInt(StringDecoder.decode("", ""));
        // A new DownloadTexts replaces any previous one on every parse, even when the nested key
        // is missing, in which case optJSONObject passes null to its parseJson. The field is
        // assigned before parsing, so downloadTexts is never null afterwards.
        AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashSlideInfo.downloadTexts = downloadTexts;
        downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = splashSlideInfo.title;
        if (title != null && !title.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), splashSlideInfo.title);
        }
        String subtitle = splashSlideInfo.subtitle;
        if (subtitle != null && !subtitle.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), splashSlideInfo.subtitle);
        }
        int style = splashSlideInfo.style;
        if (style != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), style);
        }
        int convertDistance = splashSlideInfo.convertDistance;
        if (convertDistance != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), convertDistance);
        }
        // Unlike the scalar fields, the nested model goes to putJsonModel with no check here, so
        // how a null downloadTexts is written is up to JsonHelper.
        com.kwad.sdk.utils.JsonHelper.putJsonModel(json, StringDecoder.decode("", ""), splashSlideInfo.downloadTexts);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.SplashSlideInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashSlideInfo) model, json);
    }
}
