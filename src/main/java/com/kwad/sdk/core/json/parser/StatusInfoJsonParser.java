/*
 * Maps StatusInfo to and from JSON: two int status codes, two nested models (SplashAdInfo and
 * NativeAdRequestInfo) and a list of AdRequestInfo2. Each nested part is parsed by its own
 * parseJson. Reading goes scalars, nested models, then the list. Writing follows the same order,
 * using putValue for scalars and the list and putJsonModel for the nested models.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.AdRequestInfo2;
import com.kwad.sdk.core.request.model.StatusInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatusInfoJsonParser implements JsonParser2 {
    private static void parseFields(StatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        statusInfo.primaryStatus = json.optInt(StringDecoder.decode("", ""));
        statusInfo.secondaryStatus = json.optInt(StringDecoder.decode("", ""));
        // Both nested models are rebuilt on every parse, even when their keys are missing, in
        // which case optJSONObject hands null to their parseJson. The fields are set before
        // parsing, so they are never left null.
        StatusInfo.SplashAdInfo splashAdInfo = new StatusInfo.SplashAdInfo();
        statusInfo.splashAdInfo = splashAdInfo;
        splashAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
        statusInfo.nativeAdRequestInfo = nativeAdRequestInfo;
        nativeAdRequestInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // The list is reset first, so earlier entries are discarded and an absent array leaves it
        // empty. Each array index yields one AdRequestInfo2, so a 4-element array gives 4 entries.
        statusInfo.adRequestInfoList = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdRequestInfo2 adRequestInfo2 = new AdRequestInfo2();
                adRequestInfo2.parseJson(array.optJSONObject(i));
                statusInfo.adRequestInfoList.add(adRequestInfo2);
            }
        }
    }

    private static JSONObject writeFields(StatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int primaryStatus = statusInfo.primaryStatus;
        if (primaryStatus != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), primaryStatus);
        }
        int secondaryStatus = statusInfo.secondaryStatus;
        if (secondaryStatus != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), secondaryStatus);
        }
        // The nested models and the list are passed on without null or empty checks, unlike the
        // two ints, which are dropped when 0.
        com.kwad.sdk.utils.JsonHelper.putJsonModel(json, StringDecoder.decode("", ""), statusInfo.splashAdInfo);
        com.kwad.sdk.utils.JsonHelper.putJsonModel(json, StringDecoder.decode("", ""), statusInfo.nativeAdRequestInfo);
        com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), statusInfo.adRequestInfoList);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((StatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((StatusInfo) model, json);
    }
}
