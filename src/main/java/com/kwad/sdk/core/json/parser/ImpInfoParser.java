/*
 * Converts an ImpInfo between its fields and a JSONObject whose keys come from
 * StringDecoder.decode. The fields are long and int identifiers and sizes, several strings, and a
 * nested URLPackage that parses and serializes itself as a JsonModel. parseJson2 fills every field
 * using org.json defaults (0 for numbers, "" for strings), and toJson2 writes the fields in the
 * same order, dropping zero numbers and null or empty strings. The nested URLPackage is the only
 * field that is created fresh on every read and handed to JsonUtils without a check on every
 * write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ImpInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // A model that is not an ImpInfo makes the cast throw ClassCastException.
        parseJson2((ImpInfo) model, json);
    }

    private static void parseJson2(ImpInfo impInfo, JSONObject json) {
        // A null object leaves the model untouched, including any earlier urlPackage.
        if (json == null) {
            return;
        }
        // optLong gives 0 for a missing or non-numeric value, and toJson2 treats 0 as unset and
        // omits it.
        impInfo.pageScene = json.optLong(StringDecoder.decode("", ""));
        impInfo.subPageScene = json.optLong(StringDecoder.decode("", ""));
        // A missing key already gives "", and a JSON null, read by optString as "null", is
        // replaced with "" below.
        impInfo.sdkExtraData = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(impInfo.sdkExtraData)) {
            impInfo.sdkExtraData = "";
        }
        impInfo.posId = json.optLong(StringDecoder.decode("", ""));
        impInfo.entryScene = json.optLong(StringDecoder.decode("", ""));
        impInfo.adNum = json.optInt(StringDecoder.decode("", ""));
        impInfo.action = json.optInt(StringDecoder.decode("", ""));
        impInfo.width = json.optInt(StringDecoder.decode("", ""));
        impInfo.height = json.optInt(StringDecoder.decode("", ""));
        // cpmBidFloor is read as a long, so optLong truncates a fractional JSON number; for
        // example, 12.9 becomes 12.
        impInfo.cpmBidFloor = json.optLong(StringDecoder.decode("", ""));
        impInfo.adStyle = json.optInt(StringDecoder.decode("", ""));
        // A fresh URLPackage replaces any earlier one before parsing, so old nested values never
        // carry over.
        impInfo.urlPackage = new URLPackage();
        // optJSONObject returns null when the key is missing or does not hold an object; that null
        // goes to URLPackage.parseJson, whose handling decides the result.
        impInfo.urlPackage.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        impInfo.promoteId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(impInfo.promoteId)) {
            impInfo.promoteId = "";
        }
        impInfo.comment = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(impInfo.comment)) {
            impInfo.comment = "";
        }
        impInfo.backUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(impInfo.backUrl)) {
            impInfo.backUrl = "";
        }
        // Both rates are longs with the same 0 default as the other numeric fields.
        impInfo.userCommRateBuying = json.optLong(StringDecoder.decode("", ""));
        impInfo.userCommRateSharing = json.optLong(StringDecoder.decode("", ""));
        impInfo.screenOrientation = json.optInt(StringDecoder.decode("", ""));
        impInfo.extraData = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(impInfo.extraData)) {
            impInfo.extraData = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((ImpInfo) model, json);
    }

    private static JSONObject toJson2(ImpInfo impInfo, JSONObject json) {
        // Given a target object, fields are added to it and the same object is returned; otherwise
        // a new one is built.
        if (json == null) {
            json = new JSONObject();
        }
        long pageScene = impInfo.pageScene;
        // Zero is skipped: a pageScene of 0 produces no key, and a later parse reads 0 again, so
        // the round trip holds.
        if (pageScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageScene);
        }
        long subPageScene = impInfo.subPageScene;
        if (subPageScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), subPageScene);
        }
        String sdkExtraData = impInfo.sdkExtraData;
        if (sdkExtraData != null && !sdkExtraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), impInfo.sdkExtraData);
        }
        long posId = impInfo.posId;
        if (posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), posId);
        }
        long entryScene = impInfo.entryScene;
        if (entryScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), entryScene);
        }
        int adNum = impInfo.adNum;
        if (adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adNum);
        }
        int action = impInfo.action;
        if (action != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action);
        }
        int width = impInfo.width;
        if (width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), width);
        }
        int height = impInfo.height;
        if (height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), height);
        }
        long cpmBidFloor = impInfo.cpmBidFloor;
        if (cpmBidFloor != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), cpmBidFloor);
        }
        int adStyle = impInfo.adStyle;
        if (adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyle);
        }
        // This call has no null check; what is written for a null or empty URLPackage depends on
        // JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), impInfo.urlPackage);
        String promoteId = impInfo.promoteId;
        // Null and "" are both omitted, so either one reads back as "".
        if (promoteId != null && !promoteId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), impInfo.promoteId);
        }
        String comment = impInfo.comment;
        if (comment != null && !comment.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), impInfo.comment);
        }
        String backUrl = impInfo.backUrl;
        if (backUrl != null && !backUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), impInfo.backUrl);
        }
        long userCommRateBuying = impInfo.userCommRateBuying;
        if (userCommRateBuying != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userCommRateBuying);
        }
        long userCommRateSharing = impInfo.userCommRateSharing;
        if (userCommRateSharing != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userCommRateSharing);
        }
        int screenOrientation = impInfo.screenOrientation;
        if (screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), screenOrientation);
        }
        String extraData = impInfo.extraData;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), impInfo.extraData);
        }
        return json;
    }
}
