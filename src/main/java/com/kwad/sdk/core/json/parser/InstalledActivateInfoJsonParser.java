/*
 * Moves an AdMatrixInfo InstalledActivateInfo, made of a boolean switch and a long show time,
 * between the model and a JSONObject, using keys from StringDecoder.decode. Writing reuses the
 * caller's object, or creates one when it is null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InstalledActivateInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InstalledActivateInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InstalledActivateInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InstalledActivateInfo)jsonModel, json);
   }

   private static void parseJsonFields(InstalledActivateInfo activateInfo, JSONObject json) {
      if (json != null) {
         // optBoolean and optLong give false and 0 when the key is missing.
         activateInfo.cardSwitch = json.optBoolean(StringDecoder.decode("", ""));
         activateInfo.showTime = json.optLong(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(InstalledActivateInfo activateInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Only a true switch is written. An absent key reads back as false, so the round trip holds.
      if (activateInfo.cardSwitch) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), activateInfo.cardSwitch);
      }

      if (activateInfo.showTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), activateInfo.showTime);
      }

      return result;
   }
}
