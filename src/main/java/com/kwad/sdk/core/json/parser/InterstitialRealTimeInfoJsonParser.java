/*
 * Converts an InterstitialRealTimeInfo, made of a render type, a monitor index and a material URL,
 * to and from a JSONObject under keys from StringDecoder.decode. Empty and null are treated alike
 * for the URL. Parsing turns a JSON null into "", and writing skips a null or empty URL, just as
 * it skips zero numbers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialRealTimeInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InterstitialRealTimeInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InterstitialRealTimeInfo)jsonModel, json);
   }

   private static void parseJsonFields(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject json) {
      if (json != null) {
         interstitialRealTimeInfo.renderType = json.optLong(StringDecoder.decode("", ""));
         interstitialRealTimeInfo.monitorIndex = json.optLong(StringDecoder.decode("", ""));
         // optString returns "" for a missing key but the text "null" for a JSON null, and the
         // next check maps that text back to "". A real string "null" is cleared as well.
         interstitialRealTimeInfo.materialUrl = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl)) {
            interstitialRealTimeInfo.materialUrl = "";
         }

      }
   }

   private static JSONObject toJsonFields(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero numbers are left out and read back as 0 through the default of optLong.
      if (interstitialRealTimeInfo.renderType != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), interstitialRealTimeInfo.renderType);
      }

      if (interstitialRealTimeInfo.monitorIndex != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), interstitialRealTimeInfo.monitorIndex);
      }

      String materialUrl = interstitialRealTimeInfo.materialUrl;
      // A null or empty URL is not written, and either one reads back as "".
      if (materialUrl != null && !materialUrl.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), interstitialRealTimeInfo.materialUrl);
      }

      return result;
   }
}
