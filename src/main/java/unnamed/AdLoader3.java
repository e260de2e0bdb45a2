package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The app's ad loader: an {@link AdWorker} with the names the app's screens call it by.
 */
public class AdLoader3 extends AdWorker {

    public AdLoader3(Context context, AdRequest request) {
        super(context, request, new AdCallback());
    }

    public AdLoader3(Context context, AdRequest request, AdCallback params, AdListener listener) {
        super(context, request, params, listener);
    }

    public void setListener(AdListener listener) {
        setAdListener(listener);
    }

    /** Forgets an earlier ad before a new load. */
    public void init() {
        prepare();
    }

    /** Fills the ad cache with a further ad of this position, for the next load to take at once. */
    public void preload() {
        if (isDestroyed() || !(context instanceof Activity) || android.text.TextUtils.isEmpty(getPosition())) {
            return;
        }
        AdCacheManager.getInstance().cacheAd((Activity) context, new AdRequest(getPosition()));
    }

    public void requestAd() {
        load();
    }

    public void preloadAd() {
        preload();
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    public void release() {
        destroy();
    }

    /** Gets ready to show the loaded ad: the loaded ad stays as it is, so there is nothing to undo. */
    public void prepareShow() {
    }

    /** Before a new show: the loaded ad stays as it is, so there is nothing to reset. */
    public void reset() {
    }

    public void initialize() {
        init();
    }

    /** What is known of the latest ad (whether it earned its reward). */
    public AdResult getResult() {
        return getLastResult();
    }

    public AdResult adStatus() {
        return getLastResult();
    }

    /** Before a show: the loaded ad stays as it is, so there is nothing pending to cancel. */
    public void cancel() {
    }

    public void cancelPending() {
    }

    public void dispose() {
        destroy();
    }

    /** A new ad can be loaded while the page it belongs to is still open. */
    public boolean canReload() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /** Keeps a loaded ad from playing before it is shown; the SDK's ads only play once shown, so nothing runs yet. */
    public void pause() {
    }

    /** Takes down the ad being shown and lets it go. */
    public void dismiss() {
        destroy();
    }

    /** The result of the last shown ad (whether it rewarded). */
    public AdResult getRewardResult() {
        return getLastResult();
    }

    /** The page is in front again: the loaded ad stays ready, so there is nothing to resume. */
    public void resume() {
    }
}
