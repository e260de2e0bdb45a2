/*
 * Converts an AdProductInfo.SpikeInfo's end time and two stock counts to and from a JSONObject. It
 * reads with optLong and optInt, so a missing key becomes 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SpikeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdProductInfo.SpikeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdProductInfo.SpikeInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the SpikeInfo as it is. A non-numeric value for a key also yields 0
     * through the opt getters.
     */
    private static void readFields(AdProductInfo.SpikeInfo spikeInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            spikeInfo.endTime = jSONObject.optLong(StringDecoder.decode("", ""));
            spikeInfo.soldStock = jSONObject.optInt(StringDecoder.decode("", ""));
            spikeInfo.originalStock = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdProductInfo.SpikeInfo spikeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it is non-zero, matching the 0 that a missing key reads
        // as. For example, soldStock 0 with originalStock 50 stores just the latter, and reading
        // that back gives soldStock 0 again.
        if (spikeInfo.endTime != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), spikeInfo.endTime);
        }
        if (spikeInfo.soldStock != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), spikeInfo.soldStock);
        }
        if (spikeInfo.originalStock != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), spikeInfo.originalStock);
        }
        return jSONObject;
    }
}
