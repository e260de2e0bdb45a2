/*
 * Converts between a JSON object and an a_2.a model in both directions: a copies fields out of the
 * JSON into the model, and b passes the model's non-default fields to putValue and returns the
 * JSON object. The public overrides take the wider b_2 type and cast it before handing off to the
 * private static helpers, so passing any other model type throws ClassCastException. Both helpers
 * visit the fields in the same order, each under a key from StringDecoder.decode. A field left at
 * its default (0, false, null or empty string) is left out by b and read back by a as that
 * default, except that a null string comes back as an empty string.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.webview.d.a_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ep implements d_2 {
  
  /**
   * The model is updated in place rather than replaced, so any object holding a reference to it
   * sees the parsed values.
   */
  @Override
  public final void a(b_2 inModel, JSONObject s) {
    a((a_2.a) inModel, s);
  }

  @Override
  public final JSONObject b(b_2 inModel, JSONObject s) {
    return b((a_2.a) inModel, s);
  }

  /**
   * Overwrites every mapped field rather than merging: a missing key sets a string field to an
   * empty string, an int field to 0 and aFV to false, so values already in the model do not
   * survive a parse of JSON that lacks them.
   */
  private static void a(a_2.a model, JSONObject jsonObject) {
    // A null JSON leaves the model fully unchanged, unlike a missing key, which resets the field.
    if (jsonObject == null) {
      return;
    }

    // optString renders a non-string value as text, so a number 5 arrives as "5"; the check that
    // follows turns the text null into an empty string.
    model.Xz = jsonObject.optString(StringDecoder.decode("", ""));
    // The same check follows each optString read below, so no string field keeps the text null
    // after a parse.
    if (JSONObject.NULL.toString().equals(model.Xz)) {
      model.Xz = "";
    }

    // optInt yields 0 for a missing key or a value it cannot read as a number, and it accepts
    // numeric strings, so "12" becomes 12; 0 doubles as the unset value because b never writes it.
    model.XA = jsonObject.optInt(StringDecoder.decode("", ""));

    model.azQ = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.azQ)) {
      model.azQ = "";
    }

    model.XB = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XB)) {
      model.XB = "";
    }

    model.XC = jsonObject.optInt(StringDecoder.decode("", ""));

    model.sdkType = jsonObject.optInt(StringDecoder.decode("", ""));

    model.appVersion = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.appVersion)) {
      model.appVersion = "";
    }

    model.appName = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.appName)) {
      model.appName = "";
    }

    model.appId = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.appId)) {
      model.appId = "";
    }

    model.aFT = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFT)) {
      model.aFT = "";
    }

    model.aAH = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aAH)) {
      model.aAH = "";
    }

    model.aAG = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aAG)) {
      model.aAG = "";
    }

    model.XD = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XD)) {
      model.XD = "";
    }

    model.XE = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XE)) {
      model.XE = "";
    }

    model.model = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.model)) {
      model.model = "";
    }

    model.XF = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XF)) {
      model.XF = "";
    }

    model.XG = jsonObject.optInt(StringDecoder.decode("", ""));

    model.XH = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XH)) {
      model.XH = "";
    }

    model.XI = jsonObject.optInt(StringDecoder.decode("", ""));

    model.XJ = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XJ)) {
      model.XJ = "";
    }

    model.XK = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.XK)) {
      model.XK = "";
    }

    model.aFU = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFU)) {
      model.aFU = "";
    }

    // optBoolean gives false for a missing key, matching b, which writes aFV only when it is true.
    model.aFV = jsonObject.optBoolean(StringDecoder.decode("", ""));

    model.XL = jsonObject.optInt(StringDecoder.decode("", ""));

    model.XM = jsonObject.optInt(StringDecoder.decode("", ""));

    model.aux = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aux)) {
      model.aux = "";
    }

    model.auy = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.auy)) {
      model.auy = "";
    }

    model.aAB = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aAB)) {
      model.aAB = "";
    }

    model.aAS = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aAS)) {
      model.aAS = "";
    }

    model.XN = jsonObject.optInt(StringDecoder.decode("", ""));

    model.XO = jsonObject.optInt(StringDecoder.decode("", ""));

    // As with each string read here, a missing aFW key leaves "" rather than null, so after a
    // parse of a non-null JSON none of these string fields is null.
    model.aFW = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFW)) {
      model.aFW = "";
    }
  }

  /**
   * Adds only fields that differ from their default; nothing is removed, so a key already present
   * in a supplied object stays even when the matching field is empty or 0. A model whose strings
   * are null or empty, ints are 0 and aFV is false makes no putValue calls at all.
   */
  private static JSONObject b(
          a_2.a model, JSONObject jsonObject) {
    // A null argument yields a new object instead of an exception, so callers may pass null to
    // build fresh JSON.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // Null and "" are both skipped: Xz = "abc" is handed to putValue, while Xz = "" or null adds
    // nothing, and a later parse turns the absent key into "".
    if (model.Xz != null && !model.Xz.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.Xz);
    }

    // Zero is skipped; since the reader maps a missing int to 0, XA = 0 still comes back as 0
    // after a round trip.
    if (model.XA != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XA);
    }

    if (model.azQ != null && !model.azQ.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.azQ);
    }

    if (model.XB != null && !model.XB.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XB);
    }

    if (model.XC != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XC);
    }

    if (model.sdkType != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.sdkType);
    }

    if (model.appVersion != null && !model.appVersion.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.appVersion);
    }

    if (model.appName != null && !model.appName.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.appName);
    }

    if (model.appId != null && !model.appId.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.appId);
    }

    if (model.aFT != null && !model.aFT.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFT);
    }

    if (model.aAH != null && !model.aAH.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aAH);
    }

    if (model.aAG != null && !model.aAG.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aAG);
    }

    if (model.XD != null && !model.XD.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XD);
    }

    if (model.XE != null && !model.XE.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XE);
    }

    if (model.model != null && !model.model.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.model);
    }

    if (model.XF != null && !model.XF.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XF);
    }

    if (model.XG != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XG);
    }

    if (model.XH != null && !model.XH.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XH);
    }

    if (model.XI != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XI);
    }

    if (model.XJ != null && !model.XJ.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XJ);
    }

    if (model.XK != null && !model.XK.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XK);
    }

    if (model.aFU != null && !model.aFU.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFU);
    }

    // Only true is written; a false aFV leaves its key out.
    if (model.aFV) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFV);
    }

    if (model.XL != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XL);
    }

    if (model.XM != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XM);
    }

    if (model.aux != null && !model.aux.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aux);
    }

    if (model.auy != null && !model.auy.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.auy);
    }

    if (model.aAB != null && !model.aAB.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aAB);
    }

    if (model.aAS != null && !model.aAS.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aAS);
    }

    if (model.XN != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XN);
    }

    if (model.XO != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XO);
    }

    if (model.aFW != null && !model.aFW.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFW);
    }
    // When the caller passed an object, this is that same instance, holding whatever putValue
    // added.
    return jsonObject;
  }
}
