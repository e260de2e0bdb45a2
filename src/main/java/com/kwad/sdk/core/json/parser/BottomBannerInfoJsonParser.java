/*
 * Reads and writes the two integer type codes of a bottom banner model as JSON. The interface
 * methods cast the generic model and delegate to static helpers. Absent or non-numeric entries
 * read as 0 and zero fields are not written, so a round trip keeps every value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BottomBannerInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    private static void fillFromJson(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Existing field values are overwritten with 0 even when the key is missing.
        bottomBannerInfo.bannerSizeType = json.optInt(StringDecoder.decode("", ""));
        bottomBannerInfo.bannerAdType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int bannerSizeType = bottomBannerInfo.bannerSizeType;
        // To a reader of the produced JSON, a zero type code looks the same as a missing entry.
        if (bannerSizeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), bannerSizeType);
        }
        int bannerAdType = bottomBannerInfo.bannerAdType;
        if (bannerAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), bannerAdType);
        }
        return json;
    }
}
