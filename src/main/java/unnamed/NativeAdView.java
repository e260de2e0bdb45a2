package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** A list's native ad, drawn in the style-1 layout. */
public class NativeAdView extends NativeAdStyle1View {

    public NativeAdView(Context context, ViewGroup decorView) {
        super(context, decorView);
    }
}
