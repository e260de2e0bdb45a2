/*
 * Reads and writes the two int fields of StatusQueryHandler.StatusResult, an id and a status,
 * through the cast-and-delegate parseJson and toJson. Both fields read as 0 when their key is
 * missing and are left out when 0, so a zero round-trips as an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class StatusResultParser implements JsonParser2 {
    /**
     * A null object leaves both fields at their current values.
     */
    private static void readFromJson(com.kwad.components.core.webview.jshandler.StatusQueryHandler.StatusResult statusResult, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        statusResult.id = jsonObject.optInt(StringCipher.decode("", ""));
        statusResult.status = jsonObject.optInt(StringCipher.decode("", ""));
    }

    /**
     * Writes into the caller's object when given and returns it. Example: id 7 with status 0
     * produces an object holding only the id key.
     */
    private static JSONObject writeToJson(com.kwad.components.core.webview.jshandler.StatusQueryHandler.StatusResult statusResult, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        if (statusResult.id != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), statusResult.id);
        }
        if (statusResult.status != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), statusResult.status);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for any other JsonModel type.
        readFromJson((com.kwad.components.core.webview.jshandler.StatusQueryHandler.StatusResult) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((com.kwad.components.core.webview.jshandler.StatusQueryHandler.StatusResult) jsonModel, jsonObject);
    }
}
