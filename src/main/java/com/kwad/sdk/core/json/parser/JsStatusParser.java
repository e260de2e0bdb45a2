/*
 * Reads and writes the single integer status of a StatusHandler.StatusModel as JSON. The public
 * methods cast the JsonModel and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStatusParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((StatusHandler.StatusModel) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((StatusHandler.StatusModel) jsonModel, jSONObject);
  }

  private static void fromJson(StatusHandler.StatusModel statusModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // An absent or non-numeric status becomes 0.
    statusModel.status = jSONObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(StatusHandler.StatusModel statusModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A status of 0 is not written, so an empty object and one holding 0 read back identically.
    if (statusModel.status != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), statusModel.status);
    }
    return jSONObject;
  }
}
