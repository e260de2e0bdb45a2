/*
 * Reads and writes the three string fields of a TemplateConfig: an H5 URL, version and checksum.
 * Each field is read with optString, with a JSON null mapped to "". Each is written only when
 * non-null and non-empty. The fields are independent of one another, so a config holding only a
 * URL writes a single key and parses back with version and checksum set to "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.TemplateConfig;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class TemplateConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((TemplateConfig) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((TemplateConfig) model, jsonObject);
    }

    private static void parseJsonFields(TemplateConfig templateConfig, JSONObject jsonObject) {
        // A null object is a no-op and leaves all three fields at their current values.
        if (jsonObject == null) {
            return;
        }
        templateConfig.h5Url = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // optString turns a JSON null into "null"; this and the two matching checks below replace
        // it with "" so it is omitted when written.
        if (JSONObject.NULL.toString().equals(templateConfig.h5Url)) {
            templateConfig.h5Url = "";
        }
        templateConfig.h5Version = jsonObject.optString(StringDecryptor.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Version)) {
            templateConfig.h5Version = "";
        }
        templateConfig.h5Checksum = jsonObject.optString(StringDecryptor.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Checksum)) {
            templateConfig.h5Checksum = "";
        }
    }

    private static JSONObject toJsonFields(TemplateConfig templateConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, with h5Url set and the other two fields left as "", only the URL key is
        // written.
        if (templateConfig.h5Url != null && !templateConfig.h5Url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateConfig.h5Url);
        }
        if (templateConfig.h5Version != null && !templateConfig.h5Version.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateConfig.h5Version);
        }
        if (templateConfig.h5Checksum != null && !templateConfig.h5Checksum.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateConfig.h5Checksum);
        }
        return jsonObject;
    }
}
