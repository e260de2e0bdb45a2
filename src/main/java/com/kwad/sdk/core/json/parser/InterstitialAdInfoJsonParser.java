/*
 * Converts an InterstitialShowCounter InterstitialAdInfo, made of a timestamp and a count, to and
 * from a JSONObject under keys from StringDecoder.decode. parseJson fills the given model in
 * place. toJson returns the caller's object with the keys added, or a new one if none was given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.InterstitialShowCounter.InterstitialAdInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialAdInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InterstitialAdInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InterstitialAdInfo)jsonModel, json);
   }

   private static void parseJsonFields(InterstitialAdInfo adInfo, JSONObject json) {
      if (json != null) {
         adInfo.timestamp = json.optLong(StringDecoder.decode("", ""));
         adInfo.count = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(InterstitialAdInfo adInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero fields are omitted. optLong and optInt return 0 for an absent key, so those fields
      // read back unchanged.
      if (adInfo.timestamp != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), adInfo.timestamp);
      }

      if (adInfo.count != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), adInfo.count);
      }

      return result;
   }
}
