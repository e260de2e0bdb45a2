/* Stand-in for ExoPlayer's Player (ExoPlayer 2 is not served): the listener the app implements. */
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        /** The first frame was rendered. */
        default void onRenderedFirstFrame() {
        }

        /** Playback failed. */
        default void onPlayerError(PlaybackException error) {
        }

        /** Play-when-ready changed. */
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }
    }
}
