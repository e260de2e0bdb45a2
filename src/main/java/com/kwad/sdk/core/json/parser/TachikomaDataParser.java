/*
 * Moves the single data string of a StringDataModel between the model and a JSON object. parseJson
 * and toJson cast the JsonModel and delegate to the static helpers, so a different model type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.StringDataModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaDataParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((StringDataModel) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((StringDataModel) jsonModel, jSONObject);
  }

  private static void fromJson(StringDataModel dataModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    dataModel.data = jSONObject.optString(StringDecoder.decode("", ""));
    // A JSON null arrives from optString as "null" and is kept as "" instead.
    if (JSONObject.NULL.toString().equals(dataModel.data)) {
      dataModel.data = "";
    }
  }

  private static JSONObject toJson(StringDataModel dataModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Null or empty data is skipped, which is the same empty value fromJson gives a missing key.
    if (dataModel.data != null && !dataModel.data.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), dataModel.data);
    }
    return jSONObject;
  }
}
