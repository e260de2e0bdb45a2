/*
 * Stand-in for ExoPlayer's player (ExoPlayer 2 is not served), under the short names the app calls: a player that
 * keeps its media, surface and settings and reports play-when-ready changes; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class ZCi {
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private SurfaceView surfaceView;
    private int repeatMode;
    private float volume = 1f;
    private boolean prepared;
    private boolean playWhenReady;

    /** The player's builder. */
    public static class qYC {
        private final Context context;

        public qYC(Context context) {
            this.context = context;
        }

        public ZCi fkGfC() {
            return new ZCi();
        }
    }

    /** Adds a listener. */
    public void V(Player.Listener listener) {
        listeners.add(listener);
    }

    /** Sets the view the video shows in. */
    public void NWz(SurfaceView view) {
        surfaceView = view;
    }

    /** Sets the media to play. */
    public void B(MediaItem item) {
        mediaItem = item;
    }

    /** Sets the repeat mode. */
    public void h0(int mode) {
        repeatMode = mode;
    }

    /** Sets the volume. */
    public void ZCi(float value) {
        volume = value;
    }

    /** Prepares the media. */
    public void WiC() {
        prepared = true;
    }

    /** Sets whether to play once ready, and tells the listeners. */
    public void Sz6y4(boolean value) {
        playWhenReady = value;
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.qBK(value, 1);
        }
    }

    public void release() {
        listeners.clear();
        prepared = false;
    }
}
