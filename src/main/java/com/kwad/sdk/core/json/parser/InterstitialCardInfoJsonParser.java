/*
 * Converts an InterstitialCardInfo to and from JSON. It holds two nested models, an
 * AdInteractionInfo and a CycleAggregateInfo, plus a closeAfterClick flag, each under a key from
 * StringDecoder.decode. Nested objects go through their own parseJson when reading and through
 * JsonUtils.putModel when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.CycleAggregateInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InterstitialCardInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialCardInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InterstitialCardInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InterstitialCardInfo)jsonModel, json);
   }

   private static void parseJsonFields(InterstitialCardInfo cardInfo, JSONObject json) {
      if (json != null) {
         // Every parse replaces the nested models with fresh ones, even when the key is absent. In
         // that case optJSONObject passes null to their parseJson.
         cardInfo.interactionInfo = new AdInteractionInfo();
         cardInfo.interactionInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         cardInfo.cycleAggregateInfo = new CycleAggregateInfo();
         cardInfo.cycleAggregateInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         // new Boolean is true only when the decoded text equals "true", ignoring case. That value
         // is the fallback for a missing key.
         cardInfo.closeAfterClick = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
      }
   }

   private static JSONObject toJsonFields(InterstitialCardInfo cardInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      JsonUtils.putModel(result, StringDecoder.decode("", ""), cardInfo.interactionInfo);
      JsonUtils.putModel(result, StringDecoder.decode("", ""), cardInfo.cycleAggregateInfo);
      // The flag is written even when it is false, because a missing key would read back as the
      // decoded default.
      JsonUtils.putValue(result, StringDecoder.decode("", ""), cardInfo.closeAfterClick);
      return result;
   }
}
