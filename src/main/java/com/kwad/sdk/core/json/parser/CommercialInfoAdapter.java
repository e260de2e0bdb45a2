/*
 * Maps CommercialInfo, which holds three strings, two flags and a count, to and from JSON under
 * decoded keys. readFields resets every field, using "", false or 0 for a missing key. writeFields
 * skips exactly those default values, so a model rebuilt from its own output matches the original.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoAdapter implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    readFields((CommercialInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return writeFields((CommercialInfo) jsonModel, json);
  }

  private static void readFields(CommercialInfo commercialInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // A JSON null reaches this field as the text "null" through optString and is replaced by "".
    commercialInfo.primaryText = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(commercialInfo.primaryText)) {
      commercialInfo.primaryText = "";
    }
    // optBoolean and optInt give false and 0 when the key is missing or has the wrong type.
    commercialInfo.primaryFlag = json.optBoolean(StringDecoder.decode("", ""));
    commercialInfo.adNum = json.optInt(StringDecoder.decode("", ""));
    commercialInfo.secondaryFlag = json.optBoolean(StringDecoder.decode("", ""));
    commercialInfo.secondaryText = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(commercialInfo.secondaryText)) {
      commercialInfo.secondaryText = "";
    }
    commercialInfo.adSource = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(commercialInfo.adSource)) {
      commercialInfo.adSource = "";
    }
  }

  private static JSONObject writeFields(CommercialInfo commercialInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Each field is written only when it differs from its read default: non-empty strings, true
    // flags, non-zero counts.
    String primaryText = commercialInfo.primaryText;
    if (primaryText != null && !primaryText.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.primaryText);
    }
    boolean primaryFlag = commercialInfo.primaryFlag;
    // A false flag is omitted and reads back as false through optBoolean.
    if (primaryFlag) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), primaryFlag);
    }
    int adNum = commercialInfo.adNum;
    if (adNum != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), adNum);
    }
    boolean secondaryFlag = commercialInfo.secondaryFlag;
    if (secondaryFlag) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), secondaryFlag);
    }
    String secondaryText = commercialInfo.secondaryText;
    if (secondaryText != null && !secondaryText.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.secondaryText);
    }
    String adSource = commercialInfo.adSource;
    if (adSource != null && !adSource.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.adSource);
    }
    return json;
  }
}
