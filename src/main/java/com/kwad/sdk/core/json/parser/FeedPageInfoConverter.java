/*
 * Maps a FeedPageInfo to and from a JSONObject; the model holds int, long and string status,
 * timing and render fields plus a list of FeedMaterialInfo entries. parseJson and toJson cast the
 * model and delegate to the static helpers below. Parsing overwrites every field from its decoded
 * key and rebuilds the material list. Encoding skips zero numbers and null or empty strings but
 * always writes the list, so a zero or empty field leaves an absent key, which parsing turns back
 * into 0 or an empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedPageInfoConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parsePageInfo((FeedPageInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodePageInfo((FeedPageInfo) object, jsonObject);
    }

    private static void parsePageInfo(FeedPageInfo pageInfo, JSONObject jsonObject) {
        // A null source leaves every field, including materialInfoList, at its current value.
        if (jsonObject == null) {
            return;
        }
        // optInt and optLong give 0 for a missing or non-numeric key, matching the zero values
        // that encodePageInfo leaves out.
        pageInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.loadStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.adNum = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.type = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.loadType = jsonObject.optLong(StringDecoder.decode("", ""));
        pageInfo.loadDataDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        pageInfo.resourceLoadDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        pageInfo.materialType = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.materialUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" when the key holds JSON null, so that text is mapped
        // back to an empty string; the same check follows extMsg and abParams.
        if (JSONObject.NULL.toString().equals(pageInfo.materialUrl)) {
            pageInfo.materialUrl = "";
        }
        pageInfo.renderDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        pageInfo.renderType = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.expectedRenderType = jsonObject.optInt(StringDecoder.decode("", ""));
        pageInfo.convertDuration = jsonObject.optLong(StringDecoder.decode("", ""));
        pageInfo.extMsg = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(pageInfo.extMsg)) {
            pageInfo.extMsg = "";
        }
        pageInfo.abParams = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(pageInfo.abParams)) {
            pageInfo.abParams = "";
        }
        pageInfo.callbackType = jsonObject.optInt(StringDecoder.decode("", ""));
        // The list is replaced rather than cleared on every non-null parse, so it ends up empty,
        // not null, when the array key is missing.
        pageInfo.materialInfoList = new ArrayList();
        final JSONArray jsonArrayMaterialInfo = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArrayMaterialInfo != null) {
            for (int i = 0; i < jsonArrayMaterialInfo.length(); i++) {
                FeedPageInfo.FeedMaterialInfo materialInfo = new FeedPageInfo.FeedMaterialInfo();
                // Each array slot gets its own FeedMaterialInfo and is added whatever
                // optJSONObject(i) returns, so the list has one entry per slot; for example, a
                // 3-element array yields 3 entries.
                materialInfo.parseJson(jsonArrayMaterialInfo.optJSONObject(i));
                pageInfo.materialInfoList.add(materialInfo);
            }
        }
    }

    private static JSONObject encodePageInfo(FeedPageInfo pageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when nonzero; for example, status 0 and adNum 2
        // produce only the adNum key.
        if (pageInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.status);
        }
        if (pageInfo.loadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.loadStatus);

        }
        if (pageInfo.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.adNum);

        }
        if (pageInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.type);

        }
        if (pageInfo.loadType != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.loadType);

        }
        if (pageInfo.loadDataDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.loadDataDuration);

        }
        if (pageInfo.resourceLoadDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.resourceLoadDuration);

        }
        if (pageInfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.materialType);

        }
        // Strings are written only when non-null and non-empty, so a null and an empty string
        // encode the same way, as a missing key.
        if (pageInfo.materialUrl != null && !pageInfo.materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.materialUrl);
        }
        if (pageInfo.renderDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.renderDuration);
        }
        if (pageInfo.renderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.renderType);
        }
        if (pageInfo.expectedRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.expectedRenderType);
        }
        if (pageInfo.convertDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", "")
                    , pageInfo.convertDuration);
        }
        if (pageInfo.extMsg != null && !pageInfo.extMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.extMsg);
        }
        if (pageInfo.abParams != null && !pageInfo.abParams.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.abParams);
        }
        if (pageInfo.callbackType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pageInfo.callbackType);
        }
        // Unlike the other fields, the material list goes to putValue with no null or empty check.
        JsonUtils.putValue(json, StringDecoder.decode("", ""),
                pageInfo.materialInfoList);
        return json;
    }
}
