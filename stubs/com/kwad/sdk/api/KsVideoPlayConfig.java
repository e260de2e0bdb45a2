/* Stand-in for the Kuaishou ad SDK's video play options (not served): orientation and sound. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    /**
     * Unlike the SDK, these options are stored but never read in this stub.
     */
    private final boolean showLandscape;
    private Boolean videoSoundEnable;

    private KsVideoPlayConfig(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(showLandscape);
        }
    }
}
