/*
 * Copies an AdInfo.AdMaterialInfo to and from a JSONObject, including a nested list of
 * MaterialFeature entries that each parse their own JSON object. parseJson and toJson cast the
 * model and delegate to private static helpers. A null source object makes fromJson a no-op, while
 * toJson allocates a fresh object when given null. Keys come from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMaterialInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdInfo.AdMaterialInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdInfo.AdMaterialInfo) jsonModel, object);
    }

    private static void fromJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        // materialType and videoVoice fall back to values parsed from decoded strings rather than
        // to 0 or false, and toJson writes both of them unconditionally.
        adMaterialInfo.materialType = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adMaterialInfo.videoVoice = object.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        // The list is replaced before reading, so a missing array leaves an empty list instead of
        // entries from an earlier parse.
        adMaterialInfo.materialFeatureList = new ArrayList();
        JSONArray array = object.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdInfo.AdMaterialInfo.MaterialFeature feature = new AdInfo.AdMaterialInfo.MaterialFeature();
                // optJSONObject yields null for a non-object element, yet a feature is still
                // appended. The list length therefore matches the array length; for example, a
                // three-element array gives three features.
                feature.parseJson(array.optJSONObject(i));
                adMaterialInfo.materialFeatureList.add(feature);
            }
        }
        adMaterialInfo.derivativeMaterialType = object.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adMaterialInfo.materialType);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adMaterialInfo.videoVoice);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adMaterialInfo.materialFeatureList);
        int derivativeMaterialType = adMaterialInfo.derivativeMaterialType;
        // Zero is omitted on output, and fromJson reads a missing key back as 0 through optInt, so
        // the value survives a round trip.
        if (derivativeMaterialType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adMaterialInfo.derivativeMaterialType);
        }
        return object;
    }
}
