/*
 * Converts an InterstitialTimerInfo, made of a long interval and an int count, to and from a
 * JSONObject keyed by strings from StringDecoder.decode. When the object is non-null, parseJson
 * fills the model in place. toJson adds the non-zero fields to the caller's object or to a new one
 * and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.InterstitialTimer.InterstitialTimerInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialTimerInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InterstitialTimerInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InterstitialTimerInfo)jsonModel, json);
   }

   private static void parseJsonFields(InterstitialTimerInfo timerInfo, JSONObject json) {
      if (json != null) {
         timerInfo.interval = json.optLong(StringDecoder.decode("", ""));
         timerInfo.count = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(InterstitialTimerInfo timerInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // An omitted zero interval or count reads back as 0 through optLong and optInt, so the round
      // trip holds.
      if (timerInfo.interval != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), timerInfo.interval);
      }

      if (timerInfo.count != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), timerInfo.count);
      }

      return result;
   }
}
