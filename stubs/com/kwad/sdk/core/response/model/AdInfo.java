/* Stand-in for the ad SDK's AdInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

import org.json.JSONObject;

public final class AdInfo extends a {
    public AdBaseInfo adBaseInfo;
    public AdvertiserInfo advertiserInfo;
    public AdConversionInfo adConversionInfo;
    public AdMaterialInfo adMaterialInfo;
    public List<AdTrackInfo> adTrackInfoList;
    public DownloadSafeInfo downloadSafeInfo;
    public UnDownloadConf unDownloadConf;
    public JSONObject adTkGreyConfig;
    public int status;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
    public String downloadFilePath;
    public String downloadId;
    public long mStartDownloadTime;
    public AdPreloadInfo adPreloadInfo;
    public AdSplashInfo adSplashInfo;
    public AdStyleInfo adStyleInfo;
    public AdStyleInfo adStyleInfo2;
    public AdAggregateInfo adAggregateInfo;
    public AdRewardInfo adRewardInfo;
    public String serverExt;
    public AdStyleConfInfo adStyleConfInfo;
    public FullScreenVideoInfo fullScreenVideoInfo;
    public AdFeedInfo adFeedInfo;
    public AdInsertScreenInfo adInsertScreenInfo;
    public AdProductInfo adProductInfo;
    public int ocpcActionType;
    public AdMatrixInfo adMatrixInfo;
    public String trace;

    public static final class AdAggregateInfo extends a {
        public int aggregateAdType;
        public String upperTab;
        public String hotTagUrl;
    }

    public static final class AdBaseInfo extends a {
        public long creativeId;
        public int adSourceType;
        public String liveStreamId;
        public int universeLiveType;
        public long viewCount;
        public String sdkExtraData;
        public String adDescription;
        public String installAppLabel;
        public String openAppLabel;
        public String adMarkIcon;
        public String adGrayMarkIcon;
        public String adSourceDescription;
        public int adOperationType;
        public String adActionDescription;
        public String adActionBarColor;
        public int adShowDuration;
        public String appName;
        public String realAppName;
        public String appIconUrl;
        public String appPackageName;
        public int appScore;
        public String appDownloadCountDesc;
        public String appCategory;
        public String appVersion;
        public String corporationName;
        public long packageSize;
        public List<String> appImageUrl;
        public MaterialSize appImageSize;
        public String appDescription;
        public int enableSkipAd;
        public int adCacheSwitch;
        public long adCacheSecond;
        public int adCacheStrategy;
        public int adCacheSize;
        public int skipSecond;
        public int ecpm;
        public String videoPlayedNS;
        public String videoPlayedNSConfig;
        public String productName;
        public ABParams mABParams;
        public String showUrl;
        public String clickUrl;
        public String convUrl;
        public int adAttributeType;
        public H5Config apiExpParam;
        public int taskType;
        public int campaignType;
        public int itemType;
        public int industryFirstLevelId;
        public boolean extraClickReward;
        public boolean enableClientProofreadTime;
    }

    public static final class AdConversionInfo extends a {
        public String h5Url;
        public int h5Type;
        public String deeplinkUrl;
        public List<AdConversionInfo.DeeplinkItemInfo> deeplinkConf;
        public String deeplinkExtra;
        public boolean appSecondConfirmationSwitch;
        public boolean h5SecondConfirmationSwitch;
        public String appDownloadUrl;
        public String marketUrl;
        public int supportThirdDownload;
        public int retryH5TimeStep;
        public String playableUrl;
        public PlayableStyleInfo playableStyleInfo;
        public String liveServiceToken;
        public long liveVisitorId;
        public SmallAppJumpInfo smallAppJumpInfo;
        public int webUriSourceType;
        public String callbackUrl;
        public String callbackUrlInfo;
        public boolean blockCallbackIfSpam;
        public boolean needDeeplinkReplaceAdapta;
        public boolean interceptH5JumpAppMkt;
        public int interceptH5JumpTimeOut;
        public int h5DeeplinkLimitedTimeMs;
        public int playableDeeplinkLimitedTimeMs;
        public boolean isSupportKeepPlaying;
        public long keepPlayingBackOffTime;

        public static final class DeeplinkItemInfo extends a {
            public List<Integer> sceneConf;
            public List<Integer> areaConf;
            public String url;
        }
    }

    public static final class AdFeedInfo extends a {
        public int videoSoundType;
        public int videoAutoPlayType;
    }

    public static final class AdInsertScreenInfo extends a {
        public boolean cycleAggregateSwitch;
        public int cycleAggregateDailyShowCount;
        public int cycleAggregateStyle;
        public int cycleAggregateInterval;
        public int autoCloseTime;
        public int retainWindowStyle;
        public String retainWindowText;
        public int retainWindowBasedAdShowCount;
        public int retainWindowDailyShowCount;
    }

    public static final class AdMaterialInfo extends a {
        public int materialType;
        public boolean videoVoice;
        public List<AdMaterialInfo.MaterialFeature> materialFeatureList;
        public int derivativeMaterialType;

        public static final class MaterialFeature extends a {
            public int featureType;
            public String materialUrl;
            public long photoId;
            public String coverUrl;
            public int videoDuration;
            public String firstFrame;
            public String blurBackgroundUrl;
            public String webpCoverUrl;
            public int videoWidth;
            public int videoHeight;
            public long likeCount;
            public long commentCount;
            public int source;
            public String ruleId;
        }
    }

    public static final class AdPreloadInfo extends a {
        public String preloadId;
        public int preloadType;
        public String preloadTips;
        public int validityPeriod;
    }

    public static final class AdRewardInfo extends a {
        public int skipShowTime;
        public int rewardTime;
        public int showLandingPage;
        public boolean rewardVideoEndCardSwitch;
        public boolean recommendAggregateSwitch;
        public CallBackStrategyInfo callBackStrategyInfo;
    }

    public static final class AdShowVideoH5Info extends a {
        public int showPageType;
        public boolean videoAutoLoopAtH5;
        public boolean videoMutedAtH5;
        public boolean videoClickAtH5;
    }

    public static final class AdSplashInfo extends a {
        public int logoPosition;
        public int mute;
        public int skipType;
        public String skipTips;
        public String speakerMuteIconUrl;
        public String speakerIconUrl;
        public int imageDisplaySecond;
        public int videoDisplaySecond;
        public int countdownShow;
        public int fullScreenClickSwitch;
        public int skipButtonPosition;
        public int splashShowClickButtonSwitch;
        public int skipSecond;
        public boolean impressionStatisticalChangeSwitch;
        public double impressionLimitSize;
        public CutRuleInfo cutRuleInfo;
    }

    public static final class AdStyleConfInfo extends a {
        public int fullScreenSkipShowTime;
        public int rewardSkipConfirmSwitch;
        public long closeDelaySeconds;
        public long playableCloseSeconds;
        public boolean rewardVideoInteractSwitch;
        public AdShowVideoH5Info adShowVideoH5Info;
        public boolean adPushSwitch;
        public int adPushShowAfterTime;
        public int adPushIntervalTime;
        public NativeAdInfo nativeAdInfo;
        public boolean useNativeForOuterLiveAd;
        public int adPushDownloadJumpType;
        public int actionBarType;
        public int endCardType;
        public int confirmCardType;
        public int innerAdType;
    }

    public static final class AdTrackInfo extends a {
        public int type;
        public List<String> urls;
    }

    public static final class AdvertiserInfo extends a {
        public long userId;
        public String userName;
        public String rawUserName;
        public String userGender;
        public String portraitUrl;
        public String adAuthorText;
        public String authorIconGuide;
        public boolean followed;
        public int fansCount;
        public String brief;
    }

    public static final class CallBackStrategyInfo extends a {
        public int impressionCheckMs;
        public int callBackAdvanceMs;
        public boolean serverCheckSwitch;
        public boolean rewardAdvanceSwitch;
    }

    public static final class ComplianceInfo extends a {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
        public int titleBarTextSwitch;
    }

    public static final class CutRuleInfo extends a {
        public int picHeight;
        public int viewTopMargin;
        public int safeAreaHeight;
    }

    public static final class DownloadSafeInfo extends a {
        public String permissionInfo;
        public String appName;
        public String corporationName;
        public long packageSize;
        public String appVersion;
        public String appPrivacyUrl;
        public String appPermissionInfoUrl;
        public String introductionInfo;
        public String introductionInfoUrl;
        public boolean secWindowPopNoWifiSwitch;
        public boolean secWindowPopSwitch;
        public boolean downloadPauseEnable;
        public String windowPopUrl;
        public boolean webPageTipbarSwitch;
        public String webPageTipbarText;
        public String autoDownloadUrl;
        public ComplianceInfo complianceInfo;
        public String recordNumber;
    }

    public static final class FullScreenVideoInfo extends a {
        public boolean fullScreenEndCardSwitch;
    }

    public static final class H5Config extends a {
        public int apiMisTouch;
        public int apiAdTag;
        public int apiBreathLamp;
        public String tagTip;
        public boolean aggregateMiddlePageShowPathSwitch;
    }

    public static final class MaterialSize extends a {
        public int width;
        public int height;
    }

    public static final class NativeAdInfo extends a {
        public NativeAdShakeInfo shakeInfo;
    }

    public static final class NativeAdShakeInfo extends a {
        public int acceleration;
        public boolean enableShake;
    }

    public static final class PlayableStyleInfo extends a {
        public int playableOrientation;
    }

    public static final class SmallAppJumpInfo extends a {
        public String smallAppJumpUrl;
        public String originId;
        public String mediaSmallAppId;
    }

    public static final class UnDownloadConf extends a {
        public UnDownloadRegionConf unDownloadRegionConf;
    }

    public static final class UnDownloadRegionConf extends a {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
    }
}
