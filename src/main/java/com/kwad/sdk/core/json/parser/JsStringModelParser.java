/*
 * Carries the single string value of a DownloadStateHandler.StringParam between the model and a
 * JSON object. The public methods cast the JsonModel and call the static helpers, so a wrong model
 * type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStringModelParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((DownloadStateHandler.StringParam) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((DownloadStateHandler.StringParam) jsonModel, jSONObject);
  }

  private static void fromJson(DownloadStateHandler.StringParam stringParam, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    stringParam.value = jSONObject.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null. Storing "" instead makes that case match a missing
    // key.
    if (JSONObject.NULL.toString().equals(stringParam.value)) {
      stringParam.value = "";
    }
  }

  private static JSONObject toJson(DownloadStateHandler.StringParam stringParam, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Null and empty values produce no key, so the returned object may be empty.
    if (stringParam.value != null && !stringParam.value.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), stringParam.value);
    }
    return jSONObject;
  }
}
