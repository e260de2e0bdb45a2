/* Stand-in for the Kuaishou ad SDK's load manager (not served): a request for a valid position loads one ad at once,
   which shows nothing: showing it reports the video's start and end, then the page dismissed. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsLoadManager {

    public static final int ERROR_NO_AD = 40003;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        // Unlike the real SDK, no network request is made here: any positive position id yields
        // one local ad at once.
        MAIN.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad for this position");
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new StandInFullScreenVideoAd());
            listener.onFullScreenVideoAdLoad(ads);
            listener.onFullScreenVideoResult(ads);
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    static final class StandInFullScreenVideoAd implements KsFullScreenVideoAd {
        private final AdInfo mAdInfo = new AdInfo();
        private final Map<String, Object> mediaExtraInfo = new HashMap<>();
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public boolean isAdEnable() {
            return true;
        }

        @Override
        public int getECPM() {
            return 0;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return mediaExtraInfo;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            // Unlike the real SDK, no video is shown here: the listener only hears start, end and
            // dismiss in turn.
            MAIN.post(() -> {
                FullScreenVideoAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onPageDismiss();
            });
        }
    }
}
