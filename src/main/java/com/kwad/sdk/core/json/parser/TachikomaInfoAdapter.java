/*
 * Carries the single int field of TachikomaInfo to and from JSON under one decoded key, omitting 0
 * on write because a missing key reads back as 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaInfoAdapter implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    readFields((TachikomaInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return writeFields((TachikomaInfo) jsonModel, json);
  }

  private static void readFields(TachikomaInfo tachikomaInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    tachikomaInfo.value = json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject writeFields(TachikomaInfo tachikomaInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    int value = tachikomaInfo.value;
    // A value of 5 is written, while 0 is left out and restored as 0 by optInt.
    if (value != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), value);
    }
    return json;
  }
}
