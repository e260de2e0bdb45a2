/*
 * Serializes a DownloadStateHandler.DownloadState, made of a double progress, an int status and a
 * long byte total, to and from JSON. The overrides cast the JsonModel and delegate to the static
 * helpers, so another model type throws ClassCastException. toJson leaves out zero fields, which
 * fromJson reads back as 0 for status and totalBytes.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsDownloadParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((DownloadStateHandler.DownloadState) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((DownloadStateHandler.DownloadState) jsonModel, jSONObject);
  }

  private static void fromJson(DownloadStateHandler.DownloadState downloadState, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // An absent progress key yields NaN from optDouble, while the two integer reads fall back to
    // 0.
    downloadState.progress = jSONObject.optDouble(StringDecoder.decode("", ""));
    downloadState.status = jSONObject.optInt(StringDecoder.decode("", ""));
    downloadState.totalBytes = jSONObject.optLong(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(DownloadStateHandler.DownloadState downloadState, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A progress of exactly 0.0 is omitted; any other value, even a tiny fraction, is written.
    if (downloadState.progress != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadState.progress);
    }
    if (downloadState.status != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadState.status);
    }
    if (downloadState.totalBytes != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadState.totalBytes);
    }
    return jSONObject;
  }
}
