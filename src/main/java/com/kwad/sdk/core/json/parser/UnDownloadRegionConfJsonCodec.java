/*
 * Maps the three int fields of an AdInfo.UnDownloadRegionConf to and from JSON: the material jump
 * type, the action bar type and the describe bar type. parseJson and toJson cast the model and
 * call the helpers. Each field is written only when non-zero and is read with optInt, so an
 * omitted key and a zero value are treated the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UnDownloadRegionConfJsonCodec implements JsonParser2
{

    private static void readUnDownloadRegionConf(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jsonObject) {
        // A null object leaves all three fields as they were instead of zeroing them.
        if (jsonObject == null) {
            return;
        }
        unDownloadRegionConf.materialJumpType = jsonObject.optInt(StringDecoder.decode("", ""));
        unDownloadRegionConf.actionBarType = jsonObject.optInt(StringDecoder.decode("", ""));
        unDownloadRegionConf.describeBarType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeUnDownloadRegionConf(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // For example, materialJumpType 2 with the other two fields at 0 writes a single key.
        // Reading that back sets materialJumpType to 2 and the others to 0.
        if (unDownloadRegionConf.materialJumpType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), unDownloadRegionConf.materialJumpType);
        }
        if (unDownloadRegionConf.actionBarType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), unDownloadRegionConf.actionBarType);
        }
        if (unDownloadRegionConf.describeBarType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), unDownloadRegionConf.describeBarType);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readUnDownloadRegionConf((AdInfo.UnDownloadRegionConf) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeUnDownloadRegionConf((AdInfo.UnDownloadRegionConf) model, json);
    }
}
