/*
 * Maps an AdMatrixInfo.AdDataV2 to and from a JSONObject: a list of TemplateData plus a long,
 * fixed set of nested template models, each under its own key. Reading builds a fresh model for
 * every field and passes it the matching sub-object through its own parseJson, so nested parsing
 * lives in those model classes. Writing follows the same field order, using putValue for the list
 * and putJsonModel for each nested model. Unlike the scalar parsers alongside it, neither
 * direction skips fields by value; what a null or default nested value turns into on output is up
 * to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.base.ParsableModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        // Any model other than AdDataV2 makes this cast throw ClassCastException.
        fromJson((AdMatrixInfo.AdDataV2) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toJson((AdMatrixInfo.AdDataV2) object, json);
    }

    
    /**
     * With a null json every field keeps its earlier value; otherwise every field below is
     * overwritten, so the model's earlier contents are dropped even for keys the JSON lacks.
     */
    private static void fromJson(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        if (json == null)
        {
            return;
        }
        // The list is replaced before the key is checked, so after a non-null json it is never
        // null: a missing or non-array value leaves it empty.
        adDataV2.templateDataList = new ArrayList<AdMatrixInfo.TemplateData>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null)
        {
            // One TemplateData is appended per array slot, in array order. optJSONObject gives
            // null for a slot that is not an object, and that result is still passed to parseJson
            // and the item still added, so an array of three entries with one string yields three
            // list items.
            for (int i = 0; i < array.length(); i++) {
                ParsableModel templateData = new AdMatrixInfo.TemplateData();
                templateData.parseJson(array.optJSONObject(i));
                ((List) adDataV2.templateDataList).add(templateData);
            }
        }
        // Every nested field below takes the same two steps: create a fresh instance, then let it
        // read the sub-object under its key. optJSONObject hands over null when the key is absent
        // or not an object, so the state of the instance for a missing section depends on that
        // class's parseJson.
        adDataV2.bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        adDataV2.bottomBannerInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
        adDataV2.actionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        adDataV2.aggregationCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // halfCardInfo and several later fields use the plain BaseMatrixTemplate type, while
        // others use dedicated types. The declared type of each field decides which class must be
        // created here, so changing a field's type means changing its line here as well.
        adDataV2.halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.halfCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.endCardInfo = new AdMatrixInfo.EndCardInfo();
        adDataV2.endCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        adDataV2.interstitialCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.feedInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.feedInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.feedTKCardInfo = new AdMatrixInfo.FeedTKInfo();
        adDataV2.feedTKCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // adUnionFeedLiveMediaInfo and adUnionFeedLiveTemplateInfo reuse the FeedInfo type of
        // feedInfo but read their own keys. Each gets a separate instance, so a change to one
        // never reaches the others.
        adDataV2.adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveMediaInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveTemplateInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // complianceCardInfo, downloadConfirmCardInfo and the later BaseMatrixTemplate fields each
        // get their own instance even though they share a type, since each reads a different key.
        adDataV2.complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.complianceCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.downloadConfirmCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashInfo = new AdMatrixInfo.SplashInfo();
        adDataV2.splashInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        adDataV2.neoVideoInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        adDataV2.fullScreenInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.middleTKCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.actionBarTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.topBarTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        adDataV2.splashPlayCardTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        adDataV2.splashEndCardTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        adDataV2.topFloorTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        adDataV2.activityMiddlePageInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.confirmTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.playendTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.activityTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.neoTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        adDataV2.rewardVideoInteractInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        adDataV2.rewardVideoTaskInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        adDataV2.rewardWebTaskCloseInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adDataV2.merchantLiveReservationInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.pushTKInfo = new AdMatrixInfo.PushTKInfo();
        adDataV2.pushTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.splashActionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoLiveTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        adDataV2.preLandingPageTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        adDataV2.installedActivateInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        // This is the last field read. A new field needs both a line here and a matching
        // putJsonModel in toJson with the same key, or it will not survive a round trip.
        adDataV2.videoImageTKInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * When the caller passes an object, entries are added to it and that same object is returned;
     * otherwise a new JSONObject is created and returned.
     */
    private static JSONObject toJson(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        if (json == null)
        {
            json = new JSONObject();
        }
        // The list goes through putValue rather than putJsonModel, so how each TemplateData
        // becomes JSON is decided inside JsonUtils.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adDataV2.templateDataList);
        // Each nested model is written in the order fromJson reads it. The key here must stay
        // equal to the one the same field is read from.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.bottomBannerInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.actionBarInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.aggregationCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.halfCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.endCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.interstitialCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.feedInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.feedTKCardInfo);
        // Like feedInfo, the two adUnionFeedLive fields are written with putJsonModel, each under
        // its own key, so sharing the FeedInfo type does not merge them in the output.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.complianceCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.splashInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.neoVideoInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.fullScreenInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.middleTKCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.actionBarTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.topBarTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.splashEndCardTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.topFloorTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.activityMiddlePageInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.confirmTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.playendTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.activityTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.neoTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.pushTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.splashActionBarInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.videoLiveTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.preLandingPageTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.installedActivateInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adDataV2.videoImageTKInfo);
        return json;
    }
}
