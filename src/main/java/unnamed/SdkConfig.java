package unnamed;

import android.content.Context;

import com.quaronia.finevideo.AppContext;

/** The purchase service's view of the app: its context, product id and launch parameters (the channel). */
public final class SdkConfig {

    private static final Params PARAMS = new Params();

    private SdkConfig() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** The product id: the app's package name. */
    public static String getProductId() {
        return AppContext.getContext().getPackageName();
    }

    public static Params getParams() {
        return PARAMS;
    }

    /** The launch parameters. */
    public static final class Params {
        /** The channel the manifest names. */
        public String getChannel() {
            return AppConfig.INSTANCE.getChannel();
        }
    }
}
