/* Stand-in for the ad SDK's AdMatrixInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.core.response.base.ParsableModel;

import java.util.List;

public final class AdMatrixInfo extends a {
    public Styles styles;
    public AdDataV2 adDataV2;
    public List<MatrixTag> tag;

    public static final class ActionBarInfoNew extends a {
        public long maxTimeOut;
        public int cardType;
    }

    public static final class ActivityMiddlePageInfo extends a {
        public boolean showHeaderBar;
    }

    public static final class AdDataV2 extends a {
        public List<TemplateData> templateDataList;
        public BottomBannerInfo bottomBannerInfo;
        public ActionBarInfoNew actionBarInfo;
        public AggregationCardInfo aggregationCardInfo;
        public BaseMatrixTemplate halfCardInfo;
        public EndCardInfo endCardInfo;
        public InterstitialCardInfo interstitialCardInfo;
        public FeedInfo feedInfo;
        public FeedTKInfo feedTKCardInfo;
        public FeedInfo adUnionFeedLiveMediaInfo;
        public FeedInfo adUnionFeedLiveTemplateInfo;
        public BaseMatrixTemplate complianceCardInfo;
        public BaseMatrixTemplate downloadConfirmCardInfo;
        public SplashInfo splashInfo;
        public NeoVideoInfo neoVideoInfo;
        public FullScreenInfo fullScreenInfo;
        public BaseMatrixTemplate middleTKCardInfo;
        public BaseMatrixTemplate actionBarTKInfo;
        public BaseMatrixTemplate topBarTKInfo;
        public SplashPlayCardTKInfo splashPlayCardTKInfo;
        public SplashEndCardTKInfo splashEndCardTKInfo;
        public TopFloorTKInfo topFloorTKInfo;
        public ActivityMiddlePageInfo activityMiddlePageInfo;
        public BaseMatrixTemplate confirmTKInfo;
        public BaseMatrixTemplate playendTKInfo;
        public BaseMatrixTemplate activityTKInfo;
        public BaseMatrixTemplate neoTKInfo;
        public RewardVideoInteractInfo rewardVideoInteractInfo;
        public RewardVideoTaskInfo rewardVideoTaskInfo;
        public RewardWebTaskCloseInfo rewardWebTaskCloseInfo;
        public MerchantLiveReservationInfo merchantLiveReservationInfo;
        public PushTKInfo pushTKInfo;
        public BaseMatrixTemplate splashActionBarInfo;
        public BaseMatrixTemplate videoLiveTKInfo;
        public PreLandingPageTKInfo preLandingPageTKInfo;
        public InstalledActivateInfo installedActivateInfo;
        public BaseMatrixTemplate videoImageTKInfo;
    }

    public static final class AdInteractionInfo extends a {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public long switchDefaultTime;
        public ShakeInfo shakeInfo;
        public RotateInfo rotateInfo;
        public SplashSlideInfo slideInfo;
        public SplashActionBarInfo splashActionBarInfo;
        public long tkDefaultTimeout;
    }

    public static final class AggregationCardInfo extends a {
        public int changeTime;
        public int maxTimesPerDay;
        public long intervalTime;
    }

    public static class BaseMatrixTemplate extends a {
        public String templateId;
        public int renderType;
    }

    public static final class BottomBannerInfo extends a {
        public int bannerSizeType;
        public int bannerAdType;
    }

    public static final class CycleAggregateInfo extends a {
        public String cutIconUrl;
        public String refreshIconUrl;
        public String convertIconUrl;
    }

    public static final class DownloadTexts extends a {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    public static final class EndCardInfo extends a {
        public int cardShowPlayCount;
        public int cardType;
    }

    public static final class FeedInfo extends a {
        public AdInteractionInfo interactionInfo;
    }

    // A template info with no parser of its own: read and written as the BaseMatrixTemplate it extends.
    public static final class FeedTKInfo extends BaseMatrixTemplate {
    }

    public static final class FullScreenInfo extends a {
        public AdInteractionInfo interactionInfo;
    }

    public static final class InstalledActivateInfo extends a {
        public boolean cardSwitch;
        public long showTime;
    }

    public static final class InterstitialCardInfo extends a {
        public AdInteractionInfo interactionInfo;
        public CycleAggregateInfo cycleAggregateInfo;
        public boolean closeAfterClick;
    }

    public static final class MatrixTag extends a {
        public int styleId;
        public String type;
        public boolean isHide;
    }

    public static final class MatrixTemplate extends a {
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
        public String templateMd5;
    }

    public static final class MerchantLiveReservationInfo extends a {
        public String title;
        public String userHeadUrl;
        public int bookUserCount;
        public String liveStartTime;
        public boolean displayWeakCard;
        public List<String> bookUserUrlList;
        public boolean displayBookCount;
        public MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard;

        public static final class LiveReservationPlayEndInfo extends a {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    public static final class NeoVideoInfo extends a {
        public AdInteractionInfo interactionInfo;
    }

    public static final class PreLandingPageTKInfo extends a {
        public int preLandingPageShowType;
    }

    // A template info with no parser of its own: read and written as the BaseMatrixTemplate it extends.
    public static final class PushTKInfo extends BaseMatrixTemplate {
    }

    public static final class RewardVideoInteractInfo extends a {
        public String templateId;
        public int showTime;
        public int duration;
        public int rewardTime;
        public int intervalShow;
        public int dayMaxLimit;
        public int style;
        public String successfulMsg;
        public String errorMsg;
        public StyleInfo styleInfo;
    }

    public static final class RewardVideoTaskInfo extends a {
        public String templateId;
        public int showTime;
        public int duration;
        public int taskType;
        public int thresholdTime;
    }

    public static final class RewardWebTaskCloseInfo extends a {
        public String templateId;
        public int webConfirmCardType;
    }

    public static final class RotateDegreeInfo extends a {
        public int rotateDegree;
        public int direction;
    }

    public static final class RotateInfo extends a {
        public String title;
        public String subTitle;
        public DownloadTexts downloadTexts;
        public RotateDegreeInfo x;
        public RotateDegreeInfo y;
        public RotateDegreeInfo z;
    }

    public static final class ShakeInfo extends a {
        public String title;
        public String subtitle;
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
    }

    public static final class SplashActionBarInfo extends a {
        public String title;
        public DownloadTexts downloadTexts;
    }

    public static final class SplashEndCardTKInfo extends a {
        public int endCardCountDaily;
        public int endCardShowSecond;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
    }

    public static final class SplashInfo extends a {
        public AdInteractionInfo interactionInfo;
    }

    public static final class SplashPlayCardTKInfo extends a {
        public int tkTimeout;
    }

    public static final class SplashSlideInfo extends a {
        public String title;
        public String subtitle;
        public int style;
        public int convertDistance;
        public DownloadTexts downloadTexts;
    }

    public static final class StyleInfo extends a {
        public String title;
    }

    public static final class Styles extends a {
        public List<MatrixTemplate> templateList;
    }

    public static final class TemplateData extends a implements ParsableModel {
        public long templateShowTime;
        public long templateDelayTime;
        public String data;
    }

    // A template info with no parser of its own: read and written as the BaseMatrixTemplate it extends.
    public static final class TopFloorTKInfo extends BaseMatrixTemplate {
    }
}
