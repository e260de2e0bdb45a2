/*
 * Converts an AdProductInfo to and from a JSONObject: six string fields, a list of CouponInfo
 * entries, and a nested SpikeInfo model stored in seckillInfo. The public methods cast the
 * JsonModel and forward it to private static helpers keyed by StringDecoder.decode. Every string
 * field is read with optString and cleared when it comes back as the text "null". toJson leaves
 * out any string field that is null or empty, so such a field reads back as an empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdProductInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdProductInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdProductInfo) jsonModel, object);
    }

    private static void fromJson(AdProductInfo adProductInfo, JSONObject object) {
        // A null object returns before any field is touched, so the list and seckillInfo keep
        // their previous instances.
        if (object == null) {
            return;
        }
        adProductInfo.icon = object.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null". Replacing it with an empty
        // string means toJson later omits the field instead of writing that text. The same check
        // follows each string field below.
        if (JSONObject.NULL.toString().equals(adProductInfo.icon)) {
            adProductInfo.icon = "";
        }
        adProductInfo.name = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adProductInfo.name)) {
            adProductInfo.name = "";
        }
        adProductInfo.price = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adProductInfo.price)) {
            adProductInfo.price = "";
        }
        adProductInfo.originPrice = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adProductInfo.originPrice)) {
            adProductInfo.originPrice = "";
        }
        // The coupon list is rebuilt on each parse, so a missing array clears earlier coupons.
        // Each index adds one CouponInfo, even when optJSONObject returns null for a non-object
        // element.
        adProductInfo.couponList = new ArrayList();
        JSONArray array = object.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                CouponInfo info = new CouponInfo();
                info.parseJson(array.optJSONObject(i));
                adProductInfo.couponList.add(info);
            }
        }
        adProductInfo.volume = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adProductInfo.volume)) {
            adProductInfo.volume = "";
        }
        adProductInfo.rating = object.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adProductInfo.rating)) {
            adProductInfo.rating = "";
        }
        // seckillInfo is replaced whenever object is non-null, and a missing sub-object passes
        // null to SpikeInfo.parseJson.
        adProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
        adProductInfo.seckillInfo.parseJson(object.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdProductInfo adProductInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        String icon = adProductInfo.icon;
        // The null test comes first so that equals is not called on null, and an empty string is
        // skipped as well. The same pattern guards each string field below.
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.icon);
        }
        String name = adProductInfo.name;
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.name);
        }
        String price = adProductInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.price);
        }
        String originPrice = adProductInfo.originPrice;
        if (originPrice != null && !originPrice.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.originPrice);
        }
        // couponList is passed whole to JsonUtils.putValue with no empty check, unlike the string
        // fields around it.
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.couponList);
        String volume = adProductInfo.volume;
        if (volume != null && !volume.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.volume);
        }
        String rating = adProductInfo.rating;
        if (rating != null && !rating.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adProductInfo.rating);
        }
        // seckillInfo goes to putJsonModel without a check here. A model filled by fromJson from a
        // non-null object holds a non-null instance.
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), adProductInfo.seckillInfo);
        return object;
    }
}
