/*
 * Converts an HttpDnsInfo.IpInfo to and from a JSON object holding an address string and an
 * integer weight. The public methods cast the generic JsonModel and pass it to the private
 * helpers, so any other model type throws ClassCastException. Values left out on write, an empty
 * address or a zero weight, come back as "" and 0 on read.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpDnsIpInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
  }

  private static void fromJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    ipInfo.ip = jSONObject.optString(StringDecoder.decode("", ""));
    // A JSON null reads back from optString as the text "null", so it is stored as "" instead.
    if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
      ipInfo.ip = "";
    }
    ipInfo.weight = jSONObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (ipInfo.ip != null && !ipInfo.ip.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), ipInfo.ip);
    }
    if (ipInfo.weight != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), ipInfo.weight);
    }
    return jSONObject;
  }
}
