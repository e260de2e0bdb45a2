/*
 * Moves the timing, size, status and connection fields of a NetworkStatsInfo between the object
 * and a JSONObject through the JsonParser2 interface. The two public methods cast the model and
 * delegate to private static helpers that list the fields in the same order, each under a key from
 * StringDecoder.decode. Parsing assigns each listed field from its key, falling back to 0 or an
 * empty string when the key is absent. Serialising writes a key only for a nonzero number or a
 * non-empty string, so a round trip keeps real values but drops the keys of defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.network.NetworkStatsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NetworkStatsJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the registry hands this adapter a model of another
        // class.
        parseFromJson((NetworkStatsInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((NetworkStatsInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(NetworkStatsInfo networkStatsInfo, JSONObject jSONObject) {
        // A null source leaves every field of the model untouched, unlike a missing key, which
        // resets that field.
        if (jSONObject == null) {
            return;
        }
        // optLong returns 0 for an absent or unparsable value; a numeric string such as "42" is
        // accepted as 42, and a decimal is truncated toward zero.
        networkStatsInfo.requestStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.dnsStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.dnsCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // dnsSource, httpCode, retryCount, result and the type fields are read with optInt, so
        // their stored form is an int code rather than a long.
        networkStatsInfo.dnsSource = jSONObject.optInt(StringDecoder.decode("", ""));
        networkStatsInfo.connectStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.connectCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.tlsCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.requestSendTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.requestCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.waitingTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.responseStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.responseCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.totalCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.requestSize = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.responseSize = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.parseCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.callbackCostTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.httpCode = jSONObject.optInt(StringDecoder.decode("", ""));
        // optString gives an empty string when the key is missing, so errorMessage is never left
        // null by parsing.
        networkStatsInfo.errorMessage = jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the four-letter text "null"; it is normalised
        // to empty so that toJson will later omit the key.
        if (JSONObject.NULL.toString().equals(networkStatsInfo.errorMessage)) {
            networkStatsInfo.errorMessage = "";
        }
        networkStatsInfo.retryCount = jSONObject.optInt(StringDecoder.decode("", ""));
        networkStatsInfo.result = jSONObject.optInt(StringDecoder.decode("", ""));
        // requestEndTime is parsed after the status fields but is still a long like the other
        // timestamps.
        networkStatsInfo.requestEndTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkStatsInfo.host = jSONObject.optString(StringDecoder.decode("", ""));
        // Same "null" normalisation as errorMessage, applied to host.
        if (JSONObject.NULL.toString().equals(networkStatsInfo.host)) {
            networkStatsInfo.host = "";
        }
        networkStatsInfo.protocolType = jSONObject.optInt(StringDecoder.decode("", ""));
        networkStatsInfo.networkType = jSONObject.optInt(StringDecoder.decode("", ""));
        networkStatsInfo.proxyType = jSONObject.optInt(StringDecoder.decode("", ""));
        // hasCache is held as an int, so any nonzero value survives a round trip unchanged rather
        // than being squeezed to a boolean.
        networkStatsInfo.hasCache = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(NetworkStatsInfo networkStatsInfo, JSONObject jSONObject) {
        // When no target is supplied a new object is created; otherwise fields are merged into the
        // given object and keys already there may be replaced.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as "not set": a requestStartTime of 0 writes nothing and parses back as
        // 0, while 1500 is written and read back as 1500.
        if (networkStatsInfo.requestStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.requestStartTime);
        }
        if (networkStatsInfo.dnsStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.dnsStartTime);
        }
        if (networkStatsInfo.dnsCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.dnsCostTime);
        }
        // The same zero test applies to int codes, so a dnsSource or httpCode of 0 cannot be told
        // apart from a missing key after serialising.
        if (networkStatsInfo.dnsSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.dnsSource);
        }
        if (networkStatsInfo.connectStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.connectStartTime);
        }
        if (networkStatsInfo.connectCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.connectCostTime);
        }
        if (networkStatsInfo.tlsCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.tlsCostTime);
        }
        if (networkStatsInfo.requestSendTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.requestSendTime);
        }
        if (networkStatsInfo.requestCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.requestCostTime);
        }
        if (networkStatsInfo.waitingTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.waitingTime);
        }
        if (networkStatsInfo.responseStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.responseStartTime);
        }
        if (networkStatsInfo.responseCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.responseCostTime);
        }
        if (networkStatsInfo.totalCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.totalCostTime);
        }
        if (networkStatsInfo.requestSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.requestSize);
        }
        if (networkStatsInfo.responseSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.responseSize);
        }
        if (networkStatsInfo.parseCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.parseCostTime);
        }
        if (networkStatsInfo.callbackCostTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.callbackCostTime);
        }
        if (networkStatsInfo.httpCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.httpCode);
        }
        // Strings are written only when non-null and non-empty, mirroring the empty-string
        // defaults produced by parseFromJson.
        String str = networkStatsInfo.errorMessage;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.errorMessage);
        }
        if (networkStatsInfo.retryCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.retryCount);
        }
        // A result of 0 is omitted, so a reader must treat a missing result key as 0.
        if (networkStatsInfo.result != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.result);
        }
        if (networkStatsInfo.requestEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.requestEndTime);
        }
        // host follows the same non-empty rule as errorMessage.
        String str2 = networkStatsInfo.host;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.host);
        }
        if (networkStatsInfo.protocolType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.protocolType);
        }
        if (networkStatsInfo.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.networkType);
        }
        if (networkStatsInfo.proxyType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.proxyType);
        }
        // hasCache is emitted only when nonzero, keeping the output limited to the fields that
        // carry a value.
        if (networkStatsInfo.hasCache != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkStatsInfo.hasCache);
        }
        // The returned object is the caller's instance when one was passed in, so callers may
        // ignore the result.
        return jSONObject;
    }
}
