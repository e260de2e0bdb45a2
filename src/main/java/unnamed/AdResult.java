package unnamed;

/**
 * What is known of a loaded ad: its eCPM, and whether watching it earned the reward.
 */
public class AdResult {
    private final double ecpm;
    private boolean rewarded;

    public AdResult(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    void markRewarded() {
        rewarded = true;
    }

    /** Watching the ad earned its reward. */
    public boolean isReady() {
        return rewarded;
    }
}
