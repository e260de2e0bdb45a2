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

    default void qYC(AdError error) {
    }

    default void onAdShowed() {
    }

    default void onAdShow() {
    }

    default void onAdShown() {
    }

    default void onAdExposure() {
    }

    /** The ad's video played to its end. */
    default void onAdComplete() {
    }

    default void onAdHidden() {
    }

    default void k01() {
    }

    /** Watching the ad earned its reward. */
    default void onRewardFinish() {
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

    default void Wi8() {
    }

    default void onAdClosed() {
    }
}
