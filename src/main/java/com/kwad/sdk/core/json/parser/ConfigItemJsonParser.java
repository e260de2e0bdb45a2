/*
 * Reads and writes the minValue and maxValue of an IntRangeConfigItem Config as JSON, with keys
 * from StringDecoder.decode. A missing key falls back to a default parsed from a decoded string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.config.item.IntRangeConfigItem.Config;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ConfigItemJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((Config)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((Config)jsonModel, json);
   }

   private static void parseJsonFields(Config config, JSONObject json) {
      if (json != null) {
         // new Integer parses the decoded default as a decimal int. If that text is not one, it
         // throws NumberFormatException before optInt runs.
         config.minValue = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
         config.maxValue = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
      }
   }

   private static JSONObject toJsonFields(Config config, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Both fields are written even when they are 0, because an absent key would read back as the
      // decoded default rather than the stored value.
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.minValue);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.maxValue);
      return result;
   }
}
