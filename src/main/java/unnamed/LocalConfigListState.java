/*
 * Holds a list of ad position configs together with flags for loading and for data served from
 * cache.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class LocalConfigListState {
    public boolean isFromCache;
    public boolean isLoading;
    public List<LocalConfigListItem> items;

    public static class LocalConfigListItem {
        public PositionConfigBean config;
        public int adPositionType;
        public List<String> adIdList;

        /**
         * The position type is written into the item's own config object, not a copy, so the
         * config stays changed after this call. The boolean is stored in the request's flag field.
         * A null config throws here.
         */
        public AdRequest toAdRequest(boolean z) {
            AdRequest request = new AdRequest();
            request.setPositionConfig(config);
            config.setAdPositionType(adPositionType);
            request.flag = z;
            return request;
        }

        @Override
        public String toString() {
            return "LocalConfigListState.Item(config=" + this.config + ", adPositionType=" + this.adPositionType + ", adIdList=" + this.adIdList + ")";
        }
    }
}
