/* Stand-in for ExoPlayer's PlaybackException (ExoPlayer 2 is not served). */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
