/*
 * Maps a CouponInfo's seven display strings to and from a JSONObject, each under a key returned by
 * StringDecoder.decode. parseJson and toJson only cast the JsonModel and delegate, so the caller
 * must pass a CouponInfo. Every field follows one rule: reading stores the string or "" and
 * writing emits it only when it is neither null nor "". A coupon read from an object holding only
 * a title therefore writes back only that title key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CouponInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CouponInfoParser.readFields((CouponInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return CouponInfoParser.writeFields((CouponInfo)jsonModel, json);
    }

    /**
     * With a null object the method returns at once, so the fields keep whatever values they
     * already had instead of becoming "".
     */
    private static void readFields(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        couponInfo.displayName = json.optString(StringDecoder.decode("", ""));
        // The literal text "null", whether from a JSON null or a real string, is normalised to "",
        // so writeFields will later drop this field.
        if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
            couponInfo.displayName = "";
        }
        couponInfo.displayTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
            couponInfo.displayTitle = "";
        }
        couponInfo.displayValue = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
            couponInfo.displayValue = "";
        }
        couponInfo.displayBase = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
            couponInfo.displayBase = "";
        }
        couponInfo.displayType = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
            couponInfo.displayType = "";
        }
        couponInfo.displayActionWords = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
            couponInfo.displayActionWords = "";
        }
        couponInfo.displayDiscount = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
            couponInfo.displayDiscount = "";
        }
    }

    /**
     * When the caller passes an object, the keys are added to it and the same instance is
     * returned; keys already there that this coupon leaves empty are not removed.
     */
    private static JSONObject writeFields(CouponInfo couponInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // The null check has to come before equals, or a field never read would throw
        // NullPointerException here.
        if (couponInfo.displayName != null && !couponInfo.displayName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayName);
        }
        if (couponInfo.displayTitle != null && !couponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayTitle);
        }
        if (couponInfo.displayValue != null && !couponInfo.displayValue.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayValue);
        }
        if (couponInfo.displayBase != null && !couponInfo.displayBase.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayBase);
        }
        if (couponInfo.displayType != null && !couponInfo.displayType.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayType);
        }
        if (couponInfo.displayActionWords != null && !couponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayActionWords);
        }
        if (couponInfo.displayDiscount != null && !couponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), couponInfo.displayDiscount);
        }
        return result;
    }
}
