/*
 * Converts an AppStatusHandler AppInfo, made of an app name and a package name, to and from a
 * JSONObject under keys from StringDecoder.decode. Both strings are handled the same way. A JSON
 * null parses to "", and a null or empty value is left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppStatusHandler.AppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewAppInfoJsonParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel jsonModel, JSONObject json) {
      parseJsonFields((AppInfo)jsonModel, json);
   }

   @Override
   public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
      return toJsonFields((AppInfo)jsonModel, json);
   }

   private static void parseJsonFields(AppInfo appInfo, JSONObject json) {
      if (json != null) {
         // optString gives "" for a missing key but the text "null" for a JSON null, so that text
         // is reset to "".
         appInfo.appName = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
         }

         appInfo.packageName = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(appInfo.packageName)) {
            appInfo.packageName = "";
         }

      }
   }

   private static JSONObject toJsonFields(AppInfo appInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      String value = appInfo.appName;
      // An app name that is null or "" is skipped, and either way it parses back as "".
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), appInfo.appName);
      }

      value = appInfo.packageName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), appInfo.packageName);
      }

      return result;
   }
}
