/* Stand-in for the ad SDK's position configuration (not served): one configured ad of a position. */
package com.yao.guang.adcore.ad.data;

public class PositionConfigBean {
    private int adPositionType;

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    /** One ad of a position: its id at the ad platform, the platform and the platform's ad type. */
    public static class PositionConfigItem {
        public String adId;
        public String adPlatform;
        public int adType;

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }
    }
}
