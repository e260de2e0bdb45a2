/*
 * Carries the string name of a reward k.m.a model between the model and a JSONObject, with a
 * parsing and b serializing.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bn implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      a((com.kwad.components.ad.reward.k.m.a)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.components.ad.reward.k.m.a)model, json);
   }

   private static void a(com.kwad.components.ad.reward.k.m.a model, JSONObject json) {
      // Without a JSONObject the name keeps its current value.
      if(json != null) {
         // optString yields the text "null" for a JSON null; store an empty string instead
         model.name = json.optString(StringDecoder.decode("", ""));
         if(JSONObject.NULL.toString().equals(model.name)) {
            model.name = "";
         }

      }
   }

   private static JSONObject b(com.kwad.components.ad.reward.k.m.a model, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      // Null and empty names add no key; reading that output gives back an empty string, since
      // optString returns one for a missing key.
      if(model.name != null && !model.name.equals("")) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.name);
      }

      return json;
   }
}
