/*
 * Serializes a request-model b.a holding four ints, streamType, SH, SI and SJ, to and from a
 * JSONObject. The a method copies each int from a decoded key, and b emits each one only when it
 * is non-zero, reusing the caller's object or creating a new one.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bi implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      a((com.kwad.components.core.request.model.b.a)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.components.core.request.model.b.a)model, json);
   }

   private static void a(com.kwad.components.core.request.model.b.a model, JSONObject json) {
      // Missing keys, or values that cannot be read as numbers, become 0 through optInt.
      if(json != null) {
         model.streamType = json.optInt(StringDecoder.decode("", ""));
         model.SH = json.optInt(StringDecoder.decode("", ""));
         model.SI = json.optInt(StringDecoder.decode("", ""));
         model.SJ = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject b(com.kwad.components.core.request.model.b.a model, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      // For example, a model with streamType 2 and the rest 0 yields one key, and parsing that
      // back gives the same four values.
      if(model.streamType != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.streamType);
      }

      if(model.SH != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.SH);
      }

      if(model.SI != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.SI);
      }

      if(model.SJ != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.SJ);
      }

      return json;
   }
}
