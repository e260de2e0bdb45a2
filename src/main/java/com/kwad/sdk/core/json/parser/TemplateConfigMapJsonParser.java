/*
 * Maps SdkConfigData.TemplateConfigMap, which holds two TemplateConfig objects, to and from nested
 * JSON objects. Parsing always creates both configs and lets each one parse its own sub-object.
 * Writing hands each config to JsonUtils.putModel under its own key, so the nested shape is kept
 * in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class TemplateConfigMapJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((SdkConfigData.TemplateConfigMap) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((SdkConfigData.TemplateConfigMap) model, jsonObject);
    }

    private static void parseJsonFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The new config is stored on the map before parsing, so the field is set even when its
        // sub-object is absent. In that case optJSONObject passes null, and
        // TemplateConfig.parseJson decides the resulting values.
        TemplateConfig templateConfig = new TemplateConfig();
        templateConfigMap.couponOpenConfig = templateConfig;
        templateConfig.parseJson(jsonObject.optJSONObject(StringDecryptor.decrypt("", "")));
        // The second config is built the same way and does not depend on the first; a missing
        // sub-object for one does not affect the other.
        TemplateConfig templateConfig2 = new TemplateConfig();
        templateConfigMap.couponInfoConfig = templateConfig2;
        templateConfig2.parseJson(jsonObject.optJSONObject(StringDecryptor.decrypt("", "")));
    }

    private static JSONObject toJsonFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // No null or empty check is made here; putModel receives both fields exactly as they are.
        com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecryptor.decrypt("", ""), templateConfigMap.couponOpenConfig);
        com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecryptor.decrypt("", ""), templateConfigMap.couponInfoConfig);
        return jsonObject;
    }
}
