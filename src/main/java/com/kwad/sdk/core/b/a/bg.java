/*
 * Converts a commercial b.b model, with three int fields and four string fields, between the model
 * and a JSONObject. The a method reads every field from JSON and turns a textual null into an
 * empty string. The b method writes each field only when it differs from its default, so its
 * output and a later read agree.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bg implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      // Any b_2 that is not a commercial b.b fails here with ClassCastException.
      a((com.kwad.sdk.commercial.b.b)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.sdk.commercial.b.b)model, json);
   }

   private static void a(com.kwad.sdk.commercial.b.b model, JSONObject json) {
      // A null JSONObject leaves the model untouched rather than resetting its fields.
      if(json != null) {
         model.status = json.optInt(StringDecoder.decode("", ""));
         // optString yields the text "null" for a JSON null; store an empty string instead
         model.url = json.optString(StringDecoder.decode("", ""));
         if(JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
         }

         model.apj = json.optString(StringDecoder.decode("", ""));
         if(JSONObject.NULL.toString().equals(model.apj)) {
            model.apj = "";
         }

         model.apq = json.optString(StringDecoder.decode("", ""));
         if(JSONObject.NULL.toString().equals(model.apq)) {
            model.apq = "";
         }

         model.apr = json.optString(StringDecoder.decode("", ""));
         if(JSONObject.NULL.toString().equals(model.apr)) {
            model.apr = "";
         }

         model.aps = json.optInt(StringDecoder.decode("", ""));
         model.apt = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject b(com.kwad.sdk.commercial.b.b model, JSONObject json) {
      // With no target object a new one is created; otherwise keys are added to the caller's
      // object and that same instance is returned.
      if(json == null) {
         json = new JSONObject();
      }

      if(model.status != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.status);
      }

      // Null and empty strings are skipped; a missing key reads back as an empty string through
      // optString, so nothing is lost on a round trip.
      if(model.url != null && !model.url.equals("")) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.url);
      }

      if(model.apj != null && !model.apj.equals("")) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.apj);
      }

      if(model.apq != null && !model.apq.equals("")) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.apq);
      }

      if(model.apr != null && !model.apr.equals("")) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.apr);
      }

      if(model.aps != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.aps);
      }

      if(model.apt != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.apt);
      }

      return json;
   }
}
