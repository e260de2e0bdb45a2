package unnamed;

/**
 * Events a source loader reports to the worker that runs it.
 */
public interface AdCallback2 {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    void onAdShowFailed(AdError error);

    void onAdClicked();

    void onVideoStarted();

    void onVideoFinished();

    void onSkippedVideo();

    void onRewardFinish();

    void onPageDismissed();

    void onAdClosed();
}
