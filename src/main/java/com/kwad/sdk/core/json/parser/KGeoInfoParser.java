/*
 * Maps a KGeoInfo, a latitude and longitude pair plus integer range and rate, to and from JSON.
 * parseJson and toJson cast the JsonModel and hand it to the static helpers, so another model type
 * throws ClassCastException. Only non-zero fields are written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KGeoInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((KGeoInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((KGeoInfo) jsonModel, jSONObject);
  }

  private static void fromJson(KGeoInfo kGeoInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // Absent or non-numeric coordinates read as NaN from optDouble, while range and rate fall back
    // to 0.
    kGeoInfo.latitude = jSONObject.optDouble(StringDecoder.decode("", ""));
    kGeoInfo.longitude = jSONObject.optDouble(StringDecoder.decode("", ""));
    kGeoInfo.range = jSONObject.optInt(StringDecoder.decode("", ""));
    kGeoInfo.rate = jSONObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(KGeoInfo kGeoInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A coordinate of exactly 0.0, such as a point on the equator, is treated as unset and
    // omitted.
    if (kGeoInfo.latitude != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.latitude);
    }
    if (kGeoInfo.longitude != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.longitude);
    }
    if (kGeoInfo.range != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.range);
    }
    if (kGeoInfo.rate != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.rate);
    }
    return jSONObject;
  }
}
