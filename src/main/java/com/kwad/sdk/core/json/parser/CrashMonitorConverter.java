/*
 * Maps a CrashMonitorInfo to and from JSON, and the only field handled is the nested
 * crashDetailInfo, stored under one key returned by StringDecoder.decode. parseJson and toJson
 * cast the model and call readFields or writeFields. Those helpers pass the nested object to its
 * own parseJson on read and to JsonUtils.putJsonModel on write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.model.CrashDetailInfo;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashMonitorConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((CrashMonitorInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((CrashMonitorInfo) jsonModel, object);
    }

    private static void readFields(CrashMonitorInfo crashMonitorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Whenever the source is non-null, a fresh CrashDetailInfo replaces any earlier one, even
        // if the key is missing; in that case optJSONObject hands null to its parseJson.
        crashMonitorInfo.crashDetailInfo = new CrashDetailInfo();
        crashMonitorInfo.crashDetailInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(CrashMonitorInfo crashMonitorInfo, JSONObject object) {
        if (object == null) {
            // A null target gets a new JSONObject; otherwise the key is added to the caller's
            // object and that same instance is returned.
            object = new JSONObject();
        }
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), crashMonitorInfo.crashDetailInfo);
        return object;
    }
}
