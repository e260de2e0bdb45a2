/*
 * Reads and writes the one string field of a TemplateInfo under a decoded key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.TemplateInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateInfoJsonParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((TemplateInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((TemplateInfo) model, json);
    }

    private static void readFields(TemplateInfo templateInfo, JSONObject json) {
        if (json != null) {
            // A missing key gives ""; a JSON null comes back from optString as "null" and is also
            // replaced by "".
            templateInfo.templateId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(templateInfo.templateId)) {
                templateInfo.templateId = "";
            }
        }
    }

    private static JSONObject writeFields(TemplateInfo templateInfo, JSONObject json) {
        if (json == null) {
            // Null json yields a new object; a given object has the key added in place and is
            // returned.
            json = new JSONObject();
        }
        // Null or empty ids are omitted and read back as "".
        if (templateInfo.templateId != null && !templateInfo.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), templateInfo.templateId);
        }
        return json;
    }
}
