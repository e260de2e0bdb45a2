/*
 * Handles an AdInfo.UnDownloadConf whose only content is a nested AdInfo.UnDownloadRegionConf.
 * Reading builds a fresh region object and lets it parse its own sub-object. Writing hands the
 * region model to JsonUtils.putModel under one key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UnDownloadConfJsonCodec implements JsonParser2
{

    private static void readUnDownloadConf(AdInfo.UnDownloadConf unDownloadConf, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A new region object is made on every non-null read, replacing any earlier one. If the
        // sub-object is absent, optJSONObject yields null and that null is what the region's
        // parseJson receives.
        unDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
        unDownloadConf.unDownloadRegionConf.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeUnDownloadConf(AdInfo.UnDownloadConf unDownloadConf, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), unDownloadConf.unDownloadRegionConf);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readUnDownloadConf((AdInfo.UnDownloadConf) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeUnDownloadConf((AdInfo.UnDownloadConf) model, json);
    }
}
