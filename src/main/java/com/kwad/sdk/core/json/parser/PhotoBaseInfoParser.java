/*
 * Converts a PhotoInfo.BaseInfo to and from a JSONObject: the photo's id, texts, sizes, counters,
 * watermark settings and a toolbar flag. The JsonParser2 methods cast the model and hand it to
 * private static helpers, which list every field in the same order on both sides. Reading
 * overwrites each field when the object is non-null. Writing drops fields at their zero, false or
 * empty default, except the two watermark fields, which are always written because their read
 * fallbacks are strings parsed at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoBaseInfoParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((PhotoInfo.BaseInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((PhotoInfo.BaseInfo)model, json);
   }

   /**
    * A null object leaves the model untouched. Otherwise absent numeric keys become 0, absent
    * strings become empty and toolbarDisable becomes false.
    */
   private static void readFields(PhotoInfo.BaseInfo info, JSONObject json) {
      if (json != null) {
         info.photoId = json.optLong(StringDecoder.decode("", ""));
         info.sdkExtraData = json.optString(StringDecoder.decode("", ""));
         // optString turns a JSON null into the text of JSONObject.NULL, so that text is replaced
         // by an empty string here and after each later string read. A real string equal to that
         // text is emptied too.
         if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
            info.sdkExtraData = "";
         }

         info.title = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
         }

         info.photoDescribeSize = json.optInt(StringDecoder.decode("", ""));
         info.photoTitleSize = json.optInt(StringDecoder.decode("", ""));
         info.shareUrl = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(info.shareUrl)) {
            info.shareUrl = "";
         }

         // The watermark fields use explicit fallbacks built with Integer and Long from
         // StringDecoder.decode results. The fallback applies when the key is missing or not a
         // number.
         String key = StringDecoder.decode("", "");
         Integer defaultPosition = new Integer(StringDecoder.decode("", ""));
         info.waterMarkPosition = json.optInt(key, defaultPosition);
         key = StringDecoder.decode("", "");
         Long defaultDuration = new Long(StringDecoder.decode("", ""));
         info.waterMarkShowDuration = json.optLong(key, defaultDuration);
         info.recoExt = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(info.recoExt)) {
            info.recoExt = "";
         }

         String likeCountKey = StringDecoder.decode("", "");
         long zero = 0L;
         // The counters pass 0L explicitly, which matches optLong's own default, so a missing
         // count reads as 0 and toJson then omits it.
         info.likeCount = json.optLong(likeCountKey, 0L);
         info.commentCount = json.optLong(StringDecoder.decode("", ""), 0L);
         info.viewCount = json.optLong(StringDecoder.decode("", ""), 0L);
         info.createTime = json.optLong(StringDecoder.decode("", ""), 0L);
         info.videoDesc = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(info.videoDesc)) {
            info.videoDesc = "";
         }

         // zero holds 0L, so these two reads default exactly like the counters above.
         info.playTimes = json.optLong(StringDecoder.decode("", ""), zero);
         info.videoUrlCacheTime = json.optLong(StringDecoder.decode("", ""), zero);
         info.contentSourceType = json.optInt(StringDecoder.decode("", ""));
         info.toolbarDisable = json.optBoolean(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJson(PhotoInfo.BaseInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (info.photoId != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.photoId);
      }

      String value = info.sdkExtraData;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.sdkExtraData);
      }

      value = info.title;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.title);
      }

      if (info.photoDescribeSize != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.photoDescribeSize);
      }

      if (info.photoTitleSize != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.photoTitleSize);
      }

      value = info.shareUrl;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.shareUrl);
      }

      // These two are written unconditionally, so a stored 0 is kept in the output, unlike the
      // other numeric fields.
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.waterMarkPosition);
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.waterMarkShowDuration);
      value = info.recoExt;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.recoExt);
      }

      if (info.likeCount != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.likeCount);
      }

      if (info.commentCount != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.commentCount);
      }

      if (info.viewCount != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.viewCount);
      }

      if (info.createTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.createTime);
      }

      value = info.videoDesc;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoDesc);
      }

      if (info.playTimes != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.playTimes);
      }

      if (info.videoUrlCacheTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoUrlCacheTime);
      }

      if (info.contentSourceType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.contentSourceType);
      }

      // Only true is written. False matches optBoolean's default for a missing key, so omitting it
      // still parses back to false.
      if (info.toolbarDisable) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), info.toolbarDisable);
      }

      return result;
   }
}
