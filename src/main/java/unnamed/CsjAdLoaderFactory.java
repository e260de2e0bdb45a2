/*
 * Creates an ad loader only for requests whose source type is CSJ. Each attempt is logged under a
 * tag that includes the position id. The method returns null when the source differs or when
 * CsjLoaderBuilder yields no loader.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class CsjAdLoaderFactory implements AdLoaderFactory {
    public static final String TAG = "ygsdk";

    @Override
    public AdLoader createLoader(Context ctx,
                                 AdRequestParams adRequestParams,
                                 PositionConfigBean.PositionConfigItem item,
                                 AdCallback2 adCallback2,
                                 AdCallback adCallback, String positionId) {

        // Null params give an empty source and a null item gives -1, so the log line below cannot
        // fail; the empty source then fails the check below.
        String source = adRequestParams == null ? "" : adRequestParams.getSourceType();
        int adType = item == null ? -1 : item.getAdType();
        String tag = "ygsdk_AD_LOAD_" + positionId + "_DEBUGGING";
        AdLog.info(tag, "start create CSJ Loader source :" + source + ", adType : " + adType);

        // Case-insensitive, so "csj" also passes; any other source returns null rather than
        // throwing.
        if (!source.equalsIgnoreCase("CSJ")) {
            AdLog.warn(tag, "sourceType : " + source + " is not CSJ, return");
            return null;
        }

        AdLoader loader = CsjLoaderBuilder.build(ctx, adRequestParams, item, adCallback2, adCallback, positionId);
        if (loader != null) {
            AdLog.info(tag, "CSJ loader create success :" + loader.getClass().getSimpleName());
        } else {
            // A null from the builder is logged as an unsupported ad type and passed on unchanged.
            AdLog.error(tag, "CSJ loader create failed, adType :"
                    + adType + " is not support in this version");
        }
        return loader;
    }
}
