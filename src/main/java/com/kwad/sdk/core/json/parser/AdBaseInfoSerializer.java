/*
 * Converts an AdInfo.AdBaseInfo model to and from an org.json JSONObject, one field at a time,
 * with every JSON key produced at run time by StringDecoder.decode. parseJson reads each field
 * with the lenient opt* getters, so a missing or mistyped value becomes 0, false, an empty string
 * or, for the four cache settings, a numeric default built from decoded text. The nested models
 * MaterialSize, H5Config and ABParams are created fresh and filled by their own parseJson. toJson
 * writes the same fields back but skips most zero, false, null and empty values, and parsing its
 * output brings those back as the same defaults. The class keeps no fields, so both methods work
 * only on the objects passed in.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Because there is no instance state, one serializer can handle any number of models, including
 * from several threads, as long as they do not share a model or JSONObject.
 */
public final class AdBaseInfoSerializer implements com.kwad.sdk.core.JsonParser2{

  /**
   * Fills the given model in place. Every field it reads is overwritten, including fields whose
   * key is absent, so earlier values on the model do not survive a parse of a JSONObject that is
   * non-null.
   */
  @Override
  public final void parseJson(final com.kwad.sdk.core.JsonModel json , final org.json.JSONObject jsonobject){
     // If json is not an AdInfo.AdBaseInfo, this cast throws ClassCastException before the null
     // check on jsonobject runs.
     AdInfo.AdBaseInfo adbaseinfo = (AdInfo.AdBaseInfo)json;


    // A null object leaves the model untouched, while an empty object resets every field to its
    // default.
    if(jsonobject == null)
    {
      return;
    }

    // optLong returns 0 when the key is absent or the value is not a number. It converts numeric
    // text such as "12" and truncates 3.9 to 3. optInt below follows the same rules.
    adbaseinfo.creativeId = jsonobject.optLong(StringDecoder.decode("", ""));

    adbaseinfo.adSourceType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.liveStreamId = jsonobject.optString(StringDecoder.decode("", ""));
    // For a JSON null, optString returns the text "null" (JSONObject.NULL.toString()), so it is
    // mapped to "" here. Example: key: null gives "null", which becomes "", and toJson then omits
    // the key. A literal string "null" is cleared the same way. Every string field below repeats
    // this check.
    if(JSONObject.NULL.toString().equals(adbaseinfo.liveStreamId)){
      adbaseinfo.liveStreamId = "";
    }

    adbaseinfo.universeLiveType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.viewCount = jsonobject.optLong(StringDecoder.decode("", ""));

    adbaseinfo.sdkExtraData = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.sdkExtraData)){
      adbaseinfo.sdkExtraData = "";
    }

    adbaseinfo.adDescription = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adDescription)){
      adbaseinfo.adDescription = "";
    }

    adbaseinfo.installAppLabel = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.installAppLabel)){
      adbaseinfo.installAppLabel = "";
    }

    adbaseinfo.openAppLabel = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.openAppLabel)){
      adbaseinfo.openAppLabel = "";
    }

    adbaseinfo.adMarkIcon = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adMarkIcon)){
      adbaseinfo.adMarkIcon = "";
    }

    adbaseinfo.adGrayMarkIcon = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adGrayMarkIcon)){
      adbaseinfo.adGrayMarkIcon = "";
    }

    adbaseinfo.adSourceDescription = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adSourceDescription)){
      adbaseinfo.adSourceDescription = "";
    }

    adbaseinfo.adOperationType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.adActionDescription = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adActionDescription)){
      adbaseinfo.adActionDescription = "";
    }

    adbaseinfo.adActionBarColor = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.adActionBarColor)){
      adbaseinfo.adActionBarColor = "";
    }

    adbaseinfo.adShowDuration = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.appName = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appName)){
      adbaseinfo.appName = "";
    }

    adbaseinfo.realAppName = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.realAppName)){
      adbaseinfo.realAppName = "";
    }

    adbaseinfo.appIconUrl = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appIconUrl)){
      adbaseinfo.appIconUrl = "";
    }

    adbaseinfo.appPackageName = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appPackageName)){
      adbaseinfo.appPackageName = "";
    }

    // An integer getter truncates, so a score sent as 4.5 is stored as 4, and a missing score is
    // 0.
    adbaseinfo.appScore = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.appDownloadCountDesc = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appDownloadCountDesc)){
      adbaseinfo.appDownloadCountDesc = "";
    }

    adbaseinfo.appCategory = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appCategory)){
      adbaseinfo.appCategory = "";
    }

    adbaseinfo.appVersion = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appVersion)){
      adbaseinfo.appVersion = "";
    }

    adbaseinfo.corporationName = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.corporationName)){
      adbaseinfo.corporationName = "";
    }

    adbaseinfo.packageSize = jsonobject.optLong(StringDecoder.decode("", ""));

    // A new list replaces the previous one even when the array is absent or not an array, so after
    // a parse the field is an empty list, never null. Elements are cast to String and added in
    // array order.
    adbaseinfo.appImageUrl = new ArrayList<>();
    org.json.JSONArray jsonarrayappImageUrl = jsonobject.optJSONArray(StringDecoder.decode("", ""));
    if(jsonarrayappImageUrl != null){
      for(int i = 0;i < jsonarrayappImageUrl.length(); i++)
      {
        String appImageUrlBean = (String)jsonarrayappImageUrl.opt(i);
        adbaseinfo.appImageUrl.add(appImageUrlBean);
      }
    }

    // A fresh MaterialSize is created on every parse. optJSONObject yields null when the key is
    // missing or its value is not an object, and that null is what MaterialSize.parseJson
    // receives.
    adbaseinfo.appImageSize = new AdInfo.MaterialSize();
    adbaseinfo.appImageSize.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));

    adbaseinfo.appDescription = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.appDescription)){
      adbaseinfo.appDescription = "";
    }

    adbaseinfo.enableSkipAd = jsonobject.optInt(StringDecoder.decode("", ""));

    // The fallback is decoded text parsed by Integer's constructor. It is evaluated on every call,
    // even when the key exists. If that text is not a valid number, NumberFormatException
    // propagates out of parseJson, and the fields after this one stay unset.
    adbaseinfo.adCacheSwitch = jsonobject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());

    // Same pattern as adCacheSwitch but for a long: Long's constructor parses the decoded fallback
    // on every call, whether or not the key is present.
    adbaseinfo.adCacheSecond = jsonobject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    
    // adCacheStrategy and adCacheSize below use the same decoded-integer fallback, so all four
    // cache settings default to parsed values rather than 0.
    adbaseinfo.adCacheStrategy = jsonobject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());

    adbaseinfo.adCacheSize = jsonobject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());

    adbaseinfo.skipSecond = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.ecpm = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.videoPlayedNS = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.videoPlayedNS)){
      adbaseinfo.videoPlayedNS = "";
    }

    adbaseinfo.videoPlayedNSConfig = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.videoPlayedNSConfig)){
      adbaseinfo.videoPlayedNSConfig = "";
    }

    adbaseinfo.productName = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.productName)){
      adbaseinfo.productName = "";
    }

    // AB parameters are stored as a JSON string
    adbaseinfo.mABParams = new ABParams();
    // The value is read as text and parsed again as an object. An absent key gives "", and the
    // JSONObject constructor throws on that, as on any text that is not an object. The empty catch
    // then leaves mABParams as the fresh ABParams created above, and the fields after it are still
    // read.
    try {
      adbaseinfo.mABParams.parseJson(new JSONObject(jsonobject.optString(StringDecoder.decode("", ""))));
    } catch (Exception e) {
    }

    adbaseinfo.showUrl = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.showUrl)){
      adbaseinfo.showUrl = "";
    }

    adbaseinfo.clickUrl = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.clickUrl)){
      adbaseinfo.clickUrl = "";
    }

    adbaseinfo.convUrl = jsonobject.optString(StringDecoder.decode("", ""));
    if(JSONObject.NULL.toString().equals(adbaseinfo.convUrl)){
      adbaseinfo.convUrl = "";
    }

    adbaseinfo.adAttributeType = jsonobject.optInt(StringDecoder.decode("", ""));

    // Like appImageSize, apiExpParam is always a new H5Config, and its parseJson gets null when
    // the key is missing or is not an object.
    adbaseinfo.apiExpParam = new AdInfo.H5Config();
    adbaseinfo.apiExpParam.parseJson(jsonobject.optJSONObject(StringDecoder.decode("", "")));

    adbaseinfo.taskType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.campaignType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.itemType = jsonobject.optInt(StringDecoder.decode("", ""));

    adbaseinfo.industryFirstLevelId = jsonobject.optInt(StringDecoder.decode("", ""));

    // optBoolean gives true only for a boolean true or the text "true" in any letter case.
    // Anything else, including a missing key, gives false.
    adbaseinfo.extraClickReward = jsonobject.optBoolean(StringDecoder.decode("", ""));

    adbaseinfo.enableClientProofreadTime = jsonobject.optBoolean(StringDecoder.decode("", ""));

  }

  /**
   * Writes the model into the given object, or into a new one when it is null, and returns that
   * object. Entries the model skips keep any value a passed-in object already had, so reusing an
   * object can leave stale keys.
   */
  @Override
  public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel json,org.json.JSONObject jsonobject){
     // As in parseJson, a model of another type fails here with ClassCastException.
     AdInfo.AdBaseInfo adbaseinfo = (AdInfo.AdBaseInfo)json;


    if(jsonobject == null)
    {
      jsonobject = new JSONObject();
    }

    // Zero counts as unset. A creativeId of 0 writes no key, and parseJson reads the missing key
    // back as 0, so the value survives the round trip. The numeric checks below work the same way.
    if(adbaseinfo.creativeId != 0L){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.creativeId);
    }

    if(adbaseinfo.adSourceType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adSourceType);
    }

    // Null and "" are both omitted. parseJson returns "" for a missing key, so a null string field
    // comes back as "" after a round trip, not null.
    if(adbaseinfo.liveStreamId != null && !adbaseinfo.liveStreamId.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.liveStreamId);
    }

    if(adbaseinfo.universeLiveType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.universeLiveType);
    }

    if(adbaseinfo.viewCount != 0L){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.viewCount);
    }

    if(adbaseinfo.sdkExtraData != null && !adbaseinfo.sdkExtraData.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.sdkExtraData);
    }

    if(adbaseinfo.adDescription != null && !adbaseinfo.adDescription.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adDescription);
    }

    if(adbaseinfo.installAppLabel != null && !adbaseinfo.installAppLabel.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.installAppLabel);
    }

    if(adbaseinfo.openAppLabel != null && !adbaseinfo.openAppLabel.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.openAppLabel);
    }

    if(adbaseinfo.adMarkIcon != null && !adbaseinfo.adMarkIcon.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adMarkIcon);
    }

    if(adbaseinfo.adGrayMarkIcon != null && !adbaseinfo.adGrayMarkIcon.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adGrayMarkIcon);
    }

    if(adbaseinfo.adSourceDescription != null && !adbaseinfo.adSourceDescription.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adSourceDescription);
    }

    if(adbaseinfo.adOperationType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adOperationType);
    }

    if(adbaseinfo.adActionDescription != null && !adbaseinfo.adActionDescription.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adActionDescription);
    }

    if(adbaseinfo.adActionBarColor != null && !adbaseinfo.adActionBarColor.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adActionBarColor);
    }

    if(adbaseinfo.adShowDuration != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adShowDuration);
    }

    if(adbaseinfo.appName != null && !adbaseinfo.appName.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appName);
    }

    if(adbaseinfo.realAppName != null && !adbaseinfo.realAppName.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.realAppName);
    }

    if(adbaseinfo.appIconUrl != null && !adbaseinfo.appIconUrl.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appIconUrl);
    }

    if(adbaseinfo.appPackageName != null && !adbaseinfo.appPackageName.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appPackageName);
    }

    if(adbaseinfo.appScore != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appScore);
    }

    if(adbaseinfo.appDownloadCountDesc != null && !adbaseinfo.appDownloadCountDesc.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appDownloadCountDesc);
    }

    if(adbaseinfo.appCategory != null && !adbaseinfo.appCategory.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appCategory);
    }

    if(adbaseinfo.appVersion != null && !adbaseinfo.appVersion.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appVersion);
    }

    if(adbaseinfo.corporationName != null && !adbaseinfo.corporationName.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.corporationName);
    }

    if(adbaseinfo.packageSize != 0L){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.packageSize);
    }

    // The list is written whether or not it is empty. After a parse the list is never null,
    // because parseJson always assigns one.
    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appImageUrl);

    // appImageSize goes to putJsonModel with no emptiness check, unlike the scalar fields around
    // it.
    com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appImageSize);

    if(adbaseinfo.appDescription != null && !adbaseinfo.appDescription.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.appDescription);
    }

    if(adbaseinfo.enableSkipAd != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.enableSkipAd);
    }

    // The four cache settings are written even when zero, because parseJson falls back to a
    // decoded default for them, not to 0. Leaving out a 0 here would make the next parse return
    // that default.
    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adCacheSwitch);

    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adCacheSecond);

    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adCacheStrategy);
    
    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adCacheSize);

    if(adbaseinfo.skipSecond != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.skipSecond);
    }

    if(adbaseinfo.ecpm != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.ecpm);
    }

    if(adbaseinfo.videoPlayedNS != null && !adbaseinfo.videoPlayedNS.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.videoPlayedNS);
    }

    if(adbaseinfo.videoPlayedNSConfig != null && !adbaseinfo.videoPlayedNSConfig.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.videoPlayedNSConfig);
    }

    if(adbaseinfo.productName != null && !adbaseinfo.productName.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.productName);
    }

    // The AB parameters are stored as a JSON-text string, the form parseJson turns back into an
    // object with new JSONObject. This call needs mABParams to be non-null; parseJson always
    // assigns it.
    com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.mABParams.toJson().toString());

    if(adbaseinfo.showUrl != null && !adbaseinfo.showUrl.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.showUrl);
    }

    if(adbaseinfo.clickUrl != null && !adbaseinfo.clickUrl.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.clickUrl);
    }

    if(adbaseinfo.convUrl != null && !adbaseinfo.convUrl.equals(""))
    {
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.convUrl);
    }

    if(adbaseinfo.adAttributeType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.adAttributeType);
    }

    // apiExpParam is passed on unconditionally, in the same way as appImageSize.
    com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonobject,StringDecoder.decode("", ""), adbaseinfo.apiExpParam);

    if(adbaseinfo.taskType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.taskType);
    }

    if(adbaseinfo.campaignType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.campaignType);
    }

    if(adbaseinfo.itemType != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.itemType);
    }

    if(adbaseinfo.industryFirstLevelId != 0){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.industryFirstLevelId);
    }

    // Only true is written. false is left out, and optBoolean reads the missing key back as false,
    // so both values survive a round trip.
    if(adbaseinfo.extraClickReward){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.extraClickReward);
    }

    // Same rule as extraClickReward: a false flag adds no key.
    if(adbaseinfo.enableClientProofreadTime){
      com.kwad.sdk.utils.JsonUtils.putValue(jsonobject,StringDecoder.decode("", ""), adbaseinfo.enableClientProofreadTime);
    }

    // The return value is the same instance the caller passed in, or the new one created above, so
    // callers may ignore it when they supplied an object.
    return jsonobject;

  }
  
}
