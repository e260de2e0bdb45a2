/*
 * Serializes the four notice settings of an InstallActivateReminderConfig to and from JSON, each
 * under a key from StringDecoder.decode. When the object is non-null, parseJson overwrites every
 * field and takes the decoded default for any key that is missing or not numeric. toJson writes
 * all four fields with no condition.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InstallActivateReminderConfigJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((InstallActivateReminderConfig)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((InstallActivateReminderConfig)jsonModel, json);
   }

   private static void parseJsonFields(InstallActivateReminderConfig config, JSONObject json) {
      if (json != null) {
         // Each default is built from a decoded string with new Integer. That string must hold a
         // decimal int, or NumberFormatException is thrown.
         config.noticeTotalCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
         config.perAppNoticeCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
         config.noticeAppearTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
         config.noticeContinueTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
      }
   }

   private static JSONObject toJsonFields(InstallActivateReminderConfig config, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero values stay in the output, so reading it back gives those zeros instead of the
      // decoded defaults.
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.noticeTotalCount);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.perAppNoticeCount);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.noticeAppearTime);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), config.noticeContinueTime);
      return result;
   }
}
