/*
 * Converts a KSAdJSCornerModel, nested in WebCardVideoPositionHandler.VideoPosition, to and from
 * JSON as four double values, one per corner. The overrides cast the JsonModel and pass it to the
 * static helpers, so another model type throws ClassCastException. Each corner is written only
 * when it is not 0.0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPositionCornerParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jSONObject);
  }

  /**
   * Leaves the model untouched when the JSON object is null. Otherwise each corner is set, even
   * when its key is missing.
   */
  private static void fromJson(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // A missing or non-numeric corner becomes NaN, optDouble's default, not 0.0.
    kSAdJSCornerModel.topLeft = jSONObject.optDouble(StringDecoder.decode("", ""));
    kSAdJSCornerModel.topRight = jSONObject.optDouble(StringDecoder.decode("", ""));
    kSAdJSCornerModel.bottomRight = jSONObject.optDouble(StringDecoder.decode("", ""));
    kSAdJSCornerModel.bottomLeft = jSONObject.optDouble(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A 0.0 corner is omitted, so a model with only topLeft set to 8.0 produces a one-key object.
    if (kSAdJSCornerModel.topLeft != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.topLeft);
    }
    if (kSAdJSCornerModel.topRight != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.topRight);
    }
    if (kSAdJSCornerModel.bottomRight != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.bottomRight);
    }
    if (kSAdJSCornerModel.bottomLeft != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.bottomLeft);
    }
    return jSONObject;
  }
}
