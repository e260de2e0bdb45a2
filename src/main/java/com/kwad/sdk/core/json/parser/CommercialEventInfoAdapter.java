/*
 * Reads and writes the two string fields of CommercialEventInfo under decoded keys. Empty values
 * are left out on write and come back as "" on read, so a round trip keeps them unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.event.CommercialEventInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventInfoAdapter implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    readFields((CommercialEventInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return writeFields((CommercialEventInfo) jsonModel, json);
  }

  private static void readFields(CommercialEventInfo commercialEventInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optString returns "" for a missing key but the text "null" for a JSON null, and the check
    // below maps that text to "" as well.
    commercialEventInfo.firstValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(commercialEventInfo.firstValue)) {
      commercialEventInfo.firstValue = "";
    }
    commercialEventInfo.secondValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(commercialEventInfo.secondValue)) {
      commercialEventInfo.secondValue = "";
    }
  }

  private static JSONObject writeFields(CommercialEventInfo commercialEventInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String firstValue = commercialEventInfo.firstValue;
    // An empty or null value is omitted, since a missing key reads back as "".
    if (firstValue != null && !firstValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialEventInfo.firstValue);
    }
    String secondValue = commercialEventInfo.secondValue;
    if (secondValue != null && !secondValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialEventInfo.secondValue);
    }
    return json;
  }
}
