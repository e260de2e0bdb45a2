/* Stand-in for the ad SDK's AdStyleInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class AdStyleInfo extends a {
    public PlayDetailInfo playDetailInfo;
    public PlayEndInfo playEndInfo;
    public FeedAdInfo feedAdInfo;
    public AdBrowseInfo adBrowseInfo;
    public ExtraDisplayInfo extraDisplayInfo;
    public String playableExtraData;
    public boolean slideClick;

    public static final class AdBrowseInfo extends a {
        public int enableAdBrowse;
        public int adBrowseDuration;
        public String rewardDescription;
    }

    public static final class ExposeTagInfo extends a {
        public String text;
    }

    public static final class ExtraDisplayInfo extends a {
        public List<ExposeTagInfo> exposeTagInfoList;
    }

    public static final class FeedAdInfo extends a {
        public String templateConfig;
        public double heightRatio;
    }

    public static final class PlayDetailInfo extends a {
        public int type;
        public PlayDetailInfo.DetailWebCardInfo detailWebCardInfo;
        public PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo;
        public PlayDetailInfo.ActionBarInfo actionBarInfo;
        public PlayDetailInfo.PatchAdInfo patchAdInfo;
        public PlayDetailInfo.DetailCommonInfo detailCommonInfo;
        public PlayDetailInfo.DrawAdInfo drawAdInfo;

        public static final class ActionBarInfo extends a {
            public long translateBtnShowTime;
            public long lightBtnShowTime;
            public long cardShowTime;
        }

        public static final class DetailCommonInfo extends a {
            public int middleEndcardShowTime;
            public int rewardFullClickSwitch;
            public int rewardInteractionType;
        }

        public static final class DetailTopToolBarInfo extends a {
            public long callButtonShowTime;
            public String callButtonDescription;
            public String rewardIconUrl;
            public String rewardCallDescription;
            public int style;
            public long maxTimeOut;
        }

        public static final class DetailWebCardInfo extends a {
            public int style;
            public long maxTimeOut;
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public long cardShowTime;
            public int cardType;
        }

        public static final class DrawAdInfo extends a {
            public boolean forcedWatch;
        }

        public static final class PatchAdInfo extends a {
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public long weakStyleAppearTime;
            public boolean weakStyleEnableClose;
            public int typePortrait;
            public String strongStyleCardUrl;
            public long strongStyleAppearTime;
            public String strongStyleTitle;
            public String strongStyleSubTitle;
            public String strongStyleAdMark;
            public boolean strongStyleEnableClose;
            public long weakStyleShowTime;
            public long strongStyleShowTime;
        }

        public static final class PatchEcInfo extends a {
            public String strongStyleItemId;
            public String strongStylePicUrl;
            public String strongStyleItemUrl;
            public String strongStyleItemPrice;
            public String strongStylePriceAfterComm;
            public String strongStyleUserCommAmountBuying;
            public String strongStyleUserCommAmountSharing;
            public String nebulaKwaiLink;
            public String linkCode;
            public int platformTypeCode;
        }

        public static final class WidgetAdInfo extends a {
            public String widgetAdIcon;
            public String downloadStartLabel;
            public String downloadOngoingLabel;
            public String downloadResumeLabel;
            public String installAppLabel;
            public String openAppLabel;
            public int type;
        }
    }

    public static final class PlayEndInfo extends a {
        public int type;
        public int showLandingPage3;
        public PlayEndInfo.AdWebCardInfo adWebCardInfo;
        public PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo;

        public static final class AdWebCardInfo extends a {
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public int cardShowPlayCount;
            public long cardShowTime;
            public long cardDelayTime;
        }

        public static final class EndTopToolBarInfo extends a {
            public String callButtonDescription;
            public String rewardIconUrl;
        }
    }
}
