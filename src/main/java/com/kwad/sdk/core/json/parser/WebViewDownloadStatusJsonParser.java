/*
 * Converts an AppStatusHandler DownloadStatus, made of an int status and an int progress, to and
 * from a JSONObject keyed by strings from StringDecoder.decode. When the object is non-null,
 * parseJson overwrites both fields. toJson writes only the non-zero fields, into the caller's
 * object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppStatusHandler.DownloadStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewDownloadStatusJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((DownloadStatus)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((DownloadStatus)jsonModel, json);
   }

   private static void parseJsonFields(DownloadStatus downloadStatus, JSONObject json) {
      if (json != null) {
         downloadStatus.status = json.optInt(StringDecoder.decode("", ""));
         downloadStatus.progress = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJsonFields(DownloadStatus downloadStatus, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // A status or progress of 0 is omitted. optInt returns 0 for the absent key, so the value
      // reads back unchanged.
      if (downloadStatus.status != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), downloadStatus.status);
      }

      if (downloadStatus.progress != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), downloadStatus.progress);
      }

      return result;
   }
}
