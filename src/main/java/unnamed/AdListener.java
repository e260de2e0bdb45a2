package unnamed;

/**
 * Listener of an ad load and show. Each event has the names its callers use; all of them are called.
 * Order of a watched ad: shown, video finished, reward (reward videos), page dismissed, closed.
 */
public interface AdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
    }

    /** The ad could not be shown. */
    default void onAdError(AdError error) {
    }

    /** The ad could not be shown, with the error as the app's listeners take it. */
    default void onAdError(AdErrorInfo errorInfo) {
    }

    /** The ad could not be shown. */
    default void onAdShowFailed() {
    }

    default void onAdShowFailed(AdError error) {
    }

    default void onShowFailed() {
    }

    default void onAdShowed() {
    }

    default void onAdShow() {
    }

    default void onAdShown() {
    }

    default void onAdExposure() {
    }

    default void onAdExposed() {
    }

    /** The ad's video played to its end. */
    default void onAdComplete() {
    }

    default void onVideoFinished() {
    }

    default void onAdHidden() {
    }

    /** Watching the ad earned its reward. */
    default void onRewardFinish() {
    }

    default void onAdRewarded() {
    }

    default void onRewardEarned() {
    }

    /** The reward tip at the top of the screen may go. */
    default void onHeaderTipRequested() {
    }

    /** The ad was clicked. */
    default void onAdClick() {
    }

    default void onHeaderRewardDismissed() {
    }

    default void onSkippedVideo() {
    }

    default void onAdSkip() {
    }

    default void onAdSkipped() {
    }

    /** The ad's page went away. */
    default void onAdDismissed() {
    }

    default void onAdClosed() {
    }

    /** The ad could not be loaded (called with the show errors). */
    default void onLoadError(AdError error) {
    }

    default void onShowed() {
    }

    default void onVideoCompleted() {
    }

    default void onAdClicked() {
    }

    default void onRewardVerify() {
    }

    default void onAdShowError(AdError error) {
    }

    default void onAdFinished() {
    }

    /** The reward video played to its end. */
    default void onAdVideoPlayComplete() {
    }

    /** The reward video was skipped. */
    default void onAdVideoSkipped() {
    }
}
