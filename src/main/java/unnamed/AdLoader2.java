package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Base of the Kuaishou source loaders: the Kuaishou scene of the configured ad.
 */
public abstract class AdLoader2 extends AdLoader {

    public AdLoader2(Context context, AdRequestParams adRequestParams, PositionConfigBean.PositionConfigItem positionItem,
                     AdCallback2 callback, AdCallback params, String positionId) {
        super(context, adRequestParams, positionItem, callback, params, positionId);
    }

    /** The scene of the configured Kuaishou ad id; an id that is not a number throws NumberFormatException. */
    protected KsScene.Builder newSceneBuilder() {
        return new KsScene.Builder(Long.parseLong(positionItem.getAdId().trim()));
    }
}
