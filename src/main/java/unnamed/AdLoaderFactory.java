package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Makes the source loader of one configured ad; null when the factory's source does not serve it.
 */
public interface AdLoaderFactory {
    AdLoader createLoader(Context ctx, AdRequestParams adRequestParams, PositionConfigBean.PositionConfigItem item,
                          AdCallback2 adCallback2, AdCallback adCallback, String positionId);
}
