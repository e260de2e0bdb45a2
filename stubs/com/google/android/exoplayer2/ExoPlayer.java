/*
 * Stand-in for ExoPlayer's player (ExoPlayer 2 is not served): a player that keeps its media, surface and
 * settings and reports play-when-ready changes; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayer {
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private SurfaceView surfaceView;
    private int repeatMode;
    private float volume = 1f;
    private boolean prepared;
    private boolean playWhenReady;

    /** The player's builder. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    /** Adds a listener. */
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    /** Sets the view the video shows in. */
    public void setVideoSurfaceView(SurfaceView view) {
        surfaceView = view;
    }

    /** Sets the media to play. */
    public void setMediaItem(MediaItem item) {
        mediaItem = item;
    }

    /** Sets the repeat mode. */
    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    /** Sets the volume. */
    public void setVolume(float value) {
        volume = value;
    }

    /** Prepares the media. */
    public void prepare() {
        prepared = true;
    }

    /** Sets whether to play once ready, and tells the listeners. */
    public void setPlayWhenReady(boolean value) {
        playWhenReady = value;
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayWhenReadyChanged(value, 1);
        }
    }

    public void release() {
        listeners.clear();
        prepared = false;
    }
}
