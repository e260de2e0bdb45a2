/*
 * Converts a reward-model b holding a long jD and an int jE to and from a JSONObject, reading with
 * a and writing with b.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bk implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      a((com.kwad.components.ad.reward.model.b)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.components.ad.reward.model.b)model, json);
   }

   private static void a(com.kwad.components.ad.reward.model.b model, JSONObject json) {
      if(json != null) {
         // jD is read as a long, so values beyond the int range are kept.
         model.jD = json.optLong(StringDecoder.decode("", ""));
         model.jE = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject b(com.kwad.components.ad.reward.model.b model, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      // Zero values are omitted; the opt readers return 0 for absent keys, so these fields come
      // back as 0 when parsed.
      if(model.jD != 0L) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.jD);
      }

      if(model.jE != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.jE);
      }

      return json;
   }
}
