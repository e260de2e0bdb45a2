/*
 * Maps an AdMatrixInfo.ActionBarInfoNew to and from a JSONObject by reading and writing its
 * maxTimeOut and cardType fields. parseJson and toJson cast the generic model and hand it to the
 * two private helpers, so passing any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class ActionBarInfoNewConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readActionBarInfo((AdMatrixInfo.ActionBarInfoNew) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeActionBarInfo((AdMatrixInfo.ActionBarInfoNew) jsonModel, jSONObject);
    }

    /**
     * A null object returns early and leaves both fields untouched; a missing key reads as 0
     * through optLong and optInt.
     */
    private static void readActionBarInfo(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        actionBarInfoNew.maxTimeOut = jSONObject.optLong(StringCipher.decrypt("", ""));
        actionBarInfoNew.cardType = jSONObject.optInt(StringCipher.decrypt("", ""));
    }

    private static JSONObject writeActionBarInfo(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset and is left out, so a field that read as 0 from a missing key is
        // not written back.
        if (actionBarInfoNew.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), actionBarInfoNew.cardType);
        }
        return jSONObject;
    }
}
