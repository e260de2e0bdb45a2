/*
 * Converts an EndCardInfo's two int fields, cardShowPlayCount and cardType, between the model and
 * a JSONObject. toJson omits either one while it is 0, and parseJson restores 0 for a missing key,
 * so the two directions agree.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class EndCardInfoParser implements JsonParser2 {
    private static void parseEndCardInfo(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both reads use optInt, which falls back to 0 for a missing or non-numeric value; for
        // example, a cardType of "abc" parses as 0.
        endCardInfo.cardShowPlayCount = json.optInt(StringDecoder.decode("", ""));
        endCardInfo.cardType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject buildEndCardInfoJson(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject json) {
        // A null target gets a new object; a non-null one is filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (endCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), endCardInfo.cardShowPlayCount);
        }
        if (endCardInfo.cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), endCardInfo.cardType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseEndCardInfo((AdMatrixInfo.EndCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildEndCardInfoJson((AdMatrixInfo.EndCardInfo) jsonModel, json);
    }
}
