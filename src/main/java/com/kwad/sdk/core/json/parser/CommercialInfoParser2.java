/*
 * Copies the commercial-message fields of a BaseCommercialMsg to and from a JSONObject, one key
 * per field. parseJson and toJson are the JsonParser2 entry points, and each casts the model and
 * delegates to a private static helper. Reading fills every field from the object, giving absent
 * keys 0 or an empty string. Writing emits a key only when its field holds a non-default value, so
 * a freshly parsed message written back reproduces only the keys that carried data.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.BaseCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoParser2 implements JsonParser2 {
   /**
    * The model must be a BaseCommercialMsg; any other JsonModel makes the cast throw
    * ClassCastException before any field is touched.
    */
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((BaseCommercialMsg)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((BaseCommercialMsg)model, json);
   }

   /**
    * A null object does nothing and leaves the message's fields as they were. Otherwise every
    * field is overwritten, because optLong and optInt yield 0 for a missing or non-numeric key, so
    * values from an earlier parse never survive.
    */
   private static void readFields(BaseCommercialMsg msg, JSONObject json) {
      if (json != null) {
         msg.creativeId = json.optLong(StringDecoder.decode("", ""));
         msg.llsid = json.optLong(StringDecoder.decode("", ""));
         msg.posId = json.optLong(StringDecoder.decode("", ""));
         msg.templateId = json.optString(StringDecoder.decode("", ""));
         // optString renders a JSON null as the text of JSONObject.NULL.toString(). For example, a
         // key mapped to null would leave that text in templateId, so it is mapped back to an
         // empty string. The same mapping follows each string read below.
         if (JSONObject.NULL.toString().equals(msg.templateId)) {
            msg.templateId = "";
         }

         msg.templateVersion = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(msg.templateVersion)) {
            msg.templateVersion = "";
         }

         msg.tkPublishType = json.optInt(StringDecoder.decode("", ""));
         msg.errorCode = json.optInt(StringDecoder.decode("", ""));
         msg.errorMsg = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(msg.errorMsg)) {
            msg.errorMsg = "";
         }

         msg.campaignType = json.optInt(StringDecoder.decode("", ""));
         msg.ocpcActionType = json.optInt(StringDecoder.decode("", ""));
         msg.industryFirstLevelId = json.optInt(StringDecoder.decode("", ""));
         msg.adOperationType = json.optInt(StringDecoder.decode("", ""));
         msg.webUriSourceType = json.optInt(StringDecoder.decode("", ""));
      }
   }

   /**
    * Writes into the caller's object when one is given, so keys already in it stay and the same
    * instance is returned; only a null argument gets a fresh JSONObject.
    */
   private static JSONObject toJson(BaseCommercialMsg msg, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero is what readFields gives a missing key, so a zero field is left out. For example,
      // creativeId 0 produces no key, and parsing the result gives 0 again.
      if (msg.creativeId != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.creativeId);
      }

      if (msg.llsid != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.llsid);
      }

      if (msg.posId != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.posId);
      }

      String value = msg.templateId;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.templateId);
      }

      value = msg.templateVersion;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.templateVersion);
      }

      if (msg.tkPublishType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.tkPublishType);
      }

      if (msg.errorCode != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.errorCode);
      }

      value = msg.errorMsg;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.errorMsg);
      }

      if (msg.campaignType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.campaignType);
      }

      if (msg.ocpcActionType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.ocpcActionType);
      }

      if (msg.industryFirstLevelId != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.industryFirstLevelId);
      }

      if (msg.adOperationType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.adOperationType);
      }

      if (msg.webUriSourceType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), msg.webUriSourceType);
      }

      return result;
   }
}
