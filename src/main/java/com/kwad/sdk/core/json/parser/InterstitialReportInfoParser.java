/*
 * Copies an InterstitialReportInfo's status and type codes, timings, download and video details,
 * click types and visible percentage between the object and a JSON record. parseJson and toJson
 * cast the JsonModel to InterstitialReportInfo and delegate to the static helpers, which throws
 * ClassCastException for any other type. toJson writes a field only when it differs from 0, 0.0 or
 * the empty string. fromJson reads an absent int or long field as 0 and an absent string as "", so
 * those defaults survive a write followed by a read.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialReportInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((InterstitialReportInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((InterstitialReportInfo) jsonModel, jSONObject);
  }

  /**
   * Fills the given report in place. With a null object it returns at once and every field keeps
   * its current value. Each key is read on its own, and the opt methods return defaults instead of
   * throwing, so a missing key does not stop the remaining reads.
   */
  private static void fromJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    interstitialReportInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
    interstitialReportInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
    // optLong also accepts a number stored as a string or a double, truncating 12.9 to 12; a
    // non-numeric value falls back to 0.
    interstitialReportInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.renderDuration = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.renderType = jSONObject.optInt(StringDecoder.decode("", ""));
    interstitialReportInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode("", ""));
    interstitialReportInfo.materialType = jSONObject.optInt(StringDecoder.decode("", ""));
    interstitialReportInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.downloadType = jSONObject.optInt(StringDecoder.decode("", ""));
    interstitialReportInfo.downloadSize = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
    // optString turns a JSON null into the text "null". Mapping it to "" keeps that text from
    // being stored as a URL and written back by toJson.
    if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
      interstitialReportInfo.videoUrl = "";
    }
    interstitialReportInfo.videoDuration = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.playStartedDuration = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.abParams = jSONObject.optString(StringDecoder.decode("", ""));
    // Same null handling as videoUrl, so toJson later treats this field as absent and skips it.
    if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
      interstitialReportInfo.abParams = "";
    }
    interstitialReportInfo.actionType = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.callbackType = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.clickSceneType = jSONObject.optLong(StringDecoder.decode("", ""));
    interstitialReportInfo.itemClickType = jSONObject.optLong(StringDecoder.decode("", ""));
    // Unlike the integer fields, an absent or non-numeric visiblePercent becomes NaN, not 0,
    // because optDouble's default is NaN.
    interstitialReportInfo.visiblePercent = jSONObject.optDouble(StringDecoder.decode("", ""));
  }

  /**
   * When the caller passes an object, keys are added to that object and the same instance is
   * returned. Otherwise a new object is built and returned.
   */
  private static JSONObject toJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Each field is written only when it is non-zero. A report with status 0 and type 3 yields an
    // object holding the type key alone, and a reader sees the missing status as 0.
    if (interstitialReportInfo.status != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.status);
    }
    if (interstitialReportInfo.type != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.type);
    }
    if (interstitialReportInfo.loadDataTime != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.loadDataTime);
    }
    if (interstitialReportInfo.renderDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.renderDuration);
    }
    if (interstitialReportInfo.renderType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.renderType);
    }
    if (interstitialReportInfo.expectedRenderType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.expectedRenderType);
    }
    if (interstitialReportInfo.materialType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.materialType);
    }
    if (interstitialReportInfo.downloadDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.downloadDuration);
    }
    if (interstitialReportInfo.downloadType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.downloadType);
    }
    if (interstitialReportInfo.downloadSize != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.downloadSize);
    }
    if (interstitialReportInfo.creativeId != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.creativeId);
    }
    // A null or empty URL is left out entirely, matching fromJson, which reads the missing key
    // back as "".
    if (interstitialReportInfo.videoUrl != null && !interstitialReportInfo.videoUrl.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.videoUrl);
    }
    if (interstitialReportInfo.videoDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.videoDuration);
    }
    if (interstitialReportInfo.playStartedDuration != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.playStartedDuration);
    }
    if (interstitialReportInfo.abParams != null && !interstitialReportInfo.abParams.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.abParams);
    }
    if (interstitialReportInfo.actionType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.actionType);
    }
    if (interstitialReportInfo.callbackType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.callbackType);
    }
    if (interstitialReportInfo.clickSceneType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.clickSceneType);
    }
    if (interstitialReportInfo.itemClickType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.itemClickType);
    }
    // The 0.0 test lets any other value through, negatives included. A visiblePercent of 0.0 is
    // omitted, and since the key is then absent, fromJson reads it back as NaN rather than 0.0.
    if (interstitialReportInfo.visiblePercent != 0.0d) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialReportInfo.visiblePercent);
    }
    return jSONObject;
  }
}
