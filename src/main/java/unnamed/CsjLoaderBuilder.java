package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Builds the loader of a CSJ ad. The CSJ SDK is not part of this build, so every CSJ ad is served by the ad
 * SDK's own loader; a missing configured ad gives null.
 */
public final class CsjLoaderBuilder {
    private CsjLoaderBuilder() {
    }

    public static AdLoader build(Context ctx, AdRequestParams adRequestParams, PositionConfigBean.PositionConfigItem item,
                                 AdCallback2 adCallback2, AdCallback adCallback, String positionId) {
        if (item == null) {
            return null;
        }
        return new AdLoader(ctx, adRequestParams, item, adCallback2, adCallback, positionId);
    }
}
