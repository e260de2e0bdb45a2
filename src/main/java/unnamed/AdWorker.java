package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Loads and shows the ad of one ad position through the ad SDK, and reports its events to an {@link AdListener}.
 * A load first takes a still valid ad from {@link AdCacheManager} (unless it fills the cache itself); otherwise it
 * asks the SDK's loader for the position. One loaded ad is shown at most once.
 */
public class AdWorker {
    private static final String TAG = "AdWorker";
    /** The source name of the SDK's own loader. */
    static final String SOURCE_DEFAULT = "default";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final AdRequest request;
    protected final AdCallback params;
    protected AdListener listener;

    private AdLoader loader;
    private AdResult result;
    private boolean ready;
    private boolean destroyed;

    public AdWorker(Context context, AdRequest request, AdCallback params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, AdRequest request, AdCallback params, AdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params == null ? new AdCallback() : params;
        this.listener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getPosition() {
        return request == null ? null : request.getPosition();
    }

    /** Loads an ad; the listener hears onAdLoaded or onAdFailed. Does nothing once destroyed. */
    public void load() {
        if (destroyed) {
            return;
        }
        // A position that came through the hidden-string helpers is empty: the SDK's loader takes it as it is.
        final String position = getPosition() == null ? "" : getPosition();
        discardLoader();
        if (!params.isCacheMode()) {
            AdLoader cached = AdCacheManager.getInstance().takeLoader(position);
            if (cached != null) {
                AdLog.debug(TAG, "use cached ad, position: " + position);
                loader = cached;
                cached.setAdCallback(new Bridge(cached));
                MAIN.post(() -> {
                    if (loader == cached && !destroyed) {
                        onLoaderLoaded(cached);
                    }
                });
                return;
            }
        }
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = position;
        item.adPlatform = SOURCE_DEFAULT;
        AdLoader created = new AdLoader(context, new AdRequestParams(request, SOURCE_DEFAULT), item, null, params, position);
        created.setAdCallback(new Bridge(created));
        loader = created;
        created.loadAd();
    }

    /** Shows the loaded ad on the activity; without one the listener hears onAdError. */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (!ready || loader == null) {
            dispatchShowFailed(new AdError(AdError.CODE_NOT_READY, "no loaded ad to show"));
            return;
        }
        ready = false;
        loader.showAd(activity);
    }

    /** True when an ad is loaded and not shown yet. */
    public boolean isReady() {
        return ready && !destroyed;
    }

    /** The loaded ad's source loader, or null before a load succeeded. */
    public AdLoader getLoadedLoader() {
        return result == null ? null : loader;
    }

    /** What is known of the loaded ad, or null before a load succeeded. */
    public AdResult getAdResult() {
        return result;
    }

    /** What is known of the latest ad; an empty result (no reward) before any load. */
    public AdResult getLastResult() {
        return result == null ? new AdResult(0) : result;
    }

    /** Forgets an earlier ad, so the next load starts afresh. */
    public void prepare() {
        discardLoader();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        discardLoader();
        listener = null;
    }

    private void discardLoader() {
        // A loaded loader in cache mode belongs to the cache now: it is not destroyed here.
        if (loader != null && (!params.isCacheMode() || result == null)) {
            loader.destroy();
        }
        loader = null;
        result = null;
        ready = false;
    }

    private void onLoaderLoaded(AdLoader source) {
        result = new AdResult(source.getEcpm());
        ready = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void dispatchFailed(String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    private void dispatchShowFailed(AdError error) {
        if (listener != null) {
            listener.onAdError(error);
            listener.onLoadError(error);
            listener.onAdError(new AdErrorInfo(error.getCode(), error.getMessage()));
            listener.onAdShowFailed();
            listener.onAdShowFailed(error);
            listener.onShowFailed();
            listener.onAdShowError(error);
        }
    }

    /** Passes one loader's events on to the listener, under every name the listener has for them. */
    private final class Bridge implements AdCallback2 {
        private final AdLoader source;

        Bridge(AdLoader source) {
            this.source = source;
        }

        private AdListener target() {
            return source == loader && !destroyed ? listener : null;
        }

        @Override
        public void onAdLoaded() {
            if (source == loader && !destroyed) {
                onLoaderLoaded(source);
            }
        }

        @Override
        public void onAdFailed(String message) {
            if (source == loader && !destroyed) {
                ready = false;
                AdLog.error(TAG, "load failed, position: " + getPosition() + ", " + message);
                dispatchFailed(message);
            }
        }

        @Override
        public void onAdShowed() {
            AdListener l = target();
            if (l != null) {
                l.onAdShowed();
                l.onAdShow();
                l.onAdShown();
                l.onAdExposure();
                l.onAdExposed();
                l.onShowed();
            }
        }

        @Override
        public void onAdShowFailed(AdError error) {
            if (target() != null) {
                dispatchShowFailed(error);
            }
        }

        @Override
        public void onAdClicked() {
            AdLog.debug(TAG, "ad clicked, position: " + getPosition());
            AdListener l = target();
            if (l != null) {
                l.onAdClick();
                l.onAdClicked();
            }
        }

        @Override
        public void onVideoStarted() {
            AdLog.debug(TAG, "video started, position: " + getPosition());
        }

        @Override
        public void onVideoFinished() {
            AdListener l = target();
            if (l != null) {
                l.onAdComplete();
                l.onVideoFinished();
                l.onAdHidden();
                l.onVideoCompleted();
                l.onAdFinished();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdListener l = target();
            if (l != null) {
                l.onSkippedVideo();
                l.onAdSkip();
                l.onAdSkipped();
            }
        }

        @Override
        public void onRewardFinish() {
            if (source == loader && result != null) {
                result.markRewarded();
            }
            AdListener l = target();
            if (l != null) {
                l.onRewardFinish();
                l.onAdRewarded();
                l.onRewardEarned();
                l.onRewardVerify();
                l.onHeaderRewardDismissed();
                l.onHeaderTipRequested();
            }
        }

        @Override
        public void onPageDismissed() {
            AdListener l = target();
            if (l != null) {
                l.onAdDismissed();
            }
        }

        @Override
        public void onAdClosed() {
            AdListener l = target();
            if (l != null) {
                l.onAdClosed();
            }
        }
    }
}
