/*
 * Converts an ActivateTaskInfo to and from a JSONObject, storing each field under a key from
 * StringDecoder.decode. The interface methods cast the model and pass it to static helpers.
 * Reading fills the model in place, and writing adds keys to the caller's object or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.install.activate.ActivateTasks.ActivateTaskInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivateTaskInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      // The cast throws ClassCastException if any other JsonModel is passed.
      parseJsonFields((ActivateTaskInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((ActivateTaskInfo)jsonModel, json);
   }

   private static void parseJsonFields(ActivateTaskInfo taskInfo, JSONObject json) {
      if (json != null) {
         taskInfo.timestamp = json.optLong(StringDecoder.decode("", ""));
         taskInfo.taskType = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(ActivateTaskInfo taskInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero fields are skipped. Because optLong and optInt give 0 for an absent key, a skipped
      // field still reads back as 0.
      if (taskInfo.timestamp != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), taskInfo.timestamp);
      }

      if (taskInfo.taskType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), taskInfo.taskType);
      }

      return result;
   }
}
