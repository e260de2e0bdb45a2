/*
 * Serializes a RewardWebViewInfo record, made of event, url, source, sceneId and pageType strings,
 * status and timeType integers and a durationMs long, to and from a JSONObject. parseJson and
 * toJson cast the model and hand it to readFields and writeFields. Every key is read with an opt
 * method, so a missing or mistyped value does not throw but becomes "", 0 or 0L. On output a field
 * at its default is left out entirely, so the written object carries only the fields that were
 * set.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardWebViewInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((RewardWebViewInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((RewardWebViewInfo) obj, jSONObject);
    }

    /**
     * A null input is a no-op; the model keeps whatever values it had.
     */
    private static void readFields(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardWebViewInfo.event = jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as "null"; mapping it to "" lets writeFields treat
        // the field as unset and skip it.
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.event)) {
            rewardWebViewInfo.event = "";
        }
        rewardWebViewInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
        rewardWebViewInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.url)) {
            rewardWebViewInfo.url = "";
        }
        rewardWebViewInfo.source = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.source)) {
            rewardWebViewInfo.source = "";
        }
        rewardWebViewInfo.sceneId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.sceneId)) {
            rewardWebViewInfo.sceneId = "";
        }
        rewardWebViewInfo.pageType = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardWebViewInfo.pageType)) {
            rewardWebViewInfo.pageType = "";
        }
        // optLong gives 0 when the duration key is missing or not numeric.
        rewardWebViewInfo.durationMs = jSONObject.optLong(StringDecoder.decode("", ""));
        rewardWebViewInfo.timeType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Adds the set fields to the given object, or to a new one when it is null, and returns that
     * object to the caller.
     */
    private static JSONObject writeFields(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = rewardWebViewInfo.event;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebViewInfo.event);
        }
        int i = rewardWebViewInfo.status;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        String str2 = rewardWebViewInfo.url;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebViewInfo.url);
        }
        String str3 = rewardWebViewInfo.source;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebViewInfo.source);
        }
        String str4 = rewardWebViewInfo.sceneId;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebViewInfo.sceneId);
        }
        String str5 = rewardWebViewInfo.pageType;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebViewInfo.pageType);
        }
        long j = rewardWebViewInfo.durationMs;
        // A durationMs of 0 is omitted like the other defaults, so a duration of exactly zero is
        // not written and reads back as 0 from the missing key.
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        int i2 = rewardWebViewInfo.timeType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        return jSONObject;
    }
}
