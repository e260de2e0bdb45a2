/*
 * Converts a ThreadConfig to and from a JSONObject. The record is a snapshot of a thread pool's
 * name, sizes, counts, interval, keep-alive time and priority. parseJson and toJson cast the
 * JsonModel and hand off to readThreadConfig and writeThreadConfig. Each field has its own key.
 * Writing skips any field that is 0, and skips a null or empty name. Reading turns a missing key
 * into 0 or "", so a field written as absent reads back as its default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.threads.ThreadConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ThreadConfigJsonCodec implements JsonParser2
{

    /**
     * Returns without change on null, so previously set pool values survive a missing object.
     */
    private static void readThreadConfig(ThreadConfig threadConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        threadConfig.name = jsonObject.optString(StringDecoder.decode("", ""));
        // optString returns a JSON null name as "null", and it is stored here as "".
        if (JSONObject.NULL.toString().equals(threadConfig.name)) {
            threadConfig.name = "";
        }
        threadConfig.corePoolSize = jsonObject.optInt(StringDecoder.decode("", ""));
        threadConfig.maxPoolSize = jsonObject.optInt(StringDecoder.decode("", ""));
        threadConfig.activeCount = jsonObject.optInt(StringDecoder.decode("", ""));
        threadConfig.queueSize = jsonObject.optInt(StringDecoder.decode("", ""));
        // taskCount, completedTaskCount, interval and keepAliveTime are long fields read with
        // optLong, while the size, count and priority fields use optInt.
        threadConfig.taskCount = jsonObject.optLong(StringDecoder.decode("", ""));
        threadConfig.completedTaskCount = jsonObject.optLong(StringDecoder.decode("", ""));
        threadConfig.interval = jsonObject.optLong(StringDecoder.decode("", ""));
        threadConfig.largestPoolSize = jsonObject.optInt(StringDecoder.decode("", ""));
        threadConfig.keepAliveTime = jsonObject.optLong(StringDecoder.decode("", ""));
        threadConfig.priority = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeThreadConfig(ThreadConfig threadConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Null and empty names are both omitted, and either one reads back as "".
        if (threadConfig.name != null && !threadConfig.name.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.name);
        }
        // Every numeric field below follows the same rule. For example, a corePoolSize of 0
        // produces no key, and optInt reads the missing key back as 0.
        if (threadConfig.corePoolSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.corePoolSize);
        }
        if (threadConfig.maxPoolSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.maxPoolSize);
        }
        if (threadConfig.activeCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.activeCount);
        }
        if (threadConfig.queueSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.queueSize);
        }
        if (threadConfig.taskCount != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.taskCount);
        }
        if (threadConfig.completedTaskCount != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.completedTaskCount);
        }
        if (threadConfig.interval != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.interval);
        }
        if (threadConfig.largestPoolSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.largestPoolSize);
        }
        if (threadConfig.keepAliveTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.keepAliveTime);
        }
        if (threadConfig.priority != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), threadConfig.priority);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readThreadConfig((ThreadConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeThreadConfig((ThreadConfig) model, json);
    }
}
