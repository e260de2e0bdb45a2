/*
 * Maps NetworkInfo2, with three strings (url, host and message) and two integers (httpCode and
 * status), to and from a JSONObject using keys from StringDecoder.decode. parseJson and toJson
 * cast the JsonModel and delegate to static helpers. Strings read as empty when missing or JSON
 * null, and integers read as 0. The writer skips null or empty strings and zero integers, so only
 * informative values are emitted.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NetworkInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((NetworkInfo2) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((NetworkInfo2) object, jsonObject);
    }

    private static void parseFields(NetworkInfo2 networkInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;
        networkInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null", which this check turns back into an
        // empty string; a url that is literally "null" is cleared too.
        if (JSONObject.NULL.toString().equals(networkInfo.url)) {
            networkInfo.url = "";
        }
        networkInfo.host = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.host)) {
            networkInfo.host = "";
        }
        // httpCode reads as 0 when missing, which the writer also treats as no value.
        networkInfo.httpCode = jsonObject.optInt(StringDecoder.decode("", ""));
        networkInfo.message = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.message)) {
            networkInfo.message = "";
        }
        networkInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(NetworkInfo2 networkInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // Null and "" are both omitted, so a null url is read back as "" rather than null.
        if (networkInfo.url != null && !networkInfo.url.equals("")) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.url);
        };if (networkInfo.host != null && !networkInfo.host.equals("")) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.host);
        };if (networkInfo.httpCode != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.httpCode);
        };if (networkInfo.message != null && !networkInfo.message.equals("")) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.message);
        };if (networkInfo.status != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.status);
        };
        return jsonObject;
    }
}
