/* Stand-in for the ad SDK's source loader (not served): a load succeeds at once with nothing to show; show reports
   shown, then, for a reward video, the video's end and the reward, then the page dismissed and closed. It never grants VIP. */
package com.yao.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AdCallback;
import unnamed.AdCallback2;
import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AdRequestParams;

public class AdLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final AdRequestParams adRequestParams;
    protected final PositionConfigBean.PositionConfigItem positionItem;
    protected final AdCallback params;
    protected final String positionId;
    protected final String logTag;
    /** Where the load and show events go; a cached loader is handed to the worker that takes it. */
    protected AdCallback2 adCallback;
    /** 0 leaves the sound as it is, 1 mutes, any other value turns the sound on. */
    protected int videoSoundMode;

    private boolean loaded;
    private boolean destroyed;
    private double ecpm;
    private Map<String, Object> mediaExtraInfo;

    public AdLoader(Context context, AdRequestParams adRequestParams, PositionConfigBean.PositionConfigItem positionItem,
                    AdCallback2 callback, AdCallback params, String positionId) {
        this.context = context;
        this.adRequestParams = adRequestParams;
        this.positionItem = positionItem;
        this.adCallback = callback;
        this.params = params;
        this.positionId = positionId;
        this.logTag = "ygsdk_AD_LOAD_" + positionId;
    }

    /** Loads the ad: the stand-in has it at once and reports it loaded on the main thread. */
    public void loadAd() {
        executeLoad(() -> post(() -> {
            loaded = true;
            if (adCallback != null) {
                adCallback.onAdLoaded();
            }
        }));
    }

    /** Shows the ad: nothing is drawn; the events of a watched ad follow on the main thread. */
    public void showAd(Activity activity) {
        post(() -> {
            if (adCallback == null) {
                return;
            }
            if (!loaded || activity == null || activity.isFinishing()) {
                adCallback.onAdShowFailed(new AdError(AdError.CODE_SHOW_FAILED, "ad not loaded or activity gone"));
                return;
            }
            adCallback.onAdShowed();
            if (getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                adCallback.onVideoFinished();
                adCallback.onRewardFinish();
            }
            adCallback.onPageDismissed();
            adCallback.onAdClosed();
        });
    }

    /** The platform's description of the loaded ad; the stand-in has none. */
    public Object getAdInfo() throws Throwable {
        return null;
    }

    public boolean isCacheable() {
        return true;
    }

    /** An ad drawn into the caller's container earns nothing; a full-screen one is a reward video. */
    public AdSourceType getAdSourceType() {
        return params != null && params.getAdContainer() != null ? AdSourceType.FEED : AdSourceType.REWARD_VIDEO;
    }

    /** The loaded ad as it is kept in the cache until a worker takes it. */
    public AdLoader toCacheLoader() {
        return this;
    }

    public AdRequest getAdRequest() {
        return adRequestParams == null ? null : adRequestParams.getAdRequest();
    }

    public void setAdCallback(AdCallback2 callback) {
        this.adCallback = callback;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public void destroy() {
        destroyed = true;
        adCallback = null;
    }

    protected void markLoadFailed() {
        loaded = false;
    }

    protected void onLoadFailed(String message) {
        if (adCallback != null) {
            adCallback.onAdFailed(message);
        }
    }

    /** Runs a source's request; a request that throws counts as a failed load. */
    protected void executeLoad(Runnable request) {
        try {
            request.run();
        } catch (Throwable t) {
            markLoadFailed();
            onLoadFailed(String.valueOf(t.getMessage()));
        }
    }

    private void post(Runnable event) {
        MAIN.post(() -> {
            if (!destroyed) {
                event.run();
            }
        });
    }
}
