/*
 * Reads and writes a photo model made of one string field and two nested sub-models. The nested
 * parts are handed to each sub-model's own parseJson, or to JsonUtils.putJsonModel, under keys
 * from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // An unchecked cast: a non-PhotoInfo model throws ClassCastException.
        parsePhotoInfo((PhotoInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPhotoInfoJson((PhotoInfo) jsonModel, jSONObject);
    }

    private static void parsePhotoInfo(PhotoInfo photoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives the empty string, and the text "null" is also mapped to the empty
        // string.
        photoInfo.mOriginJString = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
            photoInfo.mOriginJString = "";
        }
        // A new BaseInfo replaces any earlier one before parsing, even when the nested key is
        // missing and optJSONObject passes null.
        photoInfo.baseInfo = new PhotoInfo.BaseInfo();
        photoInfo.baseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        photoInfo.videoInfo = new PhotoInfo.VideoInfo();
        photoInfo.videoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject buildPhotoInfoJson(PhotoInfo photoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = photoInfo.mOriginJString;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), photoInfo.mOriginJString);
        }
        // The two nested models are serialized through JsonUtils.putJsonModel, mirroring the two
        // parseJson calls above.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), photoInfo.baseInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), photoInfo.videoInfo);
        return jSONObject;
    }
}
