/*
 * Maps the two fields of an AdMatrixInfo.BaseMatrixTemplate, a template id string and an integer
 * render type, to and from a JSONObject. The JsonParser2 methods cast the model and delegate to
 * private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTemplateParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((AdMatrixInfo.BaseMatrixTemplate)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdMatrixInfo.BaseMatrixTemplate)model, json);
   }

   private static void readFields(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
      if (json != null) {
         template.templateId = json.optString(StringDecoder.decode("", ""));
         // A JSON null comes back from optString as the text of JSONObject.NULL, so it is reset to
         // an empty string.
         if (JSONObject.NULL.toString().equals(template.templateId)) {
            template.templateId = "";
         }

         template.renderType = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject toJson(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      String templateId = template.templateId;
      if (templateId != null && !templateId.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), template.templateId);
      }

      // A renderType of 0, which is the value a missing key parses to, is omitted, as is an empty
      // or null templateId above.
      if (template.renderType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode("", ""), template.renderType);
      }

      return result;
   }
}
