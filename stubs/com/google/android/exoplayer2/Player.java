/* Stand-in for ExoPlayer's Player (ExoPlayer 2 is not served): the listener the app implements, under its short names. */
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        /** The first frame was rendered. */
        default void R45dU() {
        }

        /** Playback failed. */
        default void SJV(PlaybackException error) {
        }

        /** Play-when-ready changed. */
        default void qBK(boolean playWhenReady, int reason) {
        }
    }
}
