/*
 * Maps the four string fields of TKAdLiveShopItemInfo (item id, image URL, title and price) to and
 * from a JSONObject. Each field follows the same pattern. It is read with optString, then a JSON
 * null, which arrives as the text "null", is turned into "". On write, a field appears only when
 * it is non-null and non-empty. Because an empty field and a missing one look alike, a field set
 * to "" is dropped on output and comes back as "" after parsing. Price stays a string, so text
 * like "19.90" is copied through with its trailing zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class TKAdLiveShopItemInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((TKAdLiveShopItemInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((TKAdLiveShopItemInfo) model, jsonObject);
    }

    private static void parseJsonFields(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jsonObject) {
        // A null object returns early and leaves all four fields at their current values.
        if (jsonObject == null) {
            return;
        }
        tKAdLiveShopItemInfo.itemId = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // Each of the four string fields gets this null guard, so none of them ends up holding the
        // text "null".
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.itemId)) {
            tKAdLiveShopItemInfo.itemId = "";
        }
        tKAdLiveShopItemInfo.imageUrl = jsonObject.optString(StringDecryptor.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.imageUrl)) {
            tKAdLiveShopItemInfo.imageUrl = "";
        }
        tKAdLiveShopItemInfo.title = jsonObject.optString(StringDecryptor.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.title)) {
            tKAdLiveShopItemInfo.title = "";
        }
        tKAdLiveShopItemInfo.price = jsonObject.optString(StringDecryptor.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.price)) {
            tKAdLiveShopItemInfo.price = "";
        }
    }

    private static JSONObject toJsonFields(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The null check covers fields that were never parsed, and equals("") filters out the
        // defaults that parsing leaves for absent keys.
        if (tKAdLiveShopItemInfo.itemId != null && !tKAdLiveShopItemInfo.itemId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), tKAdLiveShopItemInfo.itemId);
        }
        if (tKAdLiveShopItemInfo.imageUrl != null && !tKAdLiveShopItemInfo.imageUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), tKAdLiveShopItemInfo.imageUrl);
        }
        if (tKAdLiveShopItemInfo.title != null && !tKAdLiveShopItemInfo.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), tKAdLiveShopItemInfo.title);
        }
        if (tKAdLiveShopItemInfo.price != null && !tKAdLiveShopItemInfo.price.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), tKAdLiveShopItemInfo.price);
        }
        return jsonObject;
    }
}
