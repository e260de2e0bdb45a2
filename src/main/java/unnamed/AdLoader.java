package unnamed;

import android.content.Context;

/**
 * The app's ad loader under the name the cut-out detail page calls it by: an {@link AdLoader3} whose
 * {@link #recycle()} forgets the ad shown before, so that the next load fetches a new one.
 */
public class AdLoader extends AdLoader3 {

    public AdLoader(Context context, AdRequest request, AdCallback params, AdListener listener) {
        super(context, request, params, listener);
    }

    public void recycle() {
        prepare();
    }
}
