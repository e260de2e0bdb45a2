/*
 * Loads one full-screen video ad through the Ks SDK load manager and shows it, turning SDK
 * callbacks into AdCallback2 events. loadAd hands requestAd to executeLoad. A successful load
 * stores the first returned ad, records its extra info and eCPM, and reports onAdLoaded. An error
 * or an empty result goes through markLoadFailed and then onLoadFailed. showAd and getAdInfo both
 * work on the stored ad, so they need a successful load first: showAd attaches an interaction
 * listener and plays the ad in portrait, and getAdInfo reads the ad's private data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KuaiShouRewardVideoLoader extends AdLoader2 {

    /**
     * Stays null until onFullScreenVideoAdLoad receives a usable list, and is replaced on each
     * later successful load.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads the private mAdInfo field declared on the ad's concrete class. If no ad has
        // loaded, getClass on null throws. If that class lacks the field, NoSuchFieldException is
        // thrown. Both surface through the declared Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField("mAdInfo");
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        // Showing is skipped with no callback at all when no ad is loaded, when the SDK reports
        // the ad no longer enabled, or when the activity is null.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                    new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLog.debug(logTag, "KuaiShouLoader10 onAdClicked");
                            if (adCallback != null) {
                                adCallback.onAdClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AdLog.debug(logTag, "KuaiShouLoader10 onPageDismiss");
                            if (adCallback != null) {
                                // A dismissal reports page-dismissed and then closed, so listeners
                                // waiting on either event learn that the ad ended.
                                adCallback.onPageDismissed();
                                adCallback.onAdClosed();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            AdLog.debug(logTag, "KuaiShouLoader10 onSkippedVideo");
                            if (adCallback != null) {
                                adCallback.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLog.debug(logTag, "KuaiShouLoader10 onVideoPlayEnd");
                            if (adCallback != null) {
                                adCallback.onVideoFinished();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AdLog.debug(logTag, "KuaiShouLoader10 onVideoPlayStart");
                            if (adCallback != null) {
                                adCallback.onVideoStarted();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            // Play errors are only logged. No adCallback method is called, so the
                            // caller is not told that playback failed.
                            AdLog.debug(logTag, "KuaiShouLoader10 onVideoPlayError code=" + code + ",extra=" + extra);
                        }
                    });
            // showLandscape(false) keeps the ad in portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 表示不设置声音，1 表示静音
            if (videoSoundMode != 0) {
                config.setVideoSoundEnable(videoSoundMode != 1);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
    }

    public KuaiShouRewardVideoLoader(
            Context context, AdRequestParams adRequestParam, PositionConfigBean.PositionConfigItem positionItem,
            AdCallback2 callback, AdCallback oldCallback, String cacheKey) {
        super(context, adRequestParam, positionItem, callback, oldCallback, cacheKey);
    }

    private void requestAd() {
        // The scene comes from newSceneBuilder. Results arrive later through the listener below,
        // not as a return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(newSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            /**
             * 加载广告失败回调
             */
            @Override
            public void onError(int code, String msg) {
                AdLog.info(logTag, "KuaiShouLoader10 onError, code: " + code + ", message: " + msg);
                // The loader is marked failed before the failure is reported. The message joins
                // code and text, so code 5 with "timeout" becomes "5-timeout".
                markLoadFailed();
                onLoadFailed(code + "-" + msg);
            }

            /**
             * 加载广告成功回调
             */
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAdS) {
                AdLog.info(logTag, "onRewardVideoAdLoad");
                // Only the first ad is used. A null list, an empty list or a null first element
                // all count as a failed load.
                if (ksFullScreenVideoAdS != null && ksFullScreenVideoAdS.size() > 0 && ksFullScreenVideoAdS.get(0) != null) {
                    fullScreenVideoAd = ksFullScreenVideoAdS.get(0);
                    setMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                    // The SDK value is divided by 100, so an eCPM of 1250 is stored as 12.5. Zero
                    // or negative values skip setEcpm.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setEcpm((double) fullScreenVideoAd.getECPM() / 100);
                    }
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                } else {
                    markLoadFailed();
                    onLoadFailed("获取快手展示对象为空");
                }
            }

            /**
             * 加载视频素材成功后的回调
             */
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAdS) {

            }
        });
    }

    @Override
    public void loadAd() {
        // requestAd is handed to the base class's executeLoad, which decides when the request
        // actually runs.
        executeLoad(this::requestAd);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
