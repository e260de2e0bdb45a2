/* Stand-in for the ad SDK's bottom (fallback) ad pool configuration (not served): the fields its JSON binds. */
package com.yao.guang.adcore.ad.data;

import java.util.List;

public class BottomAdPoolConfig {
    public List<PoolConfig> poolConfigs;
    public int resultCode;
    public String errorMsg;

    /** One pool: the ad position it serves, the position's type and its configured ads. */
    public static class PoolConfig {
        public String adPosId;
        public int adPositionType;
        public List<PositionConfigBean.PositionConfigItem> configs;
        public List<PositionConfigBean.PositionConfigItem> bidConfigs;
    }
}
