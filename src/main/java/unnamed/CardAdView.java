package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** A list card's native ad, drawn in the style-1 layout. */
public class CardAdView extends NativeAdStyle1View {

    public CardAdView(Context context, ViewGroup decorView) {
        super(context, decorView);
    }
}
