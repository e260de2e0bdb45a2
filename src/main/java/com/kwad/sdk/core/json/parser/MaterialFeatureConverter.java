/*
 * Maps AdInfo.AdMaterialInfo.MaterialFeature, a flat set of int, long and string fields, to and
 * from JSON. parseJson and toJson cast the model and call readFields or writeFields. Both helpers
 * visit the fields in the same order, each under its own key from StringDecoder. Numeric fields
 * read through optInt or optLong default to 0, and string fields default to an empty string.
 * writeFields skips exactly those default values, so an absent key and a default-valued field look
 * the same on both sides.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialFeatureConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, object);
    }

    private static void readFields(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
        // With a null source the method returns early, and no field is reset.
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value cannot be turned into a number.
        materialFeature.featureType = jsonObject.optInt(StringDecoder.decode("", ""));
        materialFeature.materialUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // Every string field below gets this same check, because optString can return the text
        // "null" for a JSON null. Each such field ends up non-null, and in that case empty.
        if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
            materialFeature.materialUrl = "";
        }
        // photoId, likeCount and commentCount are read with optLong, so values beyond the int
        // range keep their full width.
        materialFeature.photoId = jsonObject.optLong(StringDecoder.decode("", ""));
        materialFeature.coverUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
            materialFeature.coverUrl = "";
        }
        // videoDuration, videoWidth, videoHeight and source use optInt. A missing key leaves them
        // at 0, and a fractional number such as 12.7 is truncated to 12.
        materialFeature.videoDuration = jsonObject.optInt(StringDecoder.decode("", ""));
        materialFeature.firstFrame = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
            materialFeature.firstFrame = "";
        }
        materialFeature.blurBackgroundUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
            materialFeature.blurBackgroundUrl = "";
        }
        materialFeature.webpCoverUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
            materialFeature.webpCoverUrl = "";
        }
        materialFeature.videoWidth = jsonObject.optInt(StringDecoder.decode("", ""));
        materialFeature.videoHeight = jsonObject.optInt(StringDecoder.decode("", ""));
        materialFeature.likeCount = jsonObject.optLong(StringDecoder.decode("", ""));
        materialFeature.commentCount = jsonObject.optLong(StringDecoder.decode("", ""));
        materialFeature.source = jsonObject.optInt(StringDecoder.decode("", ""));
        materialFeature.ruleId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
            materialFeature.ruleId = "";
        }
    }

    private static JSONObject writeFields(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject object) {
        // Without a target a new JSONObject is created; with one, keys are added to it in place
        // and the same instance is returned.
        if (object == null) {
            object = new JSONObject();
        }
        // Each int or long field is written only when non-zero. For example, featureType 3 is
        // stored, while featureType 0 leaves its key out and reads back as 0 via optInt's default.
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.featureType);
        }
        // String fields are written only when non-null and non-empty. A null materialUrl therefore
        // reads back as an empty string rather than null.
        if (materialFeature.materialUrl != null && !materialFeature.materialUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.materialUrl);
        }
        // photoId goes through the same zero test as the int fields, even though it is read as a
        // long.
        if (materialFeature.photoId != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.photoId);
        }
        if (materialFeature.coverUrl != null && !materialFeature.coverUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.videoDuration);
        }
        if (materialFeature.firstFrame != null && !materialFeature.firstFrame.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.firstFrame);
        }
        if (materialFeature.blurBackgroundUrl != null && !materialFeature.blurBackgroundUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.blurBackgroundUrl);
        }
        if (materialFeature.webpCoverUrl != null && !materialFeature.webpCoverUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.webpCoverUrl);
        }
        // videoWidth and videoHeight are tested separately, so a feature with only one known side
        // keeps just that key.
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.videoHeight);
        }
        if (materialFeature.likeCount != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.commentCount);
        }
        if (materialFeature.source != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.source);
        }
        // readFields never leaves ruleId as the text "null", but a value of "null" set directly on
        // the model passes this test and is written as is.
        if (materialFeature.ruleId != null && !materialFeature.ruleId.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialFeature.ruleId);
        }
        return object;
    }
}
