/* Stand-in for ExoPlayer 2's audio sink (not served): the type the app's compatibility helpers take. */
package com.google.android.exoplayer2.audio;

public interface AudioSink {
}
