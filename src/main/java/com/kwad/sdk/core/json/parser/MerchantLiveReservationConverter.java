/*
 * Maps AdMatrixInfo.MerchantLiveReservationInfo to and from JSON: several strings, an int count,
 * two booleans, a list of strings and a nested LiveReservationPlayEndInfo. Scalar fields use opt
 * getters on read and skip defaults on write. The list and the nested object are rebuilt on every
 * non-null read and written on every call without a default test. The nested object is parsed by
 * its own parseJson and emitted through JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MerchantLiveReservationConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, object);
    }

    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jsonObject) {
        // A null source leaves all fields untouched, including the list and the nested card.
        if (jsonObject == null) {
            return;
        }
        merchantLiveReservationInfo.title = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        merchantLiveReservationInfo.bookUserCount = jsonObject.optInt(StringDecoder.decode("", ""));
        // liveStartTime is read as a string, not a number, and gets the same "null" text check as
        // the other strings.
        merchantLiveReservationInfo.liveStartTime = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        // optBoolean gives false for a missing key or a value it does not recognise.
        merchantLiveReservationInfo.displayWeakCard = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // The list is replaced with a new empty one before filling. A missing or non-array key
        // therefore yields an empty list rather than keeping old entries or staying null.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            // Elements are appended in array order, one per index, with opt and a cast to String,
            // and duplicates are kept.
            for (int i = 0; i < optJSONArray.length(); i++) {
                merchantLiveReservationInfo.bookUserUrlList.add((String) optJSONArray.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // As with the list, a new LiveReservationPlayEndInfo replaces any earlier card on every
        // non-null read. When the key is missing, optJSONObject hands null to its parseJson.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (merchantLiveReservationInfo.title != null && !merchantLiveReservationInfo.title.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.title);
        }
        if (merchantLiveReservationInfo.userHeadUrl != null && !merchantLiveReservationInfo.userHeadUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.userHeadUrl);
        }
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserCount);
        }
        if (merchantLiveReservationInfo.liveStartTime != null && !merchantLiveReservationInfo.liveStartTime.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayWeakCard);
        }
        // Unlike the scalar fields, the list goes to putValue with no null or empty test, so an
        // empty list is passed too.
        JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayBookCount);
        }
        // The nested card goes to putJsonModel on every call, after all the scalar keys.
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), merchantLiveReservationInfo.playEndCard);
        return object;
    }
}
