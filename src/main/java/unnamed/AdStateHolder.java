package unnamed;

import com.quaronia.finevideo.common.ad.AdState;

/**
 * Holds the state of one page's reward ad: the last {@link AdState} reported, whether its video was skipped
 * before the end and whether it was watched to the end.
 */
public class AdStateHolder {
    private AdState state = AdState.INITIALIZED;
    private boolean skipped;
    private boolean videoFinished;

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        this.state = state;
        if (state == AdState.VIDEO_FINISHED) {
            videoFinished = true;
        } else if (state == AdState.LOADING || state == AdState.PREPARING) {
            // a new ad starts: nothing watched or skipped yet
            videoFinished = false;
            skipped = false;
        }
    }

    public AdState state() {
        return state;
    }

    public AdState currentState() {
        return state;
    }

    public void updateState(AdState state) {
        setState(state);
    }

    public boolean getSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean getSkipVideo() {
        return skipped;
    }

    public void setSkipVideo(boolean skipped) {
        this.skipped = skipped;
    }

    public void setSkippedVideo(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isSkippedVideo() {
        return skipped;
    }

    public void setVideoSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isVideoSkipped() {
        return skipped;
    }

    public void markSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /** The video was left before its end. */
    public boolean isVideoUnfinished() {
        return skipped;
    }

    /** The video was left before its end. */
    public boolean isWatchUnfinished() {
        return skipped;
    }

    /** The video was left before its end, so the ad still has to be watched. */
    public boolean isPending() {
        return skipped;
    }

    /** The video played to its end. */
    public boolean hasWatched() {
        return videoFinished;
    }

    /** The video played to its end. */
    public boolean isVideoFinished() {
        return videoFinished;
    }
}
