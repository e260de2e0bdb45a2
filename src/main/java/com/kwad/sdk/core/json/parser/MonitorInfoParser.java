/*
 * Reads and writes a CrashDetailInfo, which holds four string lists, a list of nested MonitorInfo
 * entries, two integer limits, a sample rate and a flag. parseJson and toJson cast the model and
 * delegate to private static helpers. Each nested entry parses itself through
 * MonitorInfo.parseJson, and the write side passes whole lists to JsonUtils.putValue. The limits
 * and sample rate are written whatever their value, because their read fallbacks are strings
 * parsed by Integer and Double rather than zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.model.CrashDetailInfo;
import com.kwad.sdk.crash.online.monitor.model.MonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorInfoParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((CrashDetailInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((CrashDetailInfo)model, json);
   }

   private static void readFields(CrashDetailInfo info, JSONObject json) {
      if (json != null) {
         // Each list is replaced by a new ArrayList before reading, so a missing or non-array key
         // leaves an empty list, never null or a previous parse's entries. Elements are cast to
         // String as they are copied.
         info.includeKeywords = new ArrayList();
         JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
         int start = 0;
         int i;
         if (array != null) {
            for(i = 0; i < array.length(); ++i) {
               info.includeKeywords.add((String)array.opt(i));
            }
         }

         info.excludeKeywords = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode("", ""));
         if (array != null) {
            for(i = 0; i < array.length(); ++i) {
               info.excludeKeywords.add((String)array.opt(i));
            }
         }

         info.includeClasses = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode("", ""));
         if (array != null) {
            for(i = 0; i < array.length(); ++i) {
               info.includeClasses.add((String)array.opt(i));
            }
         }

         info.excludeClasses = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode("", ""));
         if (array != null) {
            for(i = 0; i < array.length(); ++i) {
               info.excludeClasses.add((String)array.opt(i));
            }
         }

         info.monitorInfos = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode("", ""));
         if (array != null) {
            // One MonitorInfo is created per array slot. optJSONObject gives null for a slot that
            // is not an object, and that null is passed on to MonitorInfo.parseJson unchanged.
            for(i = start; i < array.length(); ++i) {
               MonitorInfo monitorInfo = new MonitorInfo();
               monitorInfo.parseJson(array.optJSONObject(i));
               info.monitorInfos.add(monitorInfo);
            }
         }

         // optInt and optDouble use the fallback only when the key is missing or not numeric. The
         // fallback is rebuilt from a StringDecoder.decode result on every parse.
         String key = StringDecoder.decode("", "");
         Integer defaultInt = new Integer(StringDecoder.decode("", ""));
         info.reportLimit = json.optInt(key, defaultInt);
         key = StringDecoder.decode("", "");
         defaultInt = new Integer(StringDecoder.decode("", ""));
         info.timeLimit = json.optInt(key, defaultInt);
         key = StringDecoder.decode("", "");
         Double defaultRate = new Double(StringDecoder.decode("", ""));
         info.sampleRate = json.optDouble(key, defaultRate);
         info.monitorFlag = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJson(CrashDetailInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.includeKeywords);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.excludeKeywords);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.includeClasses);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.excludeClasses);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.monitorInfos);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.reportLimit);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.timeLimit);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.sampleRate);
      // Of the scalar fields, only monitorFlag is omitted at 0, which is its read default.
      if (info.monitorFlag != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.monitorFlag);
      }

      return result;
   }
}
