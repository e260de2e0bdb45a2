/*
 * Maps the sample count, report count and interval of a ThreadTimerConfig to and from JSON.
 * parseJson and toJson cast the JsonModel and call the private helpers. Zero fields are left out
 * on write, and missing keys read back as 0. For example, a config with sampleCount 0, reportCount
 * 5 and interval 1000 writes two keys and reads back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.threads.ThreadTimerConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ThreadTimerConfigJsonCodec implements JsonParser2
{

    private static void readThreadTimerConfig(ThreadTimerConfig threadTimerConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        threadTimerConfig.sampleCount = jsonObject.optInt(StringDecoder.decode("", ""));
        threadTimerConfig.reportCount = jsonObject.optInt(StringDecoder.decode("", ""));
        // interval is a long and is read with optLong, unlike the two int counts.
        threadTimerConfig.interval = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject writeThreadTimerConfig(ThreadTimerConfig threadTimerConfig, JSONObject jsonObject) {
        // A null target makes a new JSONObject, which is returned. A passed-in object is filled in
        // place and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        if (threadTimerConfig.sampleCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadTimerConfig.sampleCount);
        }
        if (threadTimerConfig.reportCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadTimerConfig.reportCount);
        }
        if (threadTimerConfig.interval != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadTimerConfig.interval);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readThreadTimerConfig((ThreadTimerConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeThreadTimerConfig((ThreadTimerConfig) model, json);
    }
}
