/*
 * Converts an InterstitialCycleInfo, made of a timestamp, a cycle count and a cycle index, to and
 * from a JSONObject keyed by strings from StringDecoder.decode. When the object is non-null,
 * parseJson overwrites all three fields. toJson adds only the non-zero fields, to the caller's
 * object or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.InterstitialShowCounter.InterstitialCycleInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialCycleInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InterstitialCycleInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InterstitialCycleInfo)jsonModel, json);
   }

   private static void parseJsonFields(InterstitialCycleInfo cycleInfo, JSONObject json) {
      if (json != null) {
         // optLong and optInt give 0 for a missing or non-numeric key, so an absent field resets
         // to 0.
         cycleInfo.timestamp = json.optLong(StringDecoder.decode("", ""));
         cycleInfo.cycleCount = json.optInt(StringDecoder.decode("", ""));
         cycleInfo.cycleIndex = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(InterstitialCycleInfo cycleInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Skipped zeros read back as 0. For example, a cycleIndex of 0 is omitted and parses to 0
      // again.
      if (cycleInfo.timestamp != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleInfo.timestamp);
      }

      if (cycleInfo.cycleCount != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleInfo.cycleCount);
      }

      if (cycleInfo.cycleIndex != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), cycleInfo.cycleIndex);
      }

      return result;
   }
}
